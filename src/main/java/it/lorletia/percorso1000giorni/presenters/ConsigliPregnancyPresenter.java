/*
 * Fetches pregnancy tips for the fragment's child as soon as the presenter is created, and passes
 * them, or a fixed error text, to the fragment. The constructor builds the adapter through
 * LorletiaUtils, subscribes on the IO scheduler, observes on the main thread and toggles the
 * fragment's progress bar around the call. The observer writes fullTipsList or error, then publish
 * hands the stored value to the fragment.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.fragments.ConsigliPregnancyFragment;
import it.lorletia.percorso1000giorni.models.Tip;
import it.lorletia.percorso1000giorni.models.retrofit_response.TipsResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ConsigliService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConsigliPregnancyPresenter {

    private String error;
    /**
     * Starts as an empty list and is replaced wholesale by the response's list, which becomes null
     * if the response carries none.
     */
    private List<Tip> fullTipsList = new ArrayList<>();
    private ConsigliPregnancyFragment consigliPregnancyFragment;

    public ConsigliPregnancyPresenter(ConsigliPregnancyFragment fragment) {

        consigliPregnancyFragment = fragment;

        // Build the REST service
        RestAdapter restAdapter = LorletiaUtils.createRestAdapter();


        ConsigliService multiService = restAdapter.create(ConsigliService.class);
        multiService
                .rx_recipeTips(fragment.mChildId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> consigliPregnancyFragment.showProgressBar(true))
                .doOnCompleted(() -> consigliPregnancyFragment.showProgressBar(false))
                .doOnError(throwable->Log.e("ERROR",throwable.getLocalizedMessage()))
                .subscribe(new Observer<TipsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's own message is dropped here, so the fragment always sees
                        // this fixed text; doOnError above still logs the detail.
                        error = "Errore nella ricezione dei consigli";
                        publish();
                    }

                    @Override
                    public void onNext(TipsResponse tipsResponse) {
                        // No status code is checked, so any delivered response counts as success.
                        fullTipsList = tipsResponse.tipsList;
                        publish();
                    }
                });


    }

    /**
     * Public, so the fragment can ask for the stored result again; the error text wins over the
     * tips list once it is set.
     */
    public void publish() {
        if (consigliPregnancyFragment != null)
            if (error != null)
                consigliPregnancyFragment.onError(error);
            else
                consigliPregnancyFragment.onCompletedAPIServicesCall(fullTipsList);

    }
}
