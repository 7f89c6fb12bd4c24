/*
 * Loads the list of growth milestones as soon as the presenter is built and returns the list or an
 * error message to the fragment through publish. The request uses the shared rest adapter and the
 * stored session cookie, runs on the io scheduler and calls back on the main thread, showing the
 * progress bar while it runs.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.fragments.TappeCrescitaListFragment;
import it.lorletia.percorso1000giorni.models.Tappa;
import it.lorletia.percorso1000giorni.models.retrofit_response.TappeResponse;
import it.lorletia.percorso1000giorni.retrofit_services.TappeService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TappeCrescitaPresenter {
    private TappeCrescitaListFragment mFragment;
    private String error;
    /**
     * Empty until a 200 response arrives, so publish never passes null from an unsuccessful call.
     */
    private List<Tappa> tappeList = new ArrayList<>();

    public TappeCrescitaPresenter(TappeCrescitaListFragment fragment) {
        mFragment = fragment;

        RestAdapter mRestAdapter = LorletiaUtils.createRestAdapter();
        TappeService mService = mRestAdapter.create(TappeService.class);


        // subscribeOn takes effect wherever it sits in the chain, so the request runs on io even
        // though observeOn is listed first.
        mService.rx_getTappeCrescita(HardcodeData.cookie)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mFragment.showProgressBar(true))
                .doOnCompleted(() ->  mFragment.showProgressBar(false))
                .doOnError(e -> Log.e("ERROR",e.getLocalizedMessage()))
                .subscribe(new Observer<TappeResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // doOnCompleted does not fire on failure, so the progress bar is hidden
                        // here before the error is published.
                        mFragment.showProgressBar(false);
                        error = e.getLocalizedMessage();
                        publish();
                    }

                    @Override
                    public void onNext(TappeResponse tappeResponse) {
                        // Any code other than 200, including a missing one, is treated as a
                        // failure and carries the server's error text.
                        if (Integer.valueOf(200).equals(tappeResponse.code)) {
                            tappeList = tappeResponse.tappeList;
                        } else {
                            error = tappeResponse.error;
                        }
                        publish();
                    }
                });
    }

    /**
     * Skips delivery when no fragment is attached; a set error suppresses the list.
     */
    private void publish() {
        if (mFragment != null) {
            if (error != null)
                mFragment.onError(error);
            else {
                mFragment.onCompleteAPICall(tappeList);
            }
        }
    }
}
