/*
 * Lets the user record a diary moment, made of a title, an optional comment, a date and one photo,
 * and uploads it through a Retrofit DiaryService call with the photo as a file part. Pressing load
 * checks the storage permission, then opens one chooser with the gallery and each camera activity.
 * onActivityResult turns the answer into selectedImagePath and shows a preview, and onSavePressed
 * refuses to send until that path is set. imageUri survives recreation through the saved state,
 * and after the server answers the hosting activity is restarted.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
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
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.DiaryActivity;
import it.lorletia.percorso1000giorni.models.Milestone;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.retrofit_services.DiaryService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import retrofit.RestAdapter;
import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CaricaFotoFragment extends Fragment {

    /**
     * Request code shared by the storage permission request and the chooser launch;
     * onRequestPermissionsResult and onActivityResult each match it in their own switch.
     */
    private final static int TAKE_PICTURE = 1;
    /**
     * The camera output file is set before each chooser launch, and kept in the saved state for a
     * camera that returns to a recreated fragment.
     */
    private Uri imageUri;
    /**
     * Built once per view creation and preset to that day; its callback writes the picked date
     * onto mDateButton.
     */
    private DatePickerDialog mBirthDatePickerDialog;

    @Bind(R.id.delete_photo_button)
    ImageButton mDeletePhotoButton;
    @Bind(R.id.milestone_name_edit)
    EditText mNameEdit;
    @Bind(R.id.milestone_comment_edit)
    EditText mCommentEdit;
    @Bind(R.id.birth_date_button)
    Button mDateButton;
    @Bind(R.id.loaded_photo_image)
    ImageView mLoadedPhotoImage;
    @Bind(R.id.save_milestone_button)
    Button mSaveButton;
    @Bind(R.id.load_photo_button)
    Button mLoadPhotoButton;



    /**
     * Resolved by the binder and applied to the date text only after the user picks a date.
     */
    @BindColor(R.color.white)
    int white;

    /** The photo to upload. Null means no photo, and saving is refused while it stays null. */
    private String selectedImagePath;
    private String pathImage;
    /**
     * Kept from onCreateView so the snackbars in onSavePressed and its callbacks can find
     * R.id.parent_layout.
     */
    private View rootView;

    private final static String MILESTONE = "milestone";
    private final static String IMAGE_URI = "imageUri";
    /**
     * When non-null, its title fills and locks the name field and its milestoneId is sent on save;
     * otherwise onSavePressed sends a fixed id.
     */
    private Milestone milestone;

    /**
     * The framework calls this empty constructor when recreating the fragment, which is why the
     * milestone travels in the arguments.
     */
    public CaricaFotoFragment() {
    }

    public static CaricaFotoFragment newInstance(Milestone milestone) {

        CaricaFotoFragment fotoFragment = new CaricaFotoFragment();
        Bundle args = new Bundle();
        args.putParcelable(MILESTONE, Parcels.wrap(milestone));
        fotoFragment.setArguments(args);

        return fotoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are only set through newInstance, so a fragment made with the bare constructor
        // has no Bundle to read here.
        milestone = Parcels.unwrap(getArguments().getParcelable(MILESTONE));
        // Restoring imageUri lets a camera result delivered to a recreated fragment still fall
        // back to the output file chosen before launch.
        if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable(IMAGE_URI);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(IMAGE_URI, imageUri);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.carica_foto_layout, container, false);
        // Binding comes first because initViews, the date dialog and the text observables all read
        // the bound fields.
        ButterKnife.bind(this, rootView);

        initViews();
        createDatePickerDialog();

        // RxTextView emits the current text as soon as it is subscribed, so combineLatest fires at
        // once and the save button starts disabled when the name is empty.
        Observable<TextViewTextChangeEvent> nameObs = RxTextView.textChangeEvents(mNameEdit);
        Observable<TextViewTextChangeEvent> commentObs = RxTextView.textChangeEvents(mCommentEdit);

        // Enable the save button only while the name field has text
        Observable.combineLatest(nameObs, commentObs, (name, comment) -> {

            boolean nameOk = name.text().length() > 0 ? true : false;
            boolean commentOk = name.text().length() > 0 ? true : false;

            return nameOk && commentOk ? true : false;
        }).subscribe(bool -> mSaveButton.setEnabled(bool));

        return rootView;
    }

    private void initViews() {

        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        mNameEdit.setTypeface(miso);
        mDateButton.setTypeface(miso);
        mCommentEdit.setTypeface(miso);
        mLoadPhotoButton.setTypeface(eagleBold);
        mSaveButton.setTypeface(eagleBold);

        if (milestone != null) {

            mNameEdit.setText(milestone.title);
            // TYPE_NULL keeps the keyboard from editing, so the milestone's title is what gets
            // sent.
            mNameEdit.setInputType(InputType.TYPE_NULL);
        }

        // Same dd-MM-yyyy form the picker callback produces, so the date field sent on save has
        // one format either way.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);
        Date now;
        String nowDate;

        try {
            now = new Date();
            nowDate = sdf.format(now);
            mDateButton.setText(nowDate);
        }
        catch (Exception e) {
            Log.e("ERROR", e.getLocalizedMessage());
        }

    }

    private void createDatePickerDialog() {

        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        mBirthDatePickerDialog = new DatePickerDialog(getActivity(), R.style.LorletiaDialogTheme, (view, year, monthOfYear, dayOfMonth) -> {

            String day = "";
            String month = "";
            String y = "";

            // Format the picked date as dd-MM-yyyy
            if (String.valueOf(dayOfMonth).length() == 1) day = "0" + String.valueOf(dayOfMonth);
            else day = String.valueOf(dayOfMonth);
            // monthOfYear is zero-based, hence the +1, and single digits get a leading zero: day 7
            // with monthOfYear 2 becomes "07" and "03".
            if (String.valueOf(monthOfYear + 1).length() == 1)
                month = "0" + String.valueOf(monthOfYear + 1);
            else month = String.valueOf(monthOfYear + 1);

            y = String.valueOf(year);

            String date = day + "-" + month + "-" + y;
            mDateButton.setText(date);
            mDateButton.setTextColor(white);

        }, yy, mm, dd);
    }

    @OnClick(R.id.birth_date_button)
    public void onDatePressed() {

        mBirthDatePickerDialog.show();
    }

    @OnClick(R.id.load_photo_button)
    public void onLoadPhotoPressed() {

        // The camera output file sits at the root of external storage and a gallery path is read
        // straight from disk, so storage access is checked first; when it is missing, the answer
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TAKE_PICTURE);
        }

        else {

            startActivityResultsWithGalleryAndCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {

            case TAKE_PICTURE:

                // Only a single granted result goes on to the chooser; a denial or an empty result
                // does nothing, and the user must press load again.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startActivityResultsWithGalleryAndCamera();
                }
                return;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    private void startActivityResultsWithGalleryAndCamera() {

        // A millisecond timestamp gives each launch its own file name, so an earlier photo is not
        // overwritten.
        String timestamp = String.valueOf(new Date().getTime());
        String photoPath = timestamp + ".jpg";

        File photo = new File(Environment.getExternalStorageDirectory(), photoPath);
        // Set before launch because a camera may return no data, leaving this uri as the only way
        // to find the photo in onActivityResult.
        imageUri = Uri.fromFile(photo);

        // Offer every camera app alongside the gallery picker
        List<Intent> cameraIntents = new ArrayList<>();
        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Each activity that answers the capture intent gets its own explicit copy, aimed at its
        // component and told through EXTRA_OUTPUT to write into the photo file.
        final List<ResolveInfo> listCam = getActivity().getPackageManager().queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {

            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            cameraIntents.add(intent);
        }

        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_PICK);

        // The gallery pick is the chooser's main intent and the camera intents ride in
        // EXTRA_INITIAL_INTENTS, so one dialog lists both; with no camera activity the array is
        // empty and only the gallery is offered.
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Seleziona");

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        startActivityForResult(chooserIntent, TAKE_PICTURE);
    }

    @OnClick(R.id.delete_photo_button)
    public void onDeletePhotoPressed() {

        // Reverses the preview state set in onActivityResult, bringing the load button back.
        mLoadedPhotoImage.setVisibility(View.GONE);
        mDeletePhotoButton.setVisibility(View.GONE);

        mLoadPhotoButton.setVisibility(View.VISIBLE);

        // Clearing selectedImagePath is what makes onSavePressed refuse to upload.
        imageUri = null;
        selectedImagePath = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case TAKE_PICTURE:

                // Any other result code, such as a cancel, leaves the earlier photo and path
                // unchanged.
                if (resultCode == Activity.RESULT_OK) {

                    // Camera apps may return no data; fall back to the file passed as output
                    Uri selectedImage = data == null || data.getData() == null ? imageUri : data.getData();

                    // A gallery pick returns a content uri, which convertMediaUriToPath maps to a
                    // file path; a camera shot is read from the path of imageUri.
                    if (data != null && data.getData() != null) selectedImagePath = convertMediaUriToPath(selectedImage);

                    else selectedImagePath = imageUri.getPath();

                    getActivity().getContentResolver().notifyChange(selectedImage, null);
                    Bitmap bitmap;

                    try {

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 2 decodes at half width and height, a quarter of the
                        // pixels: a 4000x3000 photo becomes 2000x1500. Only the preview is
                        // reduced; the upload reads the full file.
                        options.inSampleSize = 2;

                        // decodeFile returns null when the file cannot be decoded; the preview
                        // then shows no image while selectedImagePath stays set.
                        bitmap = BitmapFactory.decodeFile(selectedImagePath, options);

                        mLoadedPhotoImage.setVisibility(View.VISIBLE);
                        mDeletePhotoButton.setVisibility(View.VISIBLE);

                        mLoadPhotoButton.setVisibility(View.GONE);

                        mLoadedPhotoImage.setImageBitmap(bitmap);
                        mLoadedPhotoImage.invalidate();
                    }

                    catch (Exception e) {

                    }
                }

                break;
        }
    }

    /**
     * Queries the MediaStore DATA column for the uri and reads it from the first row, so the uri
     * must match at least one image row.
     */
    protected String convertMediaUriToPath(Uri uri) {

        String [] proj={MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, proj,  null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    @OnClick(R.id.save_milestone_button)
    public void onSavePressed() {

        // The file uploaded is the one at selectedImagePath.
        if (selectedImagePath == null) {

            LorletiaUtils.showSnackbar(getActivity(),"Foto mancante", rootView.findViewById(R.id.parent_layout));
        }

        else {


            // A new adapter is built on each press, pointed at HardcodeData.URL_STAGING with basic
            // request and response logging.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.BASIC)
                    .setEndpoint(HardcodeData.URL_STAGING)
                    .build();


            DiaryService service = restAdapter.create(DiaryService.class);
            HashMap<String, String> params = new HashMap<>();

            params.put("date", mDateButton.getText().toString());

            params.put("title", mNameEdit.getText().toString());

            // Both branches send the comment text, so body is always present and is empty when
            // nothing was typed.
            if (mCommentEdit.getText().toString().equals("")) params.put("body", "");

            else params.put("body", mCommentEdit.getText().toString());

            if (milestone != null) params.put("milestone", String.valueOf(milestone.milestoneId));
            else  params.put("milestone", String.valueOf(24535));

            // The photo goes as a file part typed image/jpg, whatever the picked file's real
            // format.
            TypedFile image = new TypedFile("image/jpg", new File(selectedImagePath));


            // The cast requires the host to be a DiaryActivity, whose mChildId is sent with the
            // request. subscribeOn runs the request on the io scheduler and observeOn brings the
            // callbacks to the main thread, where they touch views.
            service.rx_addMilestone(HardcodeData.cookie, ((DiaryActivity) getActivity()).mChildId, params, image)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError(throwable -> {
                        // Logged here, then passed on to onError below, which tells the user.
                        Log.e("ERROR PHOTO", throwable.getLocalizedMessage());
                    })
                    .subscribe(new Observer<StringResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isAdded()) return;
                            LorletiaUtils.showSnackbar(getActivity(),"Si sono verificati dei problemi", rootView.findViewById(R.id.parent_layout));
                        }

                        @Override
                        public void onNext(StringResponse stringResponse) {
                            // The user may have left the screen before the answer came.
                            if (!isAdded()) return;
                            // Any code but 200 shows the server's error text; either way the
                            // activity is restarted afterwards.
                            if (stringResponse.code == 200)
                                LorletiaUtils.showGreenSnackbar(getActivity(),"Momento salvato con successo", rootView.findViewById(R.id.parent_layout));
                            else
                                LorletiaUtils.showSnackbar(getActivity(),stringResponse.error, rootView.findViewById(R.id.parent_layout));

                            // The intent is read before finish, and starting it again brings the
                            // activity back reloaded.
                            Intent intent = getActivity().getIntent();
                            getActivity().finish();
                            startActivity(intent);
                        }
                    });
        }
    }
}
