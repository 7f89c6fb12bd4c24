/*
 * Loads general tips and recipe tips for the fragment's mChildId, merges them into one list and
 * passes the fragment either that list or an error message. The constructor starts both requests
 * through zip, createFullList appends into the shared fullTipsList, and publish reads fullTipsList
 * and error to choose the fragment callback.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.fragments.ConsigliPrimiMesiListFragment;
import it.lorletia.percorso1000giorni.models.Tip;
import it.lorletia.percorso1000giorni.models.retrofit_response.TipsResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ConsigliService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConsigliPrimiMesiPresenter {

    private String error;
    private ConsigliPrimiMesiListFragment consigliPrimiMesiListFragment;
    private List<Tip> fullTipsList = new ArrayList<>();

    public ConsigliPrimiMesiPresenter(ConsigliPrimiMesiListFragment consigliPrimiMesiListFragment){
        this.consigliPrimiMesiListFragment = consigliPrimiMesiListFragment;
        ConsigliService consigliService = LorletiaUtils.createRestAdapter().create(ConsigliService.class);

        // Only this request has its own schedulers, so its item is delivered on the main thread;
        // when it is the second of the pair to arrive, the zip function runs there too.
        Observable<TipsResponse> getTips = consigliService.rx_tips(consigliPrimiMesiListFragment.mChildId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<TipsResponse> getRecipes = consigliService.rx_recipeTips(consigliPrimiMesiListFragment.mChildId);

        Observable
                .zip(getTips, getRecipes, (tipsResponse, recipeTipsResponse) -> createFullList( tipsResponse.tipsList, recipeTipsResponse.tipsList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> consigliPrimiMesiListFragment.showProgressBar(true))
                .doOnCompleted(() -> consigliPrimiMesiListFragment.showProgressBar(false))
                .doOnError(throwable -> Log.e("ERROR",throwable.getLocalizedMessage()))
                .subscribe(new Observer<List<Tip>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's message is not used; the fragment always gets this fixed text.
                error = "Errore nella ricezione dei consigli";
                publish();
            }

            @Override
            public void onNext(List<Tip> tipsList) {
                // This is the same list object that createFullList returned, so the assignment
                // leaves the content of fullTipsList unchanged.
                fullTipsList = tipsList;
                publish();
            }
        });
    }
    private List<Tip> createFullList(List<Tip> tipsList, List<Tip> tipsRecipeList){
        // Tips come before recipe tips: 4 tips and 2 recipe tips give 6 items, with the recipe
        // tips at indices 4 and 5.
        fullTipsList.addAll(tipsList);
        fullTipsList.addAll(tipsRecipeList);
        return fullTipsList;
    }

    public void publish() {
        if(consigliPrimiMesiListFragment != null){
            if(error != null)
                consigliPrimiMesiListFragment.onError(error);
            else
                consigliPrimiMesiListFragment.onCompletedAPIServicesCall(fullTipsList);
        }
    }
}
