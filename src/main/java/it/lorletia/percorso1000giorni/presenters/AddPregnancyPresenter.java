/*
 * Sends a request that adds an expected child to a user, carrying a due date in place of a birth
 * date, and reports the created child or an error to the owning activity. The constructor only
 * stores the activity. Each callAPIWithParams call builds a fresh adapter and service, fills a
 * string map from the form values, and subscribes with the work on the IO scheduler and the
 * callbacks on the main thread. The observer fills error or mAddedChild, and publish reads them to
 * pick the activity callback.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.activities.AddPregnancyActivity;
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

public class AddPregnancyPresenter {

    private AddPregnancyActivity mActivity;
    private String error;
    private Child mAddedChild;

    public AddPregnancyPresenter(AddPregnancyActivity addPregnancyActivity) {
        mActivity = addPregnancyActivity;
    }

    public void callAPIWithParams(UserLogin user, String childName,
                                  Integer childGender, String birthOrDueDate) {
        // Reset on every call so that an earlier failure does not make publish report an error
        // again for this request.
        error = null;

        RestAdapter restAdapter = LorletiaUtils.createRestAdapter();


        ChildrenService addChildService = restAdapter.create(ChildrenService.class);

        // The keys are the same ones AddChildPresenter sends. Here data_nascita is sent as an
        // empty string and the date argument fills data_attesa.
        Map<String, String> childData = new HashMap<>();
        childData.put("nome_bambino", childName);
        childData.put("sesso_bambino", String.valueOf(childGender));
        childData.put("field_stato", String.valueOf(user.profileState));
        childData.put("data_nascita", "");
        childData.put("data_attesa", birthOrDueDate);

        // This uses the same rx_addChild endpoint as AddChildPresenter; only the map contents
        // differ. This presenter does not show a progress bar.
        addChildService
                .rx_addChild(HardcodeData.cookie, user.userId, childData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(throwable->Log.e("ERROR",throwable.getLocalizedMessage()))
                .subscribe(new Observer<UserChildResponse>() {
            // Nothing to do here, because the outcome is already published from onNext or onError.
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

                // A null or non-200 code takes the error branch. For example, a code of 500 stores
                // the server's error text, and publish then calls onError.
                if (Integer.valueOf(200).equals(userChildResponse.code))
                    mAddedChild = userChildResponse.childCreated;
                else
                    error = userChildResponse.error;

                publish();
            }
        });



    }

   /**
    * Error takes priority over the child, and nothing is delivered while mActivity is null.
    */
   private void publish() {
        if (mActivity != null)
            if (error != null)
                mActivity.onError(error);
            else
               mActivity.onCompleteAPICall(mAddedChild);
    }


}
