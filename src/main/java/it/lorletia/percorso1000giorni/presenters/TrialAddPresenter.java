/*
 * Registers a trial child account with the server and reports the created child to the activity
 * that owns the presenter. callTrial sends the date, name and child type. A flatMap step then
 * reads the raw response: it captures a session cookie when none is held yet and converts the body
 * into a TrialResponse by hand. On success the observer records the child, replaces the
 * application's current user with one holding the trial id, and persists that user as JSON in
 * shared preferences. Network errors, conversion failures and the server's own error text all end
 * in publish, which picks onError or onCompleteAPICall.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.activities.TrialAddChildActivity;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.UserLogin;
import it.lorletia.percorso1000giorni.models.retrofit_response.TrialResponse;
import it.lorletia.percorso1000giorni.retrofit_services.TrialService;

import retrofit.RestAdapter;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TrialAddPresenter {

    /**
     * Reset at the start of callTrial so that an earlier failure does not mask a later success.
     */
    String error;
    private Child mChild;
    private TrialAddChildActivity mActivity;

    public TrialAddPresenter(TrialAddChildActivity activity) {
        mActivity = activity;
    }

    public void callTrial(Integer childType, String name, String date) {
        error = null;
        RestAdapter restAdapter = LorletiaUtils.createRestAdapter();
        TrialService service = restAdapter.create(TrialService.class);
        // The child type is sent as its decimal string, so 2 becomes "2".
        service.rx_addTrial(date, name, String.valueOf(childType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .flatMap(new Func1<Response, Observable<TrialResponse>>() {
                    @Override
                    public Observable<TrialResponse> call(Response response) {

                        // Keep the session cookie from the first response, then parse the body
                        if (HardcodeData.cookie == null) {
                            // The loop does not stop at the first match, so each Set-Cookie header
                            // overwrites the stored value and the last one seen is kept. Only the
                            // part before the first semicolon is kept: "sid=abc; Path=/" gives
                            // "sid=abc".
                            for (Header header : response.getHeaders()) {
                                if (header.getName().equals("Set-Cookie")) {
                                    String[] sessionCookies = header.getValue().split(";");
                                    SharedPreferences prefs = mActivity.getSharedPreferences(
                                            "lorletia_prefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    // The cookie goes both into preferences under cookies_pref and
                                    // into the global HardcodeData.cookie, which TermsPresenter
                                    // sends with its requests.
                                    editor.putString("cookies_pref", sessionCookies[0]);
                                    editor.apply();
                                    HardcodeData.cookie = sessionCookies[0];
                                }
                            }
                        }
                        // The service returns a raw Response so its headers can be read, which
                        // means the body is converted by hand here. A conversion failure is
                        // printed and passed on as the error.
                        GsonConverter converter = new GsonConverter(new Gson());
                        TrialResponse userResponse = null;
                        try {
                            userResponse = (TrialResponse) converter.fromBody(response.getBody(), TrialResponse.class);
                        } catch (ConversionException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }

                        return Observable.just(userResponse);
                    }
                })
                .subscribe(new Observer<TrialResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        error = e.getLocalizedMessage();
                        publish();
                    }

                    @Override
                    public void onNext(TrialResponse trialResponse) {
                        // Calling equals on the constant keeps the check from calling equals on
                        // the response's code itself.
                        if (Integer.valueOf(200).equals(trialResponse.code)) {
                            mChild = trialResponse.trialUser.child;
                            ((LorletiaApplication) mActivity.getApplication()).mUser = new UserLogin();
                            ((LorletiaApplication) mActivity.getApplication()).mUser.userId = trialResponse.trialUser.trialId;

                            SharedPreferences prefs = mActivity.getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            // The serialised user is stored under the "user" key, and apply writes
                            // it to storage asynchronously.
                            String jsonUser = new Gson().toJson(((LorletiaApplication) mActivity.getApplication()).mUser);
                            editor.putString("user", jsonUser);
                            editor.apply();
                        } else {
                            error = trialResponse.error;
                        }
                        publish();
                    }
                });
    }

    private void publish() {
        if(mActivity != null) {
            if (error != null) {
                mActivity.onError(error);
            } else {
                // This branch runs only after a successful response, which is where mChild is set.
                mActivity.onCompleteAPICall(mChild);
            }
        }
    }
}
