/*
 * Registers a user through the REST service and, on success, loads that user's children and picks
 * the first screen to open. callRegistrationAPI runs one Rx chain: the raw registration response
 * supplies the session cookie and is decoded into a UserResponse, a 200 code stores the user on
 * the application object and requests the children, and handleResponse sorts the children, saves
 * them with the user to shared preferences and builds the next Intent. Every outcome ends in
 * publish, which reports either the error field or resultIntent to the activity, so each path sets
 * one of them before calling it.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.activities.ConsigliPrimiMesiActivity;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.activities.PregnancyWeekActivity;
import it.lorletia.percorso1000giorni.activities.RegistrationActivity;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.PostUserRegistration;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserChildrenResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserResponse;
import it.lorletia.percorso1000giorni.retrofit_services.UserLoginService;

import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit.RestAdapter;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistrationPresenter {
    /**
     * Set only in handleResponse after the children load; publish hands it to onCompleteAPICall
     * when error is null.
     */
    private Intent resultIntent;
    /**
     * A non-null value makes publish report a failure instead of navigating.
     */
    private String error;
    private RegistrationActivity mActivity;

    public RegistrationPresenter(RegistrationActivity activity) {
        mActivity = activity;

    }


    /**
     * Nothing runs until subscribe at the end; the network calls run on the io scheduler and every
     * later step on the main thread.
     */
    public void callRegistrationAPI(PostUserRegistration userRegistration) {
        // Cleared so a message left by an earlier attempt does not make publish report failure
        // again.
        error = null;

        RestAdapter mRestAdapter = LorletiaUtils.createRestAdapter();
        final UserLoginService mUserLoginService = mRestAdapter.create(UserLoginService.class);

        mUserLoginService.registerUser(userRegistration.username,
                userRegistration.mail,
                userRegistration.pass1,
                userRegistration.pass2,
                userRegistration.field_nome,
                userRegistration.field_cognome,
                userRegistration.field_stato,
                userRegistration.nome_bambino,
                userRegistration.sesso_bambino,
                userRegistration.data_attesa,
                userRegistration.data_nascita)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mActivity.showProgressBar(true))
                .doOnCompleted(() ->  mActivity.showProgressBar(false))
                .doOnError(e -> Log.e("ERROR",e.getLocalizedMessage()))
                .flatMap(response -> {
                    // once we have the response we return a new observable
                    // mapping the response body to a POJO

                        //Set cookie
                        if (HardcodeData.cookie == null) {
                            // The cookie is captured only once per process; if several Set-Cookie
                            // headers arrive, the last one processed wins, in both preferences and
                            // HardcodeData.
                            for (Header mHeader : response.getHeaders()) {
                                if (mHeader.getName().equals("Set-Cookie")) {
                                    // Keeps only the name=value part before the first ';',
                                    // dropping attributes such as path or expiry.
                                    String[] sessionCookies = mHeader.getValue().split(";");
                                    SharedPreferences preferences = mActivity.getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor=preferences.edit();
                                    editor.putString("cookies_pref",sessionCookies[0]);
                                    editor.apply();
                                    HardcodeData.cookie=sessionCookies[0];
                                }
                            }
                        }

                        // The raw Response is decoded by hand because the headers were needed
                        // above, so the body is converted here rather than by the service
                        // interface.
                        GsonConverter converter = new GsonConverter(new Gson());
                        UserResponse mResponse = null;
                        try {
                            mResponse = (UserResponse) converter.fromBody(response.getBody(), UserResponse.class);
                        } catch (ConversionException e) {
                            e.printStackTrace();
                            // Turns a body that cannot be parsed into a stream error, which
                            // onErrorResumeNext below reports.
                            return Observable.error(e);
                        }
                        return Observable.just(mResponse);




                })

                .concatMap(userResponse -> {
                    // Integer.valueOf(200).equals avoids unboxing, so a missing code is handled as
                    // a failure rather than throwing.
                    if (Integer.valueOf(200).equals(userResponse.code)) {
                        LorletiaApplication applicationState = ((LorletiaApplication) mActivity.getApplication());
                        applicationState.mUser = userResponse.userLogin;

                        // Switches the stream to the children request, sent with the cookie just
                        // stored and the new user's id.
                        return mUserLoginService.rx_userChildren(HardcodeData.cookie, userResponse.userLogin.userId);
                    } else {
                        // The progress bar is hidden here because this path emits nothing and ends
                        // with an empty stream.
                        error = userResponse.error;
                        mActivity.showProgressBar(false);
                        publish();

                    }
                    return Observable.empty();
                })

                .onErrorResumeNext(e -> {
                    // Catches errors from the network calls and the body conversion, reports the
                    // message and completes quietly, so the observer below gets no error from
                    // these steps.
                    error = e.getLocalizedMessage();
                    mActivity.showProgressBar(false);
                    publish();
                    return Observable.empty();
                })
                .subscribe(new Observer<UserChildrenResponse>() {

                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        Log.e("ERROR", e.getLocalizedMessage());

                    }

                    @Override
                    public void onNext(UserChildrenResponse userChildrenResponse) {
                        // Sorting, saving and choosing the destination all happen in
                        // handleResponse on the main thread.
                        handleResponse(userChildrenResponse);
                    }
                });
    }

    /**
     * Does nothing if no activity is attached; a set error always wins over resultIntent.
     */
    private void publish() {
        if (mActivity != null) {
            if (error != null)
                mActivity.onError(error);
            else
                mActivity.onCompleteAPICall(resultIntent);
        }
    }

    private void handleResponse(UserChildrenResponse childrenResponse) {


        // Children are appended to the application's lists, so entries already present stay.
        if (Integer.valueOf(200).equals(childrenResponse.code)) {
            //Smista i figli tra bambini e gravidanze
            for (Child mChild : childrenResponse.response) {
                //senza data di nascita: gravidanza
                if (mChild.dataDiNascita.equals("")) {
                    ((LorletiaApplication) mActivity.getApplication()).mPregnancyList.add(mChild);
                } else {
                    ((LorletiaApplication) mActivity.getApplication()).mChildList.add(mChild);
                }
            }

            // The first child in the response decides the destination, so a 200 response must hold
            // at least one child.
            Child mChild = childrenResponse.response.get(0);
            String birthdate = mChild.dataDiNascita;
            String dueDate = mChild.dataDiAttesa;

            // With autologin set and the user and both lists stored as JSON, a later start can
            // restore this state without logging in again.
            SharedPreferences preferences = mActivity.getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=preferences.edit();
            editor.putBoolean("autologin",true);
            editor.putString("user", new Gson().toJson(((LorletiaApplication) mActivity.getApplication()).mUser));
            editor.putString("pregnancy_list", new Gson().toJson(((LorletiaApplication) mActivity.getApplication()).mPregnancyList));
            editor.putString("children_list", new Gson().toJson(((LorletiaApplication) mActivity.getApplication()).mChildList));
            editor.apply();

            //Controllo se la data dell'utente è di un bambino o una gravidanza
            if (!dueDate.equals("")) {//se ha la dataDiAttesa
                // A due date means a pregnancy: the week screen opens as a new task with the back
                // stack cleared.
                resultIntent = new Intent(mActivity, PregnancyWeekActivity.class);
                resultIntent.putExtra("CHILD_ID", mChild.childId);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                publish();
            } else {

                // Birth dates arrive as day-month-year text, for example 07-03-2020 for 7 March
                // 2020.
                DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);
                DateTime date = new DateTime(formatter.parseDateTime(birthdate));
                DateTime timeNow = new DateTime(new Date());
                boolean isBetweenFiveSixMonths = false;
                // Both bounds are strict: a child born exactly five months ago is neither after
                // the five-month mark nor before it, so the child reaches the last branch.
                if (date.isBefore(timeNow.minusMonths(5)) && date.isAfter(timeNow.minusMonths(6))) {
                    isBetweenFiveSixMonths = true;
                }

                // For example, a child born three months ago is after now minus five months and
                // gets the first-months advice screen.
                if (date.isAfter(timeNow.minusMonths(5))) {
                    //meno di 5 mesi, primiMesi mode

                    resultIntent = new Intent(mActivity, ConsigliPrimiMesiActivity.class);
                    // The child branches open their screen with CLEAR_TOP and the chosen child's
                    // id, unlike the pregnancy branch, which starts a fresh task.
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    resultIntent.putExtra("CHILD_ID", mChild.childId);
                    publish();
                } else if (isBetweenFiveSixMonths) {
                    //tra 5 e 6 mesi

                    resultIntent = new Intent(mActivity, MenuFoodActivity.class);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    resultIntent.putExtra("CHILD_ID", mChild.childId);
                    publish();
                } else {
                    //più di 6 mesi, normal mode

                    resultIntent = new Intent(mActivity, MenuFoodActivity.class);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    resultIntent.putExtra("CHILD_ID", mChild.childId);
                    publish();
                }
            }
        } else {
            // A non-200 children response reports its message; no preferences are written and no
            // Intent is built.
            error = childrenResponse.error;
            publish();
        }
    }
}
