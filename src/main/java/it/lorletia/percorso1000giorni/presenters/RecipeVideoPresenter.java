/*
 * Fetches the recipe videos as soon as the presenter is created and passes either the list or an
 * error message to the fragment. The constructor subscribes with the request running on an io
 * thread and results arriving on the main thread. The observer writes videoList or error, and
 * publish then chooses the fragment callback from those fields.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.fragments.RecipeVideosListFragment;
import it.lorletia.percorso1000giorni.models.Video;
import it.lorletia.percorso1000giorni.models.retrofit_response.VideoResponse;
import it.lorletia.percorso1000giorni.retrofit_services.RecipesService;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecipeVideoPresenter {

    private RecipeVideosListFragment mFragment;

    private List<Video> videoList = new ArrayList<>();
    private String error;

    public RecipeVideoPresenter(RecipeVideosListFragment fragment) {
        mFragment = fragment;

        RecipesService recipeService = LorletiaUtils.createRestAdapter().create(RecipesService.class);

        // doOnSubscribe comes after subscribeOn, so the progress bar is shown on the thread that
        // builds the presenter rather than on the io thread.
        recipeService.rx_getRecipeVideo(HardcodeData.cookie)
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
                        // Success here is judged by an empty error string, not by a status code;
                        // any other text becomes the reported error.
                        if (videoResponse.error.equals(""))
                            videoList = videoResponse.videoList;
                        else
                            error = videoResponse.error;

                        publish();
                    }
                });
    }

    /**
     * Because this method is public, a caller can resend the stored outcome at any time. Before
     * any response arrives, error is null and the initial empty videoList is what gets sent.
     */
    public void publish() {
        if (mFragment != null)
        {
            if (error != null)
                mFragment.onError(error);
            else
                mFragment.onCompletedAPIServicesCall(videoList);
        }
    }
}
