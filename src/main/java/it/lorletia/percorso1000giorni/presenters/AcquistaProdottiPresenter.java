/*
 * Loads a shopping list for the activity's current child as soon as the presenter is built, and
 * hands the outcome back to that activity. The constructor builds a Retrofit adapter on the
 * staging endpoint, runs the request on the IO scheduler and delivers callbacks on the Android
 * main thread. It shows the progress bar on subscribe and hides it on completion. Each callback
 * stores either the item list or an error string in a field, then calls publish, which reads those
 * fields to choose between the activity's error and success methods.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.activities.AcquistaProdottiActivity;
import it.lorletia.percorso1000giorni.models.ShoppingListItem;
import it.lorletia.percorso1000giorni.models.retrofit_response.ShoppingListResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ShoppingListService;

import java.util.List;

import retrofit.RestAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AcquistaProdottiPresenter {

    private AcquistaProdottiActivity mActivity;
    private List<ShoppingListItem> mItemList;
    /**
     * When non-null, publish reports this text instead of mItemList.
     */
    private String error;

    public AcquistaProdottiPresenter(AcquistaProdottiActivity activity) {
        mActivity = activity;

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(HardcodeData.URL_STAGING)
                .build();


        final ShoppingListService shoppingListService = restAdapter.create(ShoppingListService.class);
        shoppingListService
                .rx_getShoppingList(HardcodeData.cookie, mActivity.mChildId, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(()->mActivity.showProgressBar(true))
                .doOnCompleted(() -> mActivity.showProgressBar(false))
                .doOnError(throwable->Log.e("ERROR",throwable.getLocalizedMessage()))
                .subscribe(new Observer<ShoppingListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                error = e.getLocalizedMessage();
                publish();
            }

            @Override
            public void onNext(ShoppingListResponse shoppingListResponse) {
                // Integer.valueOf(200).equals keeps a null code from throwing; a null or non-200
                // code falls into the error branch and stores the server's error text.
                if (Integer.valueOf(200).equals(shoppingListResponse.code))
                    mItemList = shoppingListResponse.itemList;
                else
                    error = shoppingListResponse.error;
                publish();
            }
        });
    }

    /**
     * Public, so callers can re-deliver the stored outcome; it does nothing while mActivity is
     * null.
     */
    public void publish() {
        if (mActivity != null)
            if (error != null)
                mActivity.onError(error);
            else
                mActivity.onCompleteAPICall(mItemList);
    }

}
