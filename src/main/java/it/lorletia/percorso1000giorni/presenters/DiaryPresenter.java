/*
 * Fetches the diary entries for the activity's mChildId and hands the activity either the list or
 * an error message. The request is built in the constructor and starts at once; its observer
 * stores the result in diaryList or error, and publish reads them to pick the activity callback.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.activities.DiaryActivity;
import it.lorletia.percorso1000giorni.models.Diary;
import it.lorletia.percorso1000giorni.models.retrofit_response.DiaryResponse;
import it.lorletia.percorso1000giorni.retrofit_services.DiaryService;

import java.util.List;

import retrofit.RestAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiaryPresenter {
    private DiaryActivity activity;
    private List<Diary> diaryList;
    private String error;
    public DiaryPresenter(DiaryActivity activity){
        this.activity = activity;
        RestAdapter restAdapter =  new RestAdapter.Builder()
                .setEndpoint(HardcodeData.URL_STAGING)
                .build();
        DiaryService diaryService= restAdapter.create(DiaryService.class);
        // The request sends HardcodeData.cookie along with the child id.
        diaryService.rx_getDiary(HardcodeData.cookie, activity.mChildId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(throwable -> Log.e("ERROR", throwable.getLocalizedMessage()))
        .subscribe(new Observer<DiaryResponse>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Request failures get this fixed text instead of the throwable's message.
                error = "Problemi nella ricezione dei dati";
                publish();
            }
            @Override
            public void onNext(DiaryResponse diaryResponse) {
                // A response with any code other than 200 is reported through its own error field,
                // so diaryList stays null in that case.
                if (diaryResponse.code== 200) {
                    DiaryPresenter.this.diaryList = diaryResponse.diaryList;
                    publish();
                } else {
                    error = diaryResponse.error;
                    publish();
                }
            }
        });
    }
    private void publish() {
        if(activity != null){
            // An error is sent in preference to the list.
            if(error != null)
                activity.onError(error);
            else
                activity.onCompletedTask(diaryList);
        }
    }
}
