/*
 * Shows the signed-in user's profile for editing and lets them save changes or log out.
 * onCreateView binds the views, fills them from the user held by the application object, and wires
 * reactive streams. One stream keeps the update button enabled only while six text fields are
 * non-empty; three others make the status buttons act as a single choice stored in
 * chosenGenderType. onUpdatePressed sends every field plus that choice and, on code 200, replaces
 * the in-memory and saved user, then reopens the screen when the confirmation bar goes away;
 * onLogoutPressed clears saved flags and application state and returns home. Both requests run on
 * an IO thread and report back on the main thread.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.HomeActivity;
import it.lorletia.percorso1000giorni.models.UserLogin;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserStringResponse;
import it.lorletia.percorso1000giorni.retrofit_services.UserLoginService;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModificaDatiUserFragment extends Fragment{

    /**
     * Created in onCreateView; both click handlers use it, so they depend on the view having been
     * created first.
     */
    private UserLoginService loginService;
    /**
     * Kept so the asynchronous response callbacks can still find parent_layout as the snackbar
     * anchor after onCreateView has returned.
     */
    private View rootView;
    /**
     * Seeded from the user's parentStatus in initViews and overwritten by the three status
     * buttons; onUpdatePressed sends it as a string.
     */
    private Integer chosenGenderType;

    @Bind(R.id.name_edit)
    EditText mNameEdit;
    @Bind(R.id.lastname_edit)
    EditText mLastnameEdit;
    @Bind(R.id.gravidanza_button)
    Button mGravidanzaButton;
    @Bind(R.id.dad_button)
    Button mDadButton;
    @Bind(R.id.mom_button)
    Button mMomButton;
    @Bind(R.id.street_edit)
    EditText mStreetEdit;
    @Bind(R.id.city_edit)
    EditText mCityEdit;
    @Bind(R.id.cap_edit)
    EditText mCapEdit;
    @Bind(R.id.mail_edit)
    EditText mEmailEdit;
    @Bind(R.id.password_edit)
    EditText mPasswordEdit;
    @Bind(R.id.repeat_password_edit)
    EditText mRepeatPasswordEdit;
    @Bind(R.id.old_password_edit)
    EditText mOldPasswordEdit;
    @Bind(R.id.update_user_button)
    Button mUpdateButton;
    @Bind(R.id.logout_button)
    Button mLogoutButton;
    @Bind(R.id.oppure_text)
    TextView mOppureText;

    public static ModificaDatiUserFragment newInstance() {
        return new ModificaDatiUserFragment();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.modifica_dati_utente_layout, container, false);
        // Binding has to come first: initTypeface, initViews and the streams below all dereference
        // the bound fields.
        ButterKnife.bind(this, rootView);
        initTypeface();
        initViews();
        loginService = LorletiaUtils.createRestAdapter().create(UserLoginService.class);

        // textChangeEvents emits the current text as soon as it is subscribed, so combineLatest
        // produces a first value at once from the prefilled fields instead of waiting until every
        // field has been edited.
        Observable<TextViewTextChangeEvent> nameObservable = RxTextView.textChangeEvents(mNameEdit);
        Observable<TextViewTextChangeEvent> lastnameObservable = RxTextView.textChangeEvents(mLastnameEdit);
        Observable<TextViewTextChangeEvent> mailObservable = RxTextView.textChangeEvents(mEmailEdit);
        Observable<TextViewTextChangeEvent> streetObservable = RxTextView.textChangeEvents(mStreetEdit);
        Observable<TextViewTextChangeEvent> capObservable = RxTextView.textChangeEvents(mCapEdit);
        Observable<TextViewTextChangeEvent> cityObservable = RxTextView.textChangeEvents(mCityEdit);

        // The combined stream replaces this right away with the result for the prefilled texts.
        // For example, a profile saved with an empty city keeps the button disabled until a city
        // is typed. The password fields are not watched, so they may stay empty.
        mUpdateButton.setEnabled(false);
        // the update button is enabled only while every required field is filled in
        Observable.combineLatest(nameObservable, lastnameObservable, mailObservable, streetObservable, capObservable, cityObservable,
                (nameObs, lastnameObs, mailObs, streetObs, capObs, cityObs) ->
                        nameObs.text().length() > 0
                            &&  lastnameObs.text().length() > 0
                            && mailObs.text().length() > 0
                            && streetObs.text().length() > 0
                            && capObs.text().length() > 0
                            && cityObs.text().length() > 0
        )
                .subscribe(b -> mUpdateButton.setEnabled(b));


        // Each status handler selects its own button and deselects the other two, so exactly one
        // stays selected, and records the matching state for the next update.
        RxView.clicks(mGravidanzaButton).subscribe(event -> {
            mGravidanzaButton.setSelected(true);
            mDadButton.setSelected(false);
            mMomButton.setSelected(false);
            chosenGenderType = HardcodeData.PREGNANCY_STATE;
        });
        RxView.clicks(mDadButton).subscribe(event -> {
            mGravidanzaButton.setSelected(false);
            mDadButton.setSelected(true);
            mMomButton.setSelected(false);
            chosenGenderType = HardcodeData.DAD_STATE;
        });
        RxView.clicks(mMomButton).subscribe(event -> {
            mGravidanzaButton.setSelected(false);
            mDadButton.setSelected(false);
            mMomButton.setSelected(true);
            chosenGenderType = HardcodeData.MOM_STATE;
        });
        return rootView;
    }

    /**
     * Needs the application's mUser, its parentStatus and its address to be non-null, otherwise
     * this throws. Any parentStatus other than pregnancy or mom selects the dad button, while
     * chosenGenderType keeps the raw value.
     */
    private void initViews() {
        UserLogin user = ((LorletiaApplication) getActivity().getApplication()).mUser;
        mNameEdit.setText(user.firstName);
        mLastnameEdit.setText(user.lastName);
        chosenGenderType = user.parentStatus;
        if (user.parentStatus.equals(HardcodeData.PREGNANCY_STATE)){
            mGravidanzaButton.setSelected(true);
        }else if (user.parentStatus.equals(HardcodeData.MOM_STATE)){
            mMomButton.setSelected(true);
        }else{
            mDadButton.setSelected(true);
        }

        mStreetEdit.setText(user.address.street);
        mCityEdit.setText(user.address.city);
        mCapEdit.setText(user.address.zip);
        mEmailEdit.setText(user.email);

    }

    /**
     * Looks up two typefaces cached under fixed keys; the update and logout buttons get eagleBold
     * and every other bound view gets miso.
     */
    private void initTypeface() {
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        mNameEdit.setTypeface(miso);
        mLastnameEdit.setTypeface(miso);
        mGravidanzaButton.setTypeface(miso);
        mDadButton.setTypeface(miso);
        mMomButton.setTypeface(miso);
        mStreetEdit.setTypeface(miso);
        mCityEdit.setTypeface(miso);
        mCapEdit.setTypeface(miso);
        mEmailEdit.setTypeface(miso);
        mPasswordEdit.setTypeface(miso);
        mRepeatPasswordEdit.setTypeface(miso);
        mOldPasswordEdit.setTypeface(miso);

        mUpdateButton.setTypeface(eagleBold);
        mLogoutButton.setTypeface(eagleBold);
        mOppureText.setTypeface(miso);
    }

    @OnClick(R.id.logout_button)
    public void onLogoutPressed() {
        SharedPreferences prefs = getActivity().getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE);

        // The session is identified by the static cookie in HardcodeData. doOnError only logs,
        // while the second lambda passed to subscribe puts the error message on screen.
        loginService.rx_logout(HardcodeData.cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .subscribe(stringResponse -> {
                    // Only code 200 counts as success. It turns autologin and trial off, empties
                    // both saved lists and leaves the app. Any other code shows the server's error
                    // text and changes nothing.
                    if (stringResponse.code == 200) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("autologin", false);
                        editor.putString("pregnancy_list", "");
                        editor.putString("children_list", "");
                        editor.putBoolean("trial", false);
                        // apply writes to disk in the background, but later reads from the same
                        // preferences see the new values immediately.
                        editor.apply();
                        deleteGlobalVarsAndBackToHome();
                    } else {
                        LorletiaUtils.showSnackbar(getActivity(), stringResponse.error, rootView.findViewById(R.id.parent_layout));
                    }
                }, e -> LorletiaUtils.showSnackbar(getActivity(), e.getLocalizedMessage(), rootView.findViewById(R.id.parent_layout)));
    }

    /**
     * Replaces the session collections with empty ones and nulls the current user, selected term
     * and cookie, so later service calls carry no session. It then starts HomeActivity and
     * finishes this activity together with those below it in the task that share its affinity, so
     * Back cannot return to screens that expect a user.
     */
    private void deleteGlobalVarsAndBackToHome() {
        ((LorletiaApplication) getActivity().getApplication()).mChildList = new ArrayList<>();
        ((LorletiaApplication) getActivity().getApplication()).mPregnancyList = new ArrayList<>();
        ((LorletiaApplication) getActivity().getApplication()).recipeFiltersList = new ArrayList<>();
        ((LorletiaApplication) getActivity().getApplication()).newShoppingListCustomItemMap = new HashMap<>();
        ((LorletiaApplication) getActivity().getApplication()).selectedTerm = null;
        ((LorletiaApplication) getActivity().getApplication()).mUser = null;
        HardcodeData.cookie = null;
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        getActivity().startActivity(intent);
        getActivity().finishAffinity();
    }

    @OnClick(R.id.update_user_button)
    public void onUpdatePressed() {
        // The stored user supplies only the id; every other value is taken from the fields as
        // currently typed.
        UserLogin currentUser = ((LorletiaApplication) getActivity().getApplication()).mUser;
        // Argument order must match the service method: cookie, id, email, first name, last name,
        // status, street, zip, city, old password, new password, repeated password.
        loginService.rx_updateUser(HardcodeData.cookie, currentUser.userId, mEmailEdit.getText().toString(), mNameEdit.getText().toString(), mLastnameEdit.getText().toString(),
                String.valueOf(chosenGenderType), mStreetEdit.getText().toString(), mCapEdit.getText().toString(), mCityEdit.getText().toString(),  mOldPasswordEdit.getText().toString(),
                mPasswordEdit.getText().toString(), mRepeatPasswordEdit.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .subscribe(new Observer<UserStringResponse>() {
                    @Override
                    public void onCompleted() {
                        //NOP
                    }

                    // Reached for network or parsing failures; the doOnError above has already
                    // logged the same throwable.
                    @Override
                    public void onError(Throwable e) {
                        LorletiaUtils.showSnackbar(getActivity(), e.getLocalizedMessage(), rootView.findViewById(R.id.parent_layout));
                    }

                    @Override
                    public void onNext(UserStringResponse stringResponse) {
                        // With code 200, both the in-memory user and the saved JSON are replaced
                        // by the user object from the response, not by the typed values.
                        if (stringResponse.code == 200) {
                            //salvataggio user su global var, e nelle pref che il prossimo avvio legge
                            ((LorletiaApplication) getActivity().getApplication()).mUser = stringResponse.response.user;
                            // Gson writes the user as JSON so it can later be parsed back into a
                            // UserLogin.
                            getActivity().getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE).edit().putString("user", new Gson().toJson(stringResponse.response.user)).apply();

                            // Built directly rather than through showSnackbar because it needs a
                            // green background and a detach listener. The message text comes from
                            // the response body.
                            Snackbar snack = Snackbar.make(rootView.findViewById(R.id.parent_layout), stringResponse.response.message, Snackbar.LENGTH_SHORT);
                            View v = snack.getView();
                            v.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.holo_green_dark));
                            // The snackbar's view detaches when the bar is dismissed, whether by
                            // timeout or by a swipe, so the reload waits until the confirmation
                            // has been visible.
                            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                @Override
                                public void onViewAttachedToWindow(View view) {
                                    //NOP
                                }
                                @Override
                                public void onViewDetachedFromWindow(View view) {
                                    // Not when the user has left the screen meanwhile. Taken
                                    // before finish() so the same screen reopens with the updated
                                    // user.
                                    if (getActivity() == null || getActivity().isFinishing()) return;
                                    Intent intent = getActivity().getIntent();
                                    getActivity().finish();
                                    // finish only schedules the teardown, so the fragment is still
                                    // attached and can start the captured intent, which opens the
                                    // same screen again with its original extras.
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
