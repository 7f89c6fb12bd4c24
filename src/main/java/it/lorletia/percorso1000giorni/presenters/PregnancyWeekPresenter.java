/*
 * Loads the pregnancy articles for the activity's child as soon as the presenter is built, and
 * hands either the list or an error message back to that activity. The constructor creates the
 * REST service, runs the request on an io thread and delivers results on the Android main thread.
 * The observer stores the outcome in the articleList and error fields and then calls publish,
 * which picks the activity callback from those two fields. Because error is never cleared, a
 * stored error takes precedence over any list.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.activities.PregnancyWeekActivity;
import it.lorletia.percorso1000giorni.models.PregnancyArticle;
import it.lorletia.percorso1000giorni.models.retrofit_response.PregnancyArticleResponse;
import it.lorletia.percorso1000giorni.retrofit_services.PregnancyService;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PregnancyWeekPresenter {

    private PregnancyWeekActivity mActivity;

    private List<PregnancyArticle> articleList = new ArrayList<>();
    private String error;

    public PregnancyWeekPresenter(PregnancyWeekActivity activity) {
        mActivity = activity;

        PregnancyService pregnancyService = LorletiaUtils.createRestAdapter().create(PregnancyService.class);

        // The request starts inside the constructor, so mChildId must already be set on the
        // activity when it creates this presenter.
        pregnancyService.rx_getPregnancyArticles(HardcodeData.cookie, mActivity.mChildId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mActivity.showProgressBar(true))
                .doOnCompleted(() -> mActivity.showProgressBar(false))
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .subscribe(new Observer<PregnancyArticleResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        error = e.getLocalizedMessage();
                        publish();
                    }

                    @Override
                    public void onNext(PregnancyArticleResponse pregnancyArticleResponse) {
                        // Only code 200 counts as success; any other code stores the server's
                        // error text, which publish reports instead of the list.
                        if (pregnancyArticleResponse.code == 200) {
                            articleList = pregnancyArticleResponse.articleList;
                        } else {
                            error = pregnancyArticleResponse.error;
                        }
                        publish();
                    }
                });

    }

    /**
     * Sends error through onError when it is non-null and articleList otherwise; nothing is
     * delivered when mActivity is null.
     */
    private void publish() {
        if (mActivity != null) {
            if (error != null)
                mActivity.onError(error);
            else
                mActivity.onCompletedAPICall(articleList);
        }
    }
}
