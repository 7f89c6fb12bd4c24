/*
 * Loads videos and tips for the fragment's mChildId in parallel and hands the fragment either one
 * merged list or an error message. zip passes both responses to createFullList, which fills the
 * shared fullVideoTipsList and error fields, and publish reads those fields to pick the fragment
 * callback.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import it.lorletia.percorso1000giorni.BasePresenter;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.fragments.ConsigliListFragment;
import it.lorletia.percorso1000giorni.models.retrofit_response.TipsResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.VideoResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ConsigliService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConsigliPresenter implements BasePresenter {

    private ConsigliListFragment consigliListFragment;
    private List<Object> fullVideoTipsList = new ArrayList<>();
    private String error;

    public ConsigliPresenter(ConsigliListFragment consigliListFragment){
        this.consigliListFragment = consigliListFragment;
        ConsigliService consigliService = LorletiaUtils.createRestAdapter().create(ConsigliService.class);
        // zip emits only once both requests have answered; if either one throws, createFullList is
        // skipped and the error branch runs instead.
        Observable
                .zip(consigliService.rx_video(consigliListFragment.mChildId), consigliService.rx_tips(consigliListFragment.mChildId),
                        (videoResponse, tipsResponse) -> createFullList(videoResponse, tipsResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> consigliListFragment.showProgressBar(true))
                .doOnCompleted(() -> consigliListFragment.showProgressBar(false))
                .doOnError(throwable -> Log.e("ERROR",throwable.getLocalizedMessage()))
                .subscribe(listTipsAndVideo -> publish(), throwable -> {
                    // doOnCompleted does not run after an error, so the progress bar is hidden
                    // here.
                    consigliListFragment.showProgressBar(false);
                    error = throwable.getLocalizedMessage();
                    publish();
                });
    }
    private List<?> createFullList(VideoResponse videoResponse, TipsResponse tipsResponse){
        // An empty error string marks a good response; if both fail, the tips error overwrites the
        // video one. Example: 3 videos and 2 tips give 5 items with the videos first; if the tips
        // fail, the 3 videos are still added but publish reports only the error.
        if(videoResponse.error.equals(""))
            fullVideoTipsList.addAll(Stream.of(videoResponse.videoList).collect(Collectors.<Object>toList()));
        else
            error = videoResponse.error;

        if(tipsResponse.error.equals(""))
            fullVideoTipsList.addAll(Stream.of(tipsResponse.tipsList).collect(Collectors.<Object>toList()));
        else
            error = tipsResponse.error;

        return fullVideoTipsList;
    }

    @Override
    public void publish() {
        // A set error takes precedence over the list.
        if(consigliListFragment != null){
            if(error != null)
                consigliListFragment.onError(error);
            else
                consigliListFragment.onCompletedAPIServicesCall(fullVideoTipsList);
        }
    }
}
