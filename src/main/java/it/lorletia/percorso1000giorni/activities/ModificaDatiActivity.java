/*
 * Loads the child chosen by the CHILD_ID extra from the application-wide child list and fills the
 * name field, gender buttons and date button from it. The update button stays disabled while the
 * name and date still match the stored values. Update and delete each call ChildrenService off the
 * main thread and handle the reply on it. On success a green snackbar is shown. The in-memory
 * list, its preference copy and the navigation change only once that snackbar leaves the screen.
 * mCurrentChild, childType and childToDelete carry state between the listeners and those
 * callbacks.
 */
package it.lorletia.percorso1000giorni.activities;

import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.UserLogin;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ChildrenService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen for editing or deleting one child from LorletiaApplication.mChildList. Changes go to
 * ChildrenService first; only a response with code 200 is mirrored into the in-memory list and the
 * "children_list" JSON in "lorletia_prefs".
 */
public class ModificaDatiActivity extends DrawerMenuActivity {

    /**
     * Intent extra key holding the id of the child to edit; callers must put an int under it.
     */
    private static final String CHILD_ID = "CHILD_ID";
    Child mCurrentChild;
    @Bind(R.id.child_name_edit)
    EditText mChildNameEdit;
    @Bind(R.id.male_button)
    Button mMaleButton;
    @Bind(R.id.female_button)
    Button mFemaleButton;
    @Bind(R.id.birth_date_button)
    Button mDateButton;
    @Bind(R.id.update_child_button)
    Button mUpdateButton;
    @Bind(R.id.delete_child_button)
    Button mDeleteChild;
    @Bind(R.id.oppure_text)
    TextView mOppureText;

    @BindColor(R.color.white)
    int white;

    private DatePickerDialog mBirthDatePickerDialog;

    private UserLogin activeUser;
    private ChildrenService service;
    private Integer mChildId;

    /**
     * Decides which date field of the saved child gets the button text: true stores it as
     * dataDiAttesa with dataDiNascita empty, false does the reverse.
     */
    boolean isChildDateBeforeNow;

    /**
     * The gender chosen on screen. It starts as the stored sesso and is changed by the gender
     * button clicks, then sent with the update.
     */
    Integer childType;

    /* to remove from children list */
    Child childToDelete;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifica_dati_layout);

        /* Butterknife's views binding */
        ButterKnife.bind(this);

        initializeToolbar();

        activeUser = ((LorletiaApplication) getApplication()).mUser;

        List<Child> mChildList = ((LorletiaApplication) getApplication()).mChildList;
        /* get the id of the child from the intent passed */
        mChildId = getIntent().getExtras().getInt(CHILD_ID);

        // Scans the whole list, so if several entries have the matching id the last one becomes
        // mCurrentChild.
        Stream.of(mChildList)
                .filter(child -> child.childId == mChildId)
                .forEach(child -> mCurrentChild = child);

        // mCurrentChild must have been found above; every later step in onCreate reads its fields.
        mToolbarTitle.setText(mCurrentChild.nome);


        /* set typeface for view */
        initTypeface();

        /* set update button disabled */
        mUpdateButton.setEnabled(false);

        /* set dati del bambino */
        mChildNameEdit.setText(mCurrentChild.nome);
        mFemaleButton.setSelected(mCurrentChild.sesso == HardcodeData.FEMALE_CHILD.intValue());
        mMaleButton.setSelected(mCurrentChild.sesso == HardcodeData.MALE_CHILD.intValue());
        // An empty birth date means the child is still expected, so the button shows the expected
        // date instead.
        if (mCurrentChild.dataDiNascita.equals("")){
            mDateButton.setText(mCurrentChild.dataDiAttesa);
        } else {
            mDateButton.setText(mCurrentChild.dataDiNascita);
        }
        mDateButton.setTextColor(white);


        childType = mCurrentChild.sesso;

        // This check overrides the two selections made above: any sesso other than MALE_CHILD, not
        // only FEMALE_CHILD, leaves the female button selected.
        if (childType.equals(HardcodeData.MALE_CHILD)) {
            mMaleButton.setSelected(true);
            mFemaleButton.setSelected(false);
        } else {
            mFemaleButton.setSelected(true);
            mMaleButton.setSelected(false);
        }

        // This must run after the name and date text are set, so the first combined event compares
        // the current texts with the stored child and disables the update button.
        enableUpdateButton();

        /* set correct button as selected by clicking */
        RxView.clicks(mMaleButton)
                .subscribe(click -> {
                    mMaleButton.setSelected(true);
                    mFemaleButton.setSelected(false);
                    childType = HardcodeData.MALE_CHILD;
                    mUpdateButton.setEnabled(true);
                });
        RxView.clicks(mFemaleButton)
                .subscribe(click -> {
                    mMaleButton.setSelected(false);
                    mFemaleButton.setSelected(true);
                    childType = HardcodeData.FEMALE_CHILD;
                    mUpdateButton.setEnabled(true);
                });

        /* if trial->disable delete button */
        SharedPreferences sp = getSharedPreferences("lorletia_prefs", MODE_PRIVATE);
        // Trial accounts cannot delete; the flag defaults to false when the preference is missing.
        boolean trial = sp.getBoolean("trial", false);
        if (trial) mDeleteChild.setEnabled(false);

        // The service is created last; both the update and the delete requests depend on it.
        service = LorletiaUtils.createRestAdapter()
                .create(ChildrenService.class);

    }

    private void enableUpdateButton() {
        final Observable<TextViewTextChangeEvent> nameChangeObservable = RxTextView.textChangeEvents(mChildNameEdit) ;
        final Observable<TextViewTextChangeEvent> dateChangeObservable = RxTextView.textChangeEvents(mDateButton);

        // combineLatest emits again whenever either text changes, pairing it with the latest text
        // of the other view. The update button is enabled exactly when at least one of the two
        // differs from the stored child.
        Observable.combineLatest(nameChangeObservable, dateChangeObservable,
                (nameObs, dateObs) -> {
                    boolean nameUnchanged = nameObs.text().toString().equals(mCurrentChild.nome);
                    boolean dateUnchanged;

                    // The date is compared against whichever stored date the button was filled
                    // from in onCreate, so both checks use the same rule.
                    if (mCurrentChild.dataDiNascita.equals("")) {
                        dateUnchanged = dateObs.text().equals(mCurrentChild.dataDiAttesa);
                    } else {
                        dateUnchanged = dateObs.text().equals(mCurrentChild.dataDiNascita);
                    }

                    /* if BOTH the fields are UNCHANGED, return TRUE */
                    return nameUnchanged && dateUnchanged;
                })
                .subscribe(b -> mUpdateButton.setEnabled(!b));

    }

    private void initTypeface() {
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");

        mChildNameEdit.setTypeface(miso);
        mMaleButton.setTypeface(miso);
        mFemaleButton.setTypeface(miso);

        mDateButton.setTypeface(miso);
        mUpdateButton.setTypeface(eagleBold);
        mDeleteChild.setTypeface(eagleBold);
        mOppureText.setTypeface(miso);
    }

    /**
     * Builds a new dialog on each press, opening on today's date rather than on the date already
     * shown.
     */
    private void createDatePickerDialog(){
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mBirthDatePickerDialog = new DatePickerDialog(this,
                R.style.LorletiaDialogTheme,(datePicker, y, m, d) -> {
            String monthString;
            String dayString;
            String yearString;

            // Pads single digits to two: day 5 becomes "05", and month index 0 becomes "01"
            // because the picker's months are zero-based. The text is then joined day-month-year
            // with hyphens.
            dayString = String.valueOf(d).length() == 1 ? '0' + String.valueOf(d) : String.valueOf(d);
            monthString = String.valueOf(m+1).length() == 1 ? '0' + String.valueOf(m+1) : String.valueOf(m+1);
            yearString = String.valueOf(y);

            String date =  dayString + "-" + monthString + "-" + yearString;
            // Setting the button text fires the date text-change stream, so picking a date that
            // differs from the stored one enables the update button.
            mDateButton.setText(date);
            mDateButton.setTextColor(white);
        },year,month,day);
        // Dates after the current moment cannot be picked.
        mBirthDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
    }

    @OnClick(R.id.birth_date_button)
    public void onPickerPressed(){
        createDatePickerDialog();
        mBirthDatePickerDialog.show();
    }

    @OnClick(R.id.update_child_button)
    public void onUpdatePressed() {

        // Sends the user id, the child id, the edited name, childType, the profile state as text
        // and the date exactly as shown on the button, followed by an empty string. The network
        // call runs on the io scheduler and the reply is handled on the main thread.
        service.rx_UpdateChildren(activeUser.userId,
                mCurrentChild.childId,
                mChildNameEdit.getText().toString(),
                childType,
                String.valueOf(activeUser.profileState),
                mDateButton.getText().toString(),
                "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .subscribe(new Observer<StringResponse>() {
                    // Nothing happens on completion; all handling is in onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged both here and in doOnError above; only this path
                        // also shows it to the user.
                        Log.e("ERROR", e.getLocalizedMessage());
                        LorletiaUtils.showSnackbar(ModificaDatiActivity.this, e.getLocalizedMessage(), findViewById(R.id.parent_layout));
                    }

                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // Only code 200 leads to local changes. Any other code shows the server's
                        // error text and leaves the list and preferences untouched.
                        if (stringResponse.code == 200) {
                            updateChildrenArray(stringResponse.response.message);
                        } else {
                            LorletiaUtils.showSnackbar(ModificaDatiActivity.this, stringResponse.error, findViewById(R.id.parent_layout));
                        }
                    }
                });

    }

    /**
     * Shows the server's success message and delays the local update until the snackbar is removed
     * from the window. That happens when its short duration ends or when it is dismissed.
     */
    private void updateChildrenArray(String message) {
        Snackbar snack = Snackbar.make(findViewById(R.id.parent_layout), message, Snackbar.LENGTH_SHORT);
        View v = snack.getView();
        v.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                /* SUCCESS: update global children array */
                List<Child> childrenList = ((LorletiaApplication)getApplication()).mChildList;
                // A fresh Child is built rather than the existing one edited. Only id, name, sex,
                // createdMenu and the two dates are carried over; any other field keeps its
                // default.
                Child updatedChild = new Child();
                updatedChild.childId = mCurrentChild.childId;
                updatedChild.nome = mChildNameEdit.getText().toString();
                updatedChild.sesso = childType;
                updatedChild.createdMenu = mCurrentChild.createdMenu;
                /* child can be both 'nato' or 'attesa' */
                updatedChild.dataDiNascita = isChildDateBeforeNow ? "" : mDateButton.getText().toString();
                updatedChild.dataDiAttesa =  isChildDateBeforeNow ? mDateButton.getText().toString() : "";

                // If no entry has the current child's id, position stays 0 and the first child in
                // the list is replaced.
                int position = 0;
                for (int i=0; i<childrenList.size();i++) {
                    Child child = childrenList.get(i);
                    if (child.childId == mCurrentChild.childId) {
                        position = i;
                        break;
                    }
                }
                // Replaces the entry in the application list in place, so other screens reading
                // mChildList see the new data.
                childrenList.set(position, updatedChild);

                ((LorletiaApplication)getApplication()).mChildList = childrenList;

                /* update shared pref with new child */
                updateSharedPrefChildren();

                /* get 'autologin' boolean to re-start correct activity to show correct views */
                SharedPreferences sp = getSharedPreferences("lorletia_prefs", MODE_PRIVATE);
                boolean autologin = sp.getBoolean("autologin", false);

                /* setup animation for activity transition */
                Bundle options = ActivityOptions.makeCustomAnimation(ModificaDatiActivity.this, R.anim.fade_in,
                        R.anim.fade_out).toBundle();

                // Without autologin the user goes to ProfiloActivity. With autologin this activity
                // is restarted with its original intent, so the same CHILD_ID reloads the now
                // updated child.
                if (!autologin) {
                    Intent intent = new Intent(ModificaDatiActivity.this, ProfiloActivity.class);
                    ModificaDatiActivity.this.startActivityForResult(intent, 1, options);
                    ModificaDatiActivity.this.finish();
                } else {
                    // The intent is taken before finish so the restarted screen gets the same
                    // extras.
                    Intent startIntent = getIntent();
                    ModificaDatiActivity.this.finish();
                    ModificaDatiActivity.this.startActivityForResult(startIntent, 1, options);
                }

            }
        });

        snack.show();
    }

    /**
     * The request is sent only after the user confirms in the dialog; Annulla just closes it.
     */
    @OnClick(R.id.delete_child_button)
    public void deletePressed() {

        /* dialog to confirm deleting the child */
        new AlertDialog.Builder(this)
                .setMessage("Sei sicuro di voler eliminare questo bambino?")
                .setPositiveButton("Ok", (dialogInterface, i) -> {
                    deleteChild();
                    dialogInterface.dismiss();
                })
                .setNegativeButton("Annulla", (dialogInterface, i) -> dialogInterface.dismiss())
                .show();

    }

    /**
     * Mirrors the update flow. The server call runs on io, the reply is handled on the main
     * thread, and the local removal and navigation wait for the success snackbar to be removed.
     */
    private void deleteChild() {

        service.rx_deleteChild(activeUser.userId, mCurrentChild.childId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .subscribe(stringResponse -> {

                    // A code other than 200 only shows the server error; the child stays in the
                    // list.
                    if (stringResponse.code == 200) {

                        Snackbar snack = Snackbar.make(findViewById(R.id.parent_layout), stringResponse.response.message, Snackbar.LENGTH_SHORT);
                        View v = snack.getView();
                        v.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
                        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View view) {

                            }

                            @Override
                            public void onViewDetachedFromWindow(View view) {
                                /* remove child from global variable */
                                List<Child> childrenList = ((LorletiaApplication)getApplication()).mChildList;
                                // The last entry with the matching id is kept in childToDelete,
                                // and that object is then removed from the list.
                                Stream.of(childrenList)
                                        .filter(child -> child.childId == mCurrentChild.childId)
                                        .forEach(c -> childToDelete = c);
                                childrenList.remove(childToDelete);
                                ((LorletiaApplication)getApplication()).mChildList = childrenList;

                                // Persists the shortened list so the deletion survives a restart.
                                updateSharedPrefChildren();

                                /* setup animation for activity transition */
                                Bundle options = ActivityOptions.makeCustomAnimation(ModificaDatiActivity.this, R.anim.fade_in,
                                        R.anim.fade_out).toBundle();
                                // After a deletion the user always goes back to ProfiloActivity,
                                // whatever the autologin flag says, because the child can no
                                // longer be edited.
                                Intent intent = new Intent(ModificaDatiActivity.this, ProfiloActivity.class);
                                ModificaDatiActivity.this.startActivityForResult(intent, 1, options);
                                ModificaDatiActivity.this.finish();
                            }
                        });
                        snack.show();
                    } else {
                        LorletiaUtils.showSnackbar(this, stringResponse.error, findViewById(R.id.parent_layout));
                    }
                }, e -> LorletiaUtils.showSnackbar(this, e.getLocalizedMessage(), findViewById(R.id.parent_layout)));

    }

    /**
     * Serialises the whole current mChildList with Gson and overwrites "children_list", so the
     * stored JSON always matches the in-memory list at the moment of the call.
     */
    final void updateSharedPrefChildren() {
        SharedPreferences sharedPref = getSharedPreferences("lorletia_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        /* create json array object and save in shared preferences */
        String childList = new Gson().toJson(((LorletiaApplication) getApplication()).mChildList);

        editor.putString("children_list", childList);
        // apply writes the change in the background without blocking the main thread; the
        // in-memory list is already updated before this call.
        editor.apply();
    }
}
