/*
 * Fetches the video list for a child as soon as the presenter is built and hands it, or an error
 * text, to the owning fragment. The request runs on the io scheduler with results on the main
 * thread. The fragment's progress bar is shown when the subscription starts and hidden when the
 * stream completes. The observer stores the list or the error in fields and calls publish, which
 * reports the error whenever one is set.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.fragments.VideoListFragment;
import it.lorletia.percorso1000giorni.models.Video;
import it.lorletia.percorso1000giorni.models.retrofit_response.VideoResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ConsigliService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoListPresenter {

    private VideoListFragment mFragment;
    private List<Video> videoList = new ArrayList<>();
    private String error;

    public VideoListPresenter(VideoListFragment fragment) {
        mFragment = fragment;

        // Uses its own adapter on the common endpoint with FULL logging, so headers and bodies of
        // these calls are logged.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(HardcodeData.URL_STAGING)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        ConsigliService service = restAdapter.create(ConsigliService.class);
        // The child id is read from the fragment only once, when the presenter is constructed.
        service.rx_video(mFragment.mChildId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
               .doOnSubscribe(() -> mFragment.showProgressBar(true))
                .doOnCompleted(() -> mFragment.showProgressBar(false))
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .subscribe(new Observer<VideoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        error = e.getLocalizedMessage();
                        publish();
                    }

                    @Override
                    public void onNext(VideoResponse videoResponse) {
                        // Success is judged by the error text being empty, not by a status code;
                        // any other text is passed on to the fragment.
                        if (videoResponse.error.equals("")) {
                            videoList = videoResponse.videoList;
                        } else {
                            error = videoResponse.error;
                        }
                        publish();
                    }
                });
    }

    /**
     * This method is public, so the fragment can receive the last stored list or error again
     * without a new request.
     */
    public void publish() {
        if(mFragment != null) {
            if (error != null) {
                mFragment.onError(error);
            } else {
                mFragment.onCompletedAPIServicesCall(videoList);
            }
        }
    }
}
