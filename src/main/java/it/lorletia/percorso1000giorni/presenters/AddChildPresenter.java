/*
 * Sends a request that adds a child with a birth date to a user, and reports the created child or
 * an error to the owning activity. The constructor only stores the activity. Each
 * callAPIWithParams call builds a fresh adapter and service, packs the form values into a string
 * map, and subscribes with the work on the IO scheduler and the callbacks on the main thread. The
 * observer writes into the error and mAddedChild fields, and publish reads them to choose the
 * activity callback.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.activities.AddChildActivity;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.UserLogin;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserChildResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ChildrenService;

import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddChildPresenter {

    private AddChildActivity mActivity;
    private String error;
    private Child mAddedChild;

    public AddChildPresenter(AddChildActivity addChildActivity) {
        mActivity = addChildActivity;
    }

    public void callAPIWithParams(UserLogin user, String childName,
                                  Integer childGender, String childBirthdate) {

        // Reset on every call so that a failure from an earlier call does not make publish report
        // an error for this one.
        error = null;
        RestAdapter restAdapter = LorletiaUtils.createRestAdapter();


        ChildrenService addChildService = restAdapter.create(ChildrenService.class);

        Map<String, String> childData = new HashMap<>();
        childData.put("nome_bambino", childName);
        // Gender and profile state are sent as text; String.valueOf turns a null Integer into the
        // string "null" rather than throwing.
        childData.put("sesso_bambino", String.valueOf(childGender));
        childData.put("field_stato", String.valueOf(user.profileState));
        childData.put("data_nascita", childBirthdate);
        // data_attesa is still sent, as an empty string, while the date argument goes in
        // data_nascita.
        childData.put("data_attesa", "");

        addChildService
                .rx_addChild(HardcodeData.cookie, user.userId, childData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(throwable->Log.e("ERROR",throwable.getLocalizedMessage()))
                .subscribe(new Observer<UserChildResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                error = e.getLocalizedMessage();
                publish();
            }

            @Override
            public void onNext(UserChildResponse userChildResponse) {

                // A null or non-200 code takes the error branch. For example, a code of 400 stores
                // userChildResponse.error, and publish then calls onError.
                if (Integer.valueOf(200).equals(userChildResponse.code))
                    mAddedChild = userChildResponse.childCreated;
                else
                    error = userChildResponse.error;

                publish();
            }
        });
    }

   /**
    * Called from both onNext and onError, so each delivered event reaches exactly one of the
    * activity's two callbacks.
    */
   private void publish() {
        if (mActivity != null)
            if (error != null)
                mActivity.onError(error);
            else
               mActivity.onCompleteAPICall(mAddedChild);
    }


}
