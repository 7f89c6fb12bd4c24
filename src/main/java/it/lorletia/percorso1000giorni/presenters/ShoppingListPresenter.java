/*
 * Fetches the shopping list for the fragment's child and week as soon as the presenter is built,
 * and hands the items or an error message back to the fragment through publish. The request runs
 * on the io scheduler with callbacks on the main thread, and the progress bar is shown on
 * subscribe and hidden on completion or error.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.fragments.ShoppingListTableFragment;
import it.lorletia.percorso1000giorni.models.ShoppingListItem;
import it.lorletia.percorso1000giorni.models.retrofit_response.ShoppingListResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ShoppingListService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShoppingListPresenter {
    private ShoppingListTableFragment mFragment;
    private String error;
    /**
     * Starts empty, so a publish without a successful response delivers an empty list rather than
     * null.
     */
    private List<ShoppingListItem> mItemList = new ArrayList<>();

    public ShoppingListPresenter(ShoppingListTableFragment fragment) {
        mFragment = fragment;

        // Builds its own adapter on the common endpoint rather than using
        // LorletiaUtils.createRestAdapter.
        RestAdapter mRestAdapter = new RestAdapter.Builder()
                .setEndpoint(HardcodeData.URL_STAGING).build();
        ShoppingListService mServices = mRestAdapter.create(ShoppingListService.class);

        // The fragment's mChildId and mWeekId must be set before the presenter is built, since
        // they are read here at construction.
        mServices.rx_getShoppingList(HardcodeData.cookie,mFragment.mChildId,mFragment.mWeekId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mFragment.showProgressBar(true))
                .doOnCompleted(() ->  mFragment.showProgressBar(false))
                .doOnError(e -> Log.e("ERROR",e.getLocalizedMessage()))
                .subscribe(new Observer<ShoppingListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hidden here because doOnCompleted does not run when the stream fails.
                        mFragment.showProgressBar(false);
                        error = e.getLocalizedMessage();
                        publish();
                    }

                    @Override
                    public void onNext(ShoppingListResponse shoppingListResponse) {
                        // Only a 200 code replaces the item list; any other code leaves the list
                        // as it was and sets error.
                        if (Integer.valueOf(200).equals(shoppingListResponse.code)) {
                            mItemList = shoppingListResponse.itemList;
                        } else {
                            error = shoppingListResponse.error;
                        }
                        publish();
                    }
                });
    }

    /**
     * Public, so the fragment can redeliver the last result; a set error always takes precedence
     * over the list.
     */
    public void publish() {
        if (mFragment != null) {
            if (error !=null)
                mFragment.onError(error);
            else
                mFragment.onCompleteAPICall(mItemList);
        }
    }
}
