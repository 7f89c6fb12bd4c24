/*
 * Logs a user in, loads that user's children and picks the screen to open next. login() calls the
 * login endpoint on an I/O thread and keeps the session cookie from the Set-Cookie header. It
 * parses the body into a UserResponse, saves the user in the application object and in the
 * "lorletia_prefs" preferences, then requests the children list with that cookie. handleResponse()
 * splits and stores the children and builds resultIntent from the first child. Any failure is kept
 * in error, and publish() gives the activity either that error or the intent, checking error
 * first.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import it.lorletia.percorso1000giorni.BasePresenter;
import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.activities.AddChildActivity;
import it.lorletia.percorso1000giorni.activities.ConsigliPrimiMesiActivity;
import it.lorletia.percorso1000giorni.activities.LoginActivity;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.activities.PregnancyWeekActivity;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserChildrenResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserResponse;
import it.lorletia.percorso1000giorni.retrofit_services.UserLoginService;

import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter implements BasePresenter {

    private LoginActivity activity;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPref;
    /**
     * Last failure message; while it is non-null, publish() reports it and ignores resultIntent.
     */
    private String error;
    /**
     * Next screen to open; only handleResponse() sets it.
     */
    private Intent resultIntent;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
        sharedPref = this.activity.getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE);
    }

    public void login() {
        // Cleared first so that a failure from an earlier attempt cannot take precedence in
        // publish() over this attempt's result.
        error = null;
        UserLoginService userLoginService = LorletiaUtils.createRestAdapter()
                .create(UserLoginService.class);
        // subscribeOn puts the network call on an I/O thread; the operators after observeOn run on
        // the main thread, so they can touch the activity and its views.
        userLoginService.rx_loginUser(activity.getUsername(), activity.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()-> {
                    activity.showProgressBar(true);
                })
                .doOnCompleted(()-> activity.showProgressBar(false))
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .flatMap(response -> {
                    // The cookie is read only while none is held. Only the part before the first
                    // ';' is kept, so "SID=abc; Path=/" gives "SID=abc". It is stored both in
                    // preferences and in HardcodeData.cookie for later requests.
                    if(HardcodeData.cookie == null) {
                        for (Header header : response.getHeaders()) {
                            if (header.getName().equals("Set-Cookie")) {
                                String[] sessionCookies = header.getValue().split(";");
                                editor = sharedPref.edit();
                                editor.putString("cookies_pref", sessionCookies[0]);
                                editor.apply();
                                HardcodeData.cookie = sessionCookies[0];
                            }
                        }
                    }
                    // The endpoint returns a raw Response, so the body is parsed here. A
                    // ConversionException is turned into an error on the stream, which
                    // onErrorResumeNext then publishes.
                    GsonConverter converter = new GsonConverter(new Gson());
                    UserResponse userResponse = null;
                    try {
                        userResponse = (UserResponse) converter.fromBody(response.getBody(),
                                UserResponse.class);
                    } catch (ConversionException e) {
                        e.printStackTrace();
                        return Observable.error(e);
                    }
                    return Observable.just(userResponse);
                })
                .concatMap(userResponse -> {
                    // Starts empty so that a rejected login emits no children item and the chain
                    // ends right after publishing the error.
                    Observable<UserChildrenResponse> userChildrenResponseObservable = Observable.empty();
                    // Comparing through Integer.equals avoids unboxing a null code; a null code is
                    // handled as a failure in the else branch.
                    if (Integer.valueOf(200).equals(userResponse.code)) {
                        ((LorletiaApplication) activity.getApplication())
                                .mUser = userResponse.userLogin;
                        editor = sharedPref.edit();
                        //Save user into pref
                        String json = new Gson().toJson(userResponse.userLogin);
                        editor.putString("user", json);
                        editor.putBoolean("autologin", true);
                        // commit() writes synchronously, so the saved user and the autologin flag
                        // are on disk before the children request starts.
                        editor.commit();
                        userChildrenResponseObservable = userLoginService.rx_userChildren(HardcodeData.cookie,
                                userResponse.userLogin.userId);
                    } else {
                        error = userResponse.error;
                        publish();
                    }
                    return userChildrenResponseObservable;
                })
                .onErrorResumeNext(e -> {
                    error = e.getLocalizedMessage();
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
                handleResponse(userChildrenResponse);
            }
        });
    }

    @Override
    public void publish() {
        if(activity != null){
            if(error != null){
                activity.onError(error);
            }else if(resultIntent != null){
                activity.onCompletedAPIServicesCall(resultIntent);
            }
        }
    }

    /**
     * On a 200 code, each child goes into the application's pregnancy list when it has an empty
     * birth date, otherwise into its child list. The lists are appended to, not cleared. Both are
     * saved as JSON, and the destination is then chosen from the first child in the response.
     */
    private void handleResponse(UserChildrenResponse userChildrenResponse){
        if(Integer.valueOf(200).equals(userChildrenResponse.code)) {
            //Assegno i children dentro 2 array distinti basandomi sulla data di nascita
            //se la data di nascita è assente -> è una gravidanza
            for (Child c : userChildrenResponse.response) {
                if (c.dataDiNascita.equals("")){
                    ((LorletiaApplication)activity.getApplication()).mPregnancyList.add(c);
                }else{
                    ((LorletiaApplication)activity.getApplication()).mChildList.add(c);
                }
            }
            editor = sharedPref.edit();
            String pregnancyListJson = new Gson().toJson( ((LorletiaApplication)activity.getApplication()).mPregnancyList);
            editor.putString("pregnancy_list",pregnancyListJson);

            String childrenListJson = new Gson().toJson( ((LorletiaApplication)activity.getApplication()).mChildList);
            editor.putString("children_list",childrenListJson);
            editor.apply();

            // With no children the user is sent to add one, and the date checks below are never
            // reached.
            if (userChildrenResponse.response.isEmpty()) {
                // No child yet: the user adds one first, as registration and the trial ask for one.
                resultIntent = new Intent(activity, AddChildActivity.class);
                publish();
                return;
            }
            Child selectedChild = userChildrenResponse.response.get(0); // here 0 represent the selected child position
            String birthdate = selectedChild.dataDiNascita;

            // Here a pregnancy is recognised by a non-empty expected date (dataDiAttesa), not by
            // the empty birth date used in the loop above.
            if(!selectedChild.dataDiAttesa.equals("")){
                //Intent in base ai settimane di gravidanza
                resultIntent = new Intent(activity, PregnancyWeekActivity.class);
                resultIntent.putExtra("CHILD_ID", selectedChild.childId);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back does not
                // return to the login screen.
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                publish();
            }else{
                DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale
                        .ITALY);
                // The birth date is parsed as midnight of that day and compared with the current
                // time minus five months. A child born three months ago goes to
                // ConsigliPrimiMesiActivity and one born six months ago goes to MenuFoodActivity.
                // One born exactly five calendar months ago falls before the cutoff's time of day,
                // so it also goes to MenuFoodActivity.
                DateTime dt = new DateTime(dtf.parseDateTime(birthdate));
                if(dt.isAfter(new DateTime(new Date()).minusMonths(5))){
                    resultIntent = new Intent(activity, ConsigliPrimiMesiActivity.class);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    resultIntent.putExtra("CHILD_ID", selectedChild.childId);
                    publish();
                }else{
                    resultIntent = new Intent(activity, MenuFoodActivity.class);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    resultIntent.putExtra("CHILD_ID", selectedChild.childId);
                    publish();
                }
            }
        } else{
            // A non-200 children response is reported through its own error text.
            error = userChildrenResponse.error;
            publish();
        }
    }
}
