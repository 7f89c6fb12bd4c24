/*
 * Runs a two-panel registration screen: one panel collects the user's own data and state, the
 * other the child's name, sex and birth or expected date. Reactive streams watch the text fields
 * plus two BehaviorSubjects fed by the state and sex taps. They enable the continue, child-tab and
 * confirm buttons only while their checks pass. On confirm, both acconsento toggles and matching
 * passwords are required before the fields are packed into a PostUserRegistration and handed to
 * the presenter. onCompleteAPICall, onError and showProgressBar are public and are not called
 * within this class.
 */
package it.lorletia.percorso1000giorni.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.PostUserRegistration;
import it.lorletia.percorso1000giorni.presenters.RegistrationPresenter;
import it.lorletia.percorso1000giorni.views.ChildDataRegistrationScrollView;
import it.lorletia.percorso1000giorni.views.UserDataRegistrationScrollView;

import java.util.Calendar;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RegistrationActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.toolbar_title) TextView mToolbarTitle;

    @Bind(R.id.user_data_button) Button mUserDataButton;
    @Bind(R.id.child_data_button) public Button mChildDataButton;

    @Bind(R.id.home_button) Button mHomeButton;
    @Bind(R.id.conferma_button) Button mConfermaButton;

    @Bind(R.id.scroll_user_data_registration_layout) UserDataRegistrationScrollView mDataUserScroll;
    @Bind(R.id.scroll_child_data_registration_layout) public ChildDataRegistrationScrollView mChildDataScroll;

    @Bind(R.id.progress_spinner) public ProgressBar mProgressBar;

    /**
     * The binder fills this with the resolved white color, which is used for the date text once a
     * date is picked.
     */
    @BindColor(R.color.white) int white;

    /**
     * User state codes. The chosen one is sent as a decimal string in field_stato, e.g. MOM_STATE
     * as "2".
     */
    private static final Integer PREGNANCY_STATE = 1;
    private static final Integer MOM_STATE = 2;
    private static final Integer DAD_STATE = 3;

    /**
     * Only the acconsento toggles below set these, and onConfermaPressed needs both to be true.
     */
    boolean firstAgreed;
    boolean secondAgreed;

    /**
     * Child-sex codes, sent as a decimal string in sesso_bambino, e.g. MALE_CHILD as "4".
     */
    private static final Integer FEMALE_CHILD = 5;
    private static final Integer MALE_CHILD = 4;


    /**
     * Both stay null until the first state or sex tap, and the enable checks treat null as not
     * chosen.
     */
    private Integer chosenGenderType;
    private Integer childType;
    // Each state or sex tap passes its choice on, so the checks below run again.
    private final BehaviorSubject<Integer> chosenStates = BehaviorSubject.create(chosenGenderType);
    private final BehaviorSubject<Integer> chosenChildTypes = BehaviorSubject.create(childType);

    private DatePickerDialog mBirthDatePickerDialog;
    /**
     * Created in onCreate with this activity and used here only to send the registration.
     */
    private RegistrationPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_layout);
        // Views must be bound before the setup below, since every step reads the bound fields.
        ButterKnife.bind(this);

        if(mPresenter == null){
            mPresenter = new RegistrationPresenter(this);
        }

        // SRC_IN paints the spinner drawable white while keeping its own shape.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);

        initFont();
        enableChildTab();
        // The button starts off. The confirm check subscribed last then sets it again at once from
        // the current values.
        mConfermaButton.setEnabled(false);
        createDatePickerDialog();
        setReactiveClicks();
        enabledRegistrationConfirmationButton();
    }

    /**
     * Builds the birth-date dialog once, opening on today's date. The birth-date button tap in
     * setReactiveClicks shows it.
     */
    private void createDatePickerDialog(){
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

            mBirthDatePickerDialog = new DatePickerDialog(this, R.style.LorletiaDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                    String currentDay;
                    // Day and month are zero-padded to two digits so the text has a fixed
                    // DD-MM-year form.
                    if(String.valueOf(day).length() == 1){
                        currentDay = "0"+String.valueOf(day);
                    }else{
                        currentDay = String.valueOf(day);
                    }

                    String currentMonth;
                    // DatePicker months start at 0, hence the +1: month index 2 becomes "03".
                    if(String.valueOf(month+1).length() == 1){
                        currentMonth = "0"+ String.valueOf(month+1);
                    }else{
                        currentMonth = String.valueOf(month+1);
                    }

                    String currentYear = String.valueOf(year);

                    // For example, day 5 and month index 2 give "05-03-" followed by the year.
                    // This text is what the confirm check compares and what is later sent as the
                    // date.
                    String date = currentDay +"-"+ currentMonth +"-"+ currentYear;
                    mChildDataScroll.mBirthDateButton.setText(date);
                    // Setting the text also fires the confirm check, because that check listens to
                    // this button's text changes.
                    mChildDataScroll.mBirthDateButton.setTextColor(white);
                }
            }, year, month, day);
    }

    /**
     * The state buttons act as a radio group. Each tap selects one button, clears the other two,
     * stores the code, then pushes it into chosenStates so the user check runs again.
     */
    private void setReactiveClicks(){
        RxView.clicks(mDataUserScroll.mGravidanzaButton).subscribe(aVoid -> {
            mDataUserScroll.mGravidanzaButton.setSelected(true);
            mDataUserScroll.mDadButton.setSelected(false);
            mDataUserScroll.mMomButton.setSelected(false);

            // The field is set before onNext because the check reads chosenGenderType, not the
            // value emitted.
            chosenGenderType = PREGNANCY_STATE;
            chosenStates.onNext(chosenGenderType);
        });

        RxView.clicks(mDataUserScroll.mDadButton).subscribe(aVoid -> {
            mDataUserScroll.mGravidanzaButton.setSelected(false);
            mDataUserScroll.mDadButton.setSelected(true);
            mDataUserScroll.mMomButton.setSelected(false);

            chosenGenderType = DAD_STATE;
            chosenStates.onNext(chosenGenderType);
        });

        RxView.clicks(mDataUserScroll.mMomButton).subscribe(aVoid -> {
            mDataUserScroll.mGravidanzaButton.setSelected(false);
            mDataUserScroll.mDadButton.setSelected(false);
            mDataUserScroll.mMomButton.setSelected(true);

            chosenGenderType = MOM_STATE;
            chosenStates.onNext(chosenGenderType);
        });

        // Switches to the child panel. This button is enabled only while the user check passes.
        RxView.clicks(mDataUserScroll.mContinueButton).subscribe(aVoid ->{
            mDataUserScroll.setVisibility(View.INVISIBLE);
            mChildDataScroll.setVisibility(View.VISIBLE);
        });

        RxView.clicks(mChildDataScroll.mBirthDateButton).subscribe(aVoid ->{
            mBirthDatePickerDialog.show();
        });

        // Male and female taps update childType and chosenChildTypes the same way the state taps
        // update theirs.
        RxView.clicks(mChildDataScroll.mMaleButton).subscribe(aVoid ->{
            mChildDataScroll.mMaleButton.setSelected(true);
            mChildDataScroll.mFemaleButton.setSelected(false);

            childType = MALE_CHILD;
            chosenChildTypes.onNext(childType);
        });

        RxView.clicks(mChildDataScroll.mFemaleButton).subscribe(aVoid ->{
            mChildDataScroll.mMaleButton.setSelected(false);
            mChildDataScroll.mFemaleButton.setSelected(true);

            childType = FEMALE_CHILD;
            chosenChildTypes.onNext(childType);
        });
    }

    /**
     * combineLatest waits for every source. RxTextView and the BehaviorSubject emit their current
     * value on subscribe, so the check runs once at once.
     */
    private void enabledRegistrationConfirmationButton(){
        // The birth-date button is a TextView too, so the text set by the date dialog feeds this
        // check.
        Observable<TextViewTextChangeEvent> nameChangeObservable = RxTextView.textChangeEvents(mChildDataScroll.mChildNameEdit);
        Observable<TextViewTextChangeEvent> dateChangeObservable = RxTextView.textChangeEvents(mChildDataScroll.mBirthDateButton);

        // The result drives mConfermaButton directly, so the button turns off again whenever a
        // field becomes invalid.
        Observable.combineLatest(
                nameChangeObservable,
                dateChangeObservable,
                chosenChildTypes,
                (nameObs, dateObs, type) -> {
                    boolean nameOk = nameObs.text().length() > 0;
                    // The date counts as set once the button no longer shows exactly "DATA DI
                    // NASCITA". Any other text passes.
                    boolean dateOK = !dateObs.text().toString().equals("DATA DI NASCITA");
                    // childType is read on each text event and each sex tap.
                    return nameOk && dateOK && childType != null && childType != 0;
                }
        ).subscribe(mConfermaButton::setEnabled);
    }

    /**
     * Enables both the child tab button and the continue button from the user panel's six fields
     * and the chosen state.
     */
    private void enableChildTab(){
        Observable<TextViewTextChangeEvent> nameChangeObservable = RxTextView.textChangeEvents(mDataUserScroll.mNameEdit);
        Observable<TextViewTextChangeEvent> surnameChangeObservable = RxTextView.textChangeEvents(mDataUserScroll.mSurnameEdit);
        Observable<TextViewTextChangeEvent> usernameChangeObservable = RxTextView.textChangeEvents(mDataUserScroll.mUsernameEdit);
        Observable<TextViewTextChangeEvent> mailChangeObservable = RxTextView.textChangeEvents(mDataUserScroll.mEmailEdit);
        Observable<TextViewTextChangeEvent> passwordChangeObservable = RxTextView.textChangeEvents(mDataUserScroll.mPasswordEdit);
        Observable<TextViewTextChangeEvent> repeatChangeObservable = RxTextView.textChangeEvents(mDataUserScroll.mRepeatPasswordEdit);

        Observable.combineLatest(
                nameChangeObservable,
                surnameChangeObservable,
                usernameChangeObservable,
                mailChangeObservable,
                passwordChangeObservable,
                repeatChangeObservable,
                chosenStates,
                (nameObs, surnameObs, usernameObs, mailObs, passObs, repeatObs, state) -> {
                    boolean nameOk = (nameObs.text().length() > 0);
                    boolean surnameOk = (surnameObs.text().length() > 0);
                    boolean usernameOk = (usernameObs.text().length() > 0);
                    // The address must match HardcodeData.EMAIL_ADDRESS_PATTERN in full, since
                    // matches() tests the whole text.
                    boolean emailOk = (HardcodeData.EMAIL_ADDRESS_PATTERN.matcher(mailObs.text()).matches());
                    // Each password only needs five or more characters here, so "abcd" fails.
                    // Whether the two are equal is checked later, in onConfermaPressed.
                    boolean passwordOk = (passObs.text().length() >= 5);
                    boolean repeatPasswordOk = (repeatObs.text().length() >= 5);
                    // chosenGenderType is read on each text event and each state tap, as in the
                    // child check.
                    return nameOk && surnameOk && usernameOk && emailOk && passwordOk && repeatPasswordOk && chosenGenderType != null && chosenGenderType != 0;
                }).subscribe(enabled -> {
                    // Both buttons follow the same result, so neither leads to the child panel
                    // until the user data passes.
                    mDataUserScroll.mContinueButton.setEnabled(enabled);
                    mChildDataButton.setEnabled(enabled);
        });

    }

    /**
     * Typefaces come from the application's shared cache by key, and this class never fills that
     * cache.
     */
    private void initFont(){
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        mToolbarTitle.setTypeface(eagleBold);
        mUserDataButton.setTypeface(miso);
        mChildDataButton.setTypeface(miso);
        mHomeButton.setTypeface(eagleBold);
        mConfermaButton.setTypeface(eagleBold);
    }

    /**
     * Returns early when nothing has focus, since the window token comes from the focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        if(activity.getCurrentFocus() == null){
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the keyboard is hidden and the application's
        // isAfterFirstLaunch flag is cleared.
        hideSoftKeyboard(this);
        ((LorletiaApplication)getApplication()).isAfterFirstLaunch = false;
    }

    @OnClick({R.id.user_data_button, R.id.child_data_button})
    public void switchScroll(Button button){
        // Any button other than the user tab shows the child panel.
        if(button.getId() == R.id.user_data_button){
            mDataUserScroll.setVisibility(View.VISIBLE);
            mChildDataScroll.setVisibility(View.INVISIBLE);
        }else {
            mDataUserScroll.setVisibility(View.INVISIBLE);
            mChildDataScroll.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.conferma_button)
    public void onConfermaPressed(){
        // Both acconsento toggles must be selected. Otherwise only a snackbar is shown and nothing
        // is sent.
        if(firstAgreed && secondAgreed){
            String pwd = mDataUserScroll.mPasswordEdit.getText().toString();
            String repeatPwd = mDataUserScroll.mRepeatPasswordEdit.getText().toString();

            // The enable check only tested lengths, so a mismatch is caught here and nothing is
            // sent.
            if(!pwd.equals(repeatPwd)){
                LorletiaUtils.showSnackbar(RegistrationActivity.this, "Password di conferma errata", findViewById(R.id.parent_layout));
            }else{
                String username = mDataUserScroll.mUsernameEdit.getText().toString();
                String mail = mDataUserScroll.mEmailEdit.getText().toString();
                String pass1 = mDataUserScroll.mPasswordEdit.getText().toString();
                String pass2 = mDataUserScroll.mRepeatPasswordEdit.getText().toString();
                String field_nome = mDataUserScroll.mNameEdit.getText().toString();
                String field_cognome = mDataUserScroll.mSurnameEdit.getText().toString();
                // State and sex codes go out as decimal strings, e.g. pregnancy as "1" and a
                // female child as "5".
                String field_stato = String.valueOf(chosenGenderType);
                String nome_bambino = mChildDataScroll.mChildNameEdit.getText().toString();
                String sesso_bambino = String.valueOf(childType);

                String birthDate = mChildDataScroll.mBirthDateButton.getText().toString();
                String data_attesa;
                String data_nascita;

                // The one picked date is routed by state: with pregnancy it goes to data_attesa,
                // otherwise to data_nascita, and the other is sent empty.
                if(chosenGenderType.equals(PREGNANCY_STATE)){
                    data_attesa = birthDate;
                    data_nascita = "";
                }else{
                    data_nascita = birthDate;
                    data_attesa = "";
                }

                // The eleven values are passed in the constructor's order, with data_nascita
                // before data_attesa.
                PostUserRegistration registration = new PostUserRegistration(
                        username, mail, pass1, pass2, field_nome, field_cognome, field_stato, nome_bambino, sesso_bambino, data_nascita, data_attesa
                );

                mPresenter.callRegistrationAPI(registration);
            }
        } else {
            LorletiaUtils.showSnackbar(RegistrationActivity.this, "Per proseguire è necessarrio aconsentire alla privacy", findViewById(R.id.parent_layout));
        }
    }

    public void onCompleteAPICall(Intent intentToStart){
        ((LorletiaApplication)getApplication()).isAfterFirstLaunch = true;
        // isAfterFirstLaunch is set to true first. Then the given intent starts, and
        // finishAffinity closes this activity along with those below it in the task, so back
        // cannot return here.
        startActivity(intentToStart);
        finishAffinity();
    }

    public void onError(String error){
        // Shows the given message in a snackbar on the parent layout.
        LorletiaUtils.showSnackbar(RegistrationActivity.this, error, findViewById(R.id.parent_layout));
    }

    public void showProgressBar(boolean show){
        // Uses GONE rather than INVISIBLE, so a hidden spinner takes no layout space.
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.home_button)
    public void onHomePressed(){
        ((LorletiaApplication)getApplication()).isAfterFirstLaunch = false;
        // Clears isAfterFirstLaunch and opens HomeActivity without finishing this activity, so
        // back returns to the form.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.acconsento_1_button)
    public void onAcconsentoUnoPressed(ImageButton imageButton){
        // Toggles the tapped button and copies its new state into firstAgreed, so a second tap
        // sets it back to false.
        imageButton.setSelected(!imageButton.isSelected());
        firstAgreed = imageButton.isSelected();
    }

    @OnClick(R.id.acconsento_2_button)
    public void onAcconsentoDuePressed(ImageButton imageButton){
        // Applies the same toggle to secondAgreed.
        imageButton.setSelected(!imageButton.isSelected());
        secondAgreed = imageButton.isSelected();
    }
}
