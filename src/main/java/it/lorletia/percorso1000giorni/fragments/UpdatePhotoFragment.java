/*
 * Edits one existing diary photo entry. The Diary passed to newInstance fills the name, comment,
 * date and image views; the user can change the texts, pick a date, replace or clear the photo,
 * save, delete the entry, or share it. Choosing a photo first checks storage permission, then
 * opens a chooser with the gallery plus every camera app, and the result returns through
 * onActivityResult, which sets imageUri and selectedImagePath. Those fields and the edited texts
 * drive onUpdatePressed, which sends a multipart update through the DiaryService built in
 * onCreateView. A successful update or delete shows a green snackbar and relaunches the host
 * activity once the snackbar goes away.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.squareup.picasso.Picasso;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.DiaryActivity;
import it.lorletia.percorso1000giorni.models.Diary;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.retrofit_services.DiaryService;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

import retrofit.RestAdapter;
import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePhotoFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the parcel-wrapped Diary and onCreate reads it
     * back.
     */
    private static final String DIARY_KEY = "diary";
    /**
     * Request code for the photo chooser, the only code onActivityResult reacts to; it equals the
     * permission request code 1, but the two arrive through different callbacks and so do not
     * clash.
     */
    private static final int TAKE_PICTURE = 1;

    @Bind(R.id.milestone_name_edit)
    EditText mNameEdit;

    @Bind(R.id.milestone_comment_edit)
    EditText mCommentEdit;

    @Bind(R.id.birth_date_button)
    Button mDateButton;

    @Bind(R.id.load_photo_button)
    Button mLoadPhotoButton;

    @Bind(R.id.loaded_photo_image)
    ImageView mLoadedPhotoImage;

    @Bind(R.id.delete_photo_button)
    ImageButton mDeletePhotoButton;

    @Bind(R.id.save_milestone_button)
    Button mUpdateButton;

    @Bind(R.id.social_layout)
    RelativeLayout mSocialLayout;

    @Bind(R.id.delete_button)
    Button mDeleteDiaryButton;

    /**
     * Created in onCreateView, so the delete and update calls that use it can only run once the
     * view exists.
     */
    private DiaryService service;
    private View rootView;
    /**
     * File a camera capture is written to, replaced each time the chooser opens; onUpdatePressed
     * also treats a non-null value as "a new photo was chosen", and onDeletePhotoPressed clears
     * it.
     */
    private Uri imageUri;
    /**
     * Filesystem path of the chosen image; onUpdatePressed uploads it as a file whenever it is
     * non-null.
     */
    private String selectedImagePath;
    private Diary mDiary;
    private DatePickerDialog mBirthDatePickerDialog;
    private String pathImage;

    /**
     * Filled from resources at bind time and used to recolor the date text after a date is picked.
     */
    @BindColor(R.color.white) int white;

    /**
     * The Diary is wrapped with Parcels so it can live in the arguments bundle, which the fragment
     * keeps when it is recreated.
     */
    public static UpdatePhotoFragment newInstance(Diary diary) {
        UpdatePhotoFragment fragment = new UpdatePhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable(DIARY_KEY, Parcels.wrap(diary));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {

                    Uri selectedImage;

                    // A camera given EXTRA_OUTPUT commonly returns no data, so a null intent or
                    // null URI means the image was written to imageUri; a gallery pick returns its
                    // content URI in data.
                    if(data == null || data.getData() == null){
                        selectedImage= imageUri;
                    }
                    else{
                        selectedImage = data.getData();
                    }

                    // A gallery content URI is resolved to a file path through MediaStore, while a
                    // camera file URI already holds the path; the lookup gives null when the query
                    // finds no row.
                    if(data != null && data.getData() != null){
                        selectedImagePath = convertMediaUriToPath(selectedImage);
                    }
                    else{
                        selectedImagePath = imageUri.getPath();
                    }

                    getActivity().getContentResolver().notifyChange(selectedImage, null);
                    ContentResolver cr = getActivity().getContentResolver();
                    Bitmap bitmap;

                    try {



                        // getBitmap decodes the full-size image into memory; if it throws, the
                        // exception is only logged and the views below keep their previous state.
                        bitmap = android.provider.MediaStore.Images.Media.getBitmap(cr, selectedImage);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;

                        // Shows the preview and its delete control and hides the load button, the
                        // exact inverse of onDeletePhotoPressed.
                        mLoadedPhotoImage.setVisibility(View.VISIBLE);
                        mDeletePhotoButton.setVisibility(View.VISIBLE);
                        mLoadPhotoButton.setVisibility(View.GONE);
                        mLoadedPhotoImage.setImageBitmap(bitmap);
                        mLoadedPhotoImage.invalidate();


                    } catch (Exception e) {
                        Log.e("Camera", e.toString());
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been created through newInstance; without an arguments
        // bundle, getArguments() returns null and this line throws.
        mDiary = Parcels.unwrap(getArguments().getParcelable(DIARY_KEY));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so later snackbar calls can look up parent_layout inside it.
        rootView = inflater.inflate(R.layout.carica_foto_layout, container, false);
        // Binding has to happen before initViews, because initViews reads the bound fields.
        ButterKnife.bind(this, rootView);

        initViews();

        createDatePickerDialog();

        // Il pulsante di aggiornamento è abilitato solo se nome e commento non sono vuoti.

        Observable<TextViewTextChangeEvent> nameObs =  RxTextView.textChangeEvents(mNameEdit);

        Observable<TextViewTextChangeEvent> commentObs =  RxTextView.textChangeEvents(mCommentEdit);

        // combineLatest emits only after both streams have emitted; textChangeEvents emits the
        // current text on subscription, so the button state is set at once from the prefilled
        // diary text. For example, name "Bath" with an empty comment gives true && false, which
        // disables the button.
        Observable.combineLatest(nameObs, commentObs, (name, comment) -> {
            boolean nameOk, commentOk;
            nameOk = name.text().length() > 0;
            commentOk = comment.text().length() > 0;
            return nameOk && commentOk;
        })
                .subscribe(b -> mUpdateButton.setEnabled(b));

        // The endpoint is the staging URL constant, and a new adapter and service are built each
        // time the view is created.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(HardcodeData.URL_STAGING)
                .build();

        service = restAdapter.create(DiaryService.class);

        return rootView;
    }

    private void initViews() {

        // Both typefaces are fetched by name from the application's shared font cache.
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        // Starts in the has-photo state because an existing entry is shown with its current image;
        // the social row is visible because the entry is already saved.
        mSocialLayout.setVisibility(View.VISIBLE);
        mLoadedPhotoImage.setVisibility(View.VISIBLE);
        mDeletePhotoButton.setVisibility(View.VISIBLE);
        mLoadPhotoButton.setVisibility(View.GONE);

        mNameEdit.setTypeface(miso);
        mDateButton.setTypeface(miso);
        mCommentEdit.setTypeface(miso);

        mLoadPhotoButton.setTypeface(eagleBold);
        mUpdateButton.setTypeface(eagleBold);
        mDeleteDiaryButton.setTypeface(eagleBold);

        mUpdateButton.setText("AGGIORNA");


        mNameEdit.setText(mDiary.title);
        mCommentEdit.setText(mDiary.description);
        mDateButton.setText(mDiary.date);

        // fit() scales the remote image to the ImageView's measured size, so Picasso defers
        // loading until the view has been laid out.
        Picasso.with(getActivity())
                .load(mDiary.image)
                .fit()
                .into(mLoadedPhotoImage);
    }

    private void createDatePickerDialog() {
        // The dialog opens on today's date, not on the diary's stored date.
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The callback zero-pads day and month and joins them as day-month-year with dashes;
        // DatePicker months start at 0, so d=5 and m=2 become "05" and "03", giving "05-03-"
        // followed by the year.
        mBirthDatePickerDialog = new DatePickerDialog(getActivity(), R.style.LorletiaDialogTheme, (datePicker, y, m, d) -> {
            String dayString;
            String monthString;
            String yearString;

            if(String.valueOf(d).length() == 1){
                dayString = "0" + String.valueOf(d);
            }
            else{
                dayString = String.valueOf(d);
            }

            if(String.valueOf(m+1).length() == 1){
                monthString = "0" + String.valueOf(m+1);
            }
            else{
                monthString = String.valueOf(m+1);
            }

            yearString = String.valueOf(y);

            String date = dayString + "-" + monthString + "-" + yearString;

            mDateButton.setText(date);
            // onUpdatePressed compares this button text with mDiary.date, so picking a date that
            // gives a different string counts as a change.
            mDateButton.setTextColor(white);
        }, year, month, day);
    }

    @OnClick(R.id.birth_date_button)
    public void onDatePressed() {
        // Reuses the single dialog built in onCreateView.
        mBirthDatePickerDialog.show();
    }

    /**
     * Reads the DATA column for the given media URI. It returns null when the cursor is null, the
     * column is missing or there is no row, and closes the cursor whenever one was returned.
     */
    protected String convertMediaUriToPath(Uri uri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);

        String path = null;
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index != -1 && cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            }
            cursor.close();
        }

        return path;
    }

    @OnClick(R.id.load_photo_button)
    public void onLoadPhotoPressed() {

        // Request code 1 is matched in onRequestPermissionsResult, which opens the chooser only
        // when the permission is granted; a denial does nothing further.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            startActivityResultsWithGalleryAndCamera();
        }
    }

    private void startActivityResultsWithGalleryAndCamera() {
        // A new millisecond-timestamp file name on each call, so earlier captures are not
        // overwritten.
        String timestamp = String.valueOf(new Date().getTime());
        String photoPath = timestamp + ".jpg";
        File photo = new File(Environment.getExternalStorageDirectory(), photoPath);
        // Stored before launching so onActivityResult can find the capture when the camera returns
        // no data.
        imageUri = Uri.fromFile(photo);

        List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getActivity().getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Builds one explicit intent per camera activity, each told to write to the same file, so
        // each camera appears as its own entry in the chooser.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            cameraIntents.add(intent);
        }
        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_PICK);

        // The gallery pick is the chooser's main intent and the cameras are added as initial
        // intents; whichever is chosen reports back to onActivityResult under TAKE_PICTURE.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Seleziona");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        startActivityForResult(chooserIntent, TAKE_PICTURE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Exactly one result is expected because exactly one permission was requested.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityResultsWithGalleryAndCamera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @OnClick(R.id.delete_photo_button)
    public void onDeletePhotoPressed() {
        // Returns the views to the no-photo state and clears both photo fields. Nothing is sent to
        // the server here; if the texts are also unchanged, a later update reports that no changes
        // were made.
        mLoadedPhotoImage.setVisibility(View.GONE);
        mDeletePhotoButton.setVisibility(View.GONE);
        mLoadPhotoButton.setVisibility(View.VISIBLE);
        imageUri = null;
        selectedImagePath = null;

    }

    @OnClick(R.id.delete_button)
    public void onDeleteDiaryPressed() {
        // Deletion runs only from the positive button; Annulla or dismissing the dialog leaves the
        // entry in place.
        new AlertDialog.Builder(getActivity())
                .setMessage("Sei sicuro di voler eliminare questa foto dal diario?")
                .setPositiveButton("Ok", (dialogInterface, i) -> {
                    deletePhotoConfirmed();
                    dialogInterface.dismiss();
                })
                .setNegativeButton("Annulla", (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    private void deletePhotoConfirmed() {

        // The request runs on the io scheduler and results are delivered on the main thread, where
        // the views are updated; doOnError only logs, and the error still reaches the second
        // subscribe callback.
        service.rx_deleteDiary(HardcodeData.cookie, mDiary.diaryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(e -> Log.e("ERROR DELETE DIARY", e.getLocalizedMessage()))
                .subscribe(stringResponse -> {
                    // Only code 200 counts as success; any other code shows the server's error
                    // text in a snackbar.
                    if(stringResponse.code == 200){
                        Snackbar snack = Snackbar.make(rootView.findViewById(R.id.parent_layout), stringResponse.response.message, Snackbar.LENGTH_SHORT);
                        View v = snack.getView();
                        v.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.holo_green_dark));
                        // The relaunch waits until the snackbar view detaches, that is, after it
                        // has been shown and dismissed. It returns early if the fragment is no
                        // longer attached; otherwise it finishes the activity and starts it again
                        // with its original intent.
                        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View view) {

                            }

                            @Override
                            public void onViewDetachedFromWindow(View view) {
                                if (getActivity() == null) return;
                                Intent intent = getActivity().getIntent();
                                getActivity().finish();
                                startActivity(intent);
                            }
                        });
                        snack.show();
                    }
                    else {
                        LorletiaUtils.showSnackbar(getActivity(), stringResponse.error, rootView.findViewById(R.id.parent_layout));
                    }
                }, e -> LorletiaUtils.showSnackbar(getActivity(), "Si sono verificati dei problemi", rootView.findViewById(R.id.parent_layout)));
    }

    @OnClick(R.id.save_milestone_button)
    public void onUpdatePressed() {

        // Change detection compares the texts and the date with the loaded Diary and treats a
        // non-null imageUri as a new photo; for example, editing only the comment makes sameBody
        // false, so the update is sent.
        boolean sameTitle = mDiary.title.equals(mNameEdit.getText().toString());
        boolean sameDate = mDiary.date.equals(mDateButton.getText().toString());
        boolean sameBody = mDiary.description.equals(mCommentEdit.getText().toString());

        if (sameTitle && sameDate && sameBody && imageUri == null) {
            LorletiaUtils.showSnackbar(getActivity(), "Non è stata eseguita nessuna modifica", rootView.findViewById(R.id.parent_layout));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("date", mDateButton.getText().toString());
            params.put("title", mNameEdit.getText().toString());

            if (mCommentEdit.getText().toString().equals("")) {
                params.put("body", "");
            } else {
                params.put("body", mCommentEdit.getText().toString());
            }

            // Sends the diary's milestone id, or the fixed fallback value when it has none.
            if(mDiary.milestone.milestoneId != null) {
                params.put("milestone", String.valueOf(mDiary.milestone.milestoneId));
            }
            else {
                params.put("milestone", String.valueOf(24535));
            }

            // image stays null when no photo path is set and is passed to the service as null.
            TypedFile image = null;

            if(selectedImagePath != null){
                image = new TypedFile("image/jpg", new File(selectedImagePath));
            }

            // Same threading as the delete call; doOnError logs first, then onError shows the
            // generic problem message.
            service.rx_updateMilestone(HardcodeData.cookie, mDiary.diaryId, params, image)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError(e -> Log.e("ERROR PHOTO", e.getLocalizedMessage()))
                    .subscribe(new Observer<StringResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LorletiaUtils.showSnackbar(getActivity(), "Si sono verificati dei problemi", rootView.findViewById(R.id.parent_layout));
                        }

                        @Override
                        public void onNext(StringResponse stringResponse) {
                            // On success this follows the delete flow: a green snackbar, then the
                            // activity is relaunched once the snackbar detaches.
                            if (stringResponse.code == 200) {

                                Snackbar snack = Snackbar.make(rootView.findViewById(R.id.parent_layout), stringResponse.response.message, Snackbar.LENGTH_SHORT);
                                View v = snack.getView();
                                v.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.holo_green_dark));
                                v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                    @Override
                                    public void onViewAttachedToWindow(View view) {

                                    }

                                    @Override
                                    public void onViewDetachedFromWindow(View view) {
                                        if (getActivity() == null) return;
                                        Intent intent = getActivity().getIntent();
                                        getActivity().finish();
                                        startActivity(intent);
                                    }
                                });
                                snack.show();

                            } else {
                                LorletiaUtils.showSnackbar(getActivity(), stringResponse.error, rootView.findViewById(R.id.parent_layout));
                            }

                        }
                    });
        }
    }

    @OnClick(R.id.facebook_button)
    public void onFacebookPressed() {
        // The remote image URL is what gets shared, as plain text.
        String urlToShare = mDiary.image;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The cast requires the host to be DiaryActivity; mChildName supplies the name after " di
        // ".
        intent.putExtra(Intent.EXTRA_TITLE, mDiary.title + " di " + ((DiaryActivity) getActivity()).mChildName);
        intent.putExtra(Intent.EXTRA_TEXT, mDiary.image);

        // See if official Facebook app is found
        boolean facebookAppFound = false;
        // Only an activity whose package name starts with the official app's id is targeted;
        // otherwise the intent is replaced with a browser view of the web sharer, with the image
        // URL appended unencoded.
        List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                intent.setPackage(info.activityInfo.packageName);
                facebookAppFound = true;
                break;
            }
        }

        // As fallback, launch sharer.php in a browser
        if (!facebookAppFound) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }
        startActivity(intent);
    }

    @OnClick(R.id.twitter_button)
    public void onTwitterPressed() {

        try {
            // Here the image is parsed to a Uri and put as EXTRA_TEXT, unlike the Facebook path,
            // which puts the raw string.
            Uri uri = Uri.parse(mDiary.image);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TITLE, mDiary.title + " di " + ((DiaryActivity) getActivity()).mChildName);
            intent.putExtra(Intent.EXTRA_TEXT, uri);

            boolean twitterAppFound = false;
            List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo info : matches) {
                // Matches on the activity class name containing "twitter", not on the package
                // name, and stops at the first match.
                if (info.activityInfo.name.contains("twitter")) {
                    intent.setPackage(info.activityInfo.packageName);
                    twitterAppFound = true;
                    break;
                }
            }

            // With no match the user sees a message and no other app is tried; the catch below
            // covers a matched activity that cannot be launched.
            if(!twitterAppFound){
                LorletiaUtils.showSnackbar(getActivity(), "Non hai installato Twitter sul tuo device", rootView.findViewById(R.id.parent_layout));
                return;
            }

            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LorletiaUtils.showSnackbar(getActivity(), "Non hai installato Twitter sul tuo device", rootView.findViewById(R.id.parent_layout));
        }

    }

    @OnClick(R.id.mail_button)
    public void onMailPressed() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The body combines the date, title, child name and a promotional line. The type is
        // image/jpeg with the remote image URL as the stream, and no package is set, so the system
        // offers any app that handles the intent.
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mDiary.date + " " + mDiary.title + " di " + ((DiaryActivity) getActivity()).mChildName + ". Crea il diario del tuo bambino con l'App Diario Bimbo!");
        emailIntent.setType("image/jpeg");
        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(mDiary.image));
        startActivity(emailIntent);
    }
}
