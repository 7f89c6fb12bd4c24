/*
 * Collects the user part of a trial registration and hands it to the child-registration step.
 * onCreateView binds the views, applies the cached fonts, disables continue, then wires a
 * validation stream and the three state buttons. The state buttons act as a single choice: each
 * press stores its state in chosenGenderType and pushes it into chosenStates, which feeds
 * combineLatest together with the six text fields. The stream enables continue only when every
 * text rule passes and a state is chosen, and continue packs the inputs into a map for
 * TrialRegistrationChildFragment.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;

import java.util.HashMap;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class TrialRegistrationUserFragment extends Fragment {
    /**
     * State codes sent as field_stato; the button pressed last decides which one is used.
     */
    private static final Integer PREGNANCY_STATE = 1, MOM_STATE = 2, DAD_STATE = 3;
    @Bind(R.id.name_edit) EditText mNameEdit;
    @Bind(R.id.surname_edit) EditText mSurnameEdit;
    @Bind(R.id.username_edit) EditText mUsernameEdit;
    @Bind(R.id.gravidanza_button) Button mGravidanzaButton;
    @Bind(R.id.mom_button) Button mMomButton;
    @Bind(R.id.dad_button) Button mDadButton;
    @Bind(R.id.email_edit) EditText mEmailEdit;
    @Bind(R.id.password_edit) EditText mPasswordEdit;
    @Bind(R.id.repeat_password_edit) EditText mRepeatPasswordEdit;
    @Bind(R.id.continue_button) Button mContinueButton;

    private DatePickerDialog mBirthDatePickerDialog;
    /**
     * Null until a state button is pressed; set before each emission so the validation lambda,
     * which reads this field, sees the new value.
     */
    private Integer chosenGenderType;
    /**
     * Created with no initial value, so combineLatest emits nothing until the first state press.
     */
    private final BehaviorSubject<Integer> chosenStates = BehaviorSubject.create();

    public static TrialRegistrationUserFragment newInstance() {
        return new TrialRegistrationUserFragment();
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View rootView =
                inflater.inflate(R.layout.trial_registration_user_layout, container, false);
        ButterKnife.bind(this, rootView);
        // Typefaces come from the application's cache by name; eagleBold is kept for the continue
        // button only.
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        mNameEdit.setTypeface(miso);
        mSurnameEdit.setTypeface(miso);
        mUsernameEdit.setTypeface(miso);
        mGravidanzaButton.setTypeface(miso);
        mMomButton.setTypeface(miso);
        mDadButton.setTypeface(miso);
        mEmailEdit.setTypeface(miso);
        mPasswordEdit.setTypeface(miso);
        mRepeatPasswordEdit.setTypeface(miso);
        mContinueButton.setTypeface(eagleBold);
        // Needed because the validation stream stays silent until a state is picked, so nothing
        // else disables the button before then.
        mContinueButton.setEnabled(false);
        enabledRegistrationConfirmationButton();
        setReactiveClicks();
        return rootView;
    }

    /**
     * Reached through the ViewBinder's debounced listener; a disabled button delivers no clicks,
     * so the inputs have passed validation here.
     */
    @OnClick(R.id.continue_button)
    public void onContinuePressed() {
        // Keys are passed to the child fragment unchanged; for example a Mom press gives
        // field_stato "2".
        HashMap<String, String> params = new HashMap<>();
        params.put("username", mUsernameEdit.getText().toString());
        params.put("pass1", mPasswordEdit.getText().toString());
        params.put("pass2", mRepeatPasswordEdit.getText().toString());
        params.put("mail", mEmailEdit.getText().toString());
        params.put("field_nome", mNameEdit.getText().toString());
        params.put("field_cognome", mSurnameEdit.getText().toString());
        params.put("field_stato", String.valueOf(chosenGenderType));
        TrialRegistrationChildFragment fragment =
                TrialRegistrationChildFragment.newInstance(params);
        // add with a back stack entry keeps this form and its typed text underneath, so Back
        // returns to it.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void enabledRegistrationConfirmationButton() {
        Observable<TextViewTextChangeEvent> nameChangeObservable = RxTextView.textChangeEvents(
                mNameEdit);
        Observable<TextViewTextChangeEvent> surnameChangeObservable = RxTextView.textChangeEvents(
                mSurnameEdit);
        Observable<TextViewTextChangeEvent> usernameChangeObservable = RxTextView.textChangeEvents(
                mUsernameEdit);
        Observable<TextViewTextChangeEvent> mailChangeObservable = RxTextView.textChangeEvents(
                mEmailEdit);
        Observable<TextViewTextChangeEvent> passwordChangeObservable = RxTextView.textChangeEvents(
                mPasswordEdit);
        Observable<TextViewTextChangeEvent> repeatChangeObservable = RxTextView.textChangeEvents(
                mRepeatPasswordEdit);

        // RxTextView emits the current text on subscribe, so combineLatest yields a result as soon
        // as a state is chosen, and again on each text change or state button press.
        Observable.combineLatest(nameChangeObservable, surnameChangeObservable,
                usernameChangeObservable, mailChangeObservable, passwordChangeObservable,
                repeatChangeObservable, chosenStates,
                (nameObs, surnameObs, usernameObs, mailObs, passObs, repeatObs, state) -> {
                    // Each event carries the field's full current text, so the checks run on whole
                    // values, not on the change.
                    boolean nameOk = nameObs.text().length() > 0;
                    boolean surnameOk = surnameObs.text().length() > 0;
                    boolean usernameOk = usernameObs.text().length() > 0;
                    boolean emailOk =
                            HardcodeData.EMAIL_ADDRESS_PATTERN.matcher(mailObs.text()).matches();
                    // Both passwords need at least five characters: "abcd" (4) fails, "abcde" (5)
                    // passes.
                    boolean passwordOk = passObs.text().length() >= 5;
                    boolean repeatPasswordOk = repeatObs.text().length() >= 5;
                    return nameOk
                            && surnameOk
                            && usernameOk
                            && emailOk
                            && passwordOk
                            && repeatPasswordOk
                            && chosenGenderType != null
                            && chosenGenderType != 0;
                }).subscribe(enabled -> mContinueButton.setEnabled(enabled));
    }

    /**
     * Each handler selects its own button, deselects the other two, then records and emits its
     * state, e.g. Dad sets 3 and re-runs the validation.
     */
    private void setReactiveClicks() {
        RxView.clicks(mGravidanzaButton).subscribe(click -> {
            mGravidanzaButton.setSelected(true);
            mDadButton.setSelected(false);
            mMomButton.setSelected(false);
            chosenGenderType = PREGNANCY_STATE;
            chosenStates.onNext(chosenGenderType);
        });
        RxView.clicks(mDadButton).subscribe(click -> {
            mGravidanzaButton.setSelected(false);
            mDadButton.setSelected(true);
            mMomButton.setSelected(false);
            chosenGenderType = DAD_STATE;
            chosenStates.onNext(chosenGenderType);
        });
        RxView.clicks(mMomButton).subscribe(click -> {
            mGravidanzaButton.setSelected(false);
            mDadButton.setSelected(false);
            mMomButton.setSelected(true);
            chosenGenderType = MOM_STATE;
            chosenStates.onNext(chosenGenderType);
        });
    }
}
