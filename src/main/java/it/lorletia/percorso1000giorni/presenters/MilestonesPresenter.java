/*
 * Fetches the milestone list once, when the presenter is built, and reports either the list or an
 * error message to the fragment. It builds its own RestAdapter on the staging endpoint instead of
 * using LorletiaUtils, and sends no session cookie. The request runs on an I/O thread and the
 * callbacks, including publish(), run on the main thread.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.fragments.MilestonesListFragment;
import it.lorletia.percorso1000giorni.models.Milestone;
import it.lorletia.percorso1000giorni.models.retrofit_response.MilestonesResponse;
import it.lorletia.percorso1000giorni.retrofit_services.DiaryService;

import java.util.List;

import retrofit.RestAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MilestonesPresenter {

    private MilestonesListFragment milestonesListFragment;
    private String error;
    private List<Milestone> milestoneList;

    public MilestonesPresenter(MilestonesListFragment milestonesListFragment) {
        this.milestonesListFragment = milestonesListFragment;

        // The endpoint is fixed to HardcodeData.URL_STAGING, independent of whatever
        // LorletiaUtils.createRestAdapter() is configured for.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(HardcodeData.URL_STAGING)
                .build();
        DiaryService diaryService = restAdapter.create(DiaryService.class);
        // observeOn is placed before subscribeOn, but subscribeOn still moves the request to an
        // I/O thread, and results arrive on the main thread.
        diaryService.rx_getMilestones().observeOn(AndroidSchedulers.mainThread()).subscribeOn
                (Schedulers.io())
                .doOnSubscribe(() -> milestonesListFragment.showProgressBar(true))
                .doOnCompleted(() -> milestonesListFragment.showProgressBar(false))
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .subscribe(new Observer<MilestonesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ERROR", e.getLocalizedMessage());
                        // The real cause is only logged; the fragment gets one fixed message for
                        // every transport or parsing failure.
                        error = "Errore nel caricamento dei dati";
                        publish();
                    }

                    @Override
                    public void onNext(MilestonesResponse milestonesResponse) {
                        // A non-200 code keeps the server's error text, which publish() shows
                        // instead of the list.
                        if (milestonesResponse.code == 200) {
                            milestoneList = milestonesResponse.milestoneList;
                        } else {
                            error = milestonesResponse.error;
                        }
                        publish();
                    }
                });
    }

    /**
     * The error takes precedence. When there is no error and the response had no list, the
     * fragment receives null.
     */
    private void publish(){
        if(milestonesListFragment != null){
            if(error != null){
                milestonesListFragment.onError(error);
            }else{
                milestonesListFragment.onCompleteLoadMilestoneList(milestoneList);
            }
        }
    }
}
