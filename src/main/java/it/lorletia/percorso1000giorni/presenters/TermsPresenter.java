/*
 * Loads a child's list of terms as soon as the presenter is built, and lets the fragment update
 * them later, reporting every outcome back to that fragment. Both network calls run on the io
 * scheduler and deliver their results to the main thread. There the observers store either the
 * data or an error text in fields and then call one of two publish methods. The shared error field
 * decides which fragment callback runs, and a non-null error always wins over data. Because the
 * fetch starts in the constructor, the fragment's child id and the global cookie must be set
 * before the presenter is created.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.fragments.FaseAllattamentoMainFragment;
import it.lorletia.percorso1000giorni.models.Term;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.TermsResponse;
import it.lorletia.percorso1000giorni.retrofit_services.TermsService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TermsPresenter {

    private String error;
    private TermsService service;
    private List<Term> termList = new ArrayList<>();
    private FaseAllattamentoMainFragment mFragment;

    public TermsPresenter(FaseAllattamentoMainFragment fragment) {
        mFragment = fragment;
        RestAdapter restAdapter = LorletiaUtils.createRestAdapter();
        service = restAdapter.create(TermsService.class);
        // The request uses the stored session cookie and the child id read from the fragment at
        // construction time, so later changes to either do not affect this call.
        service.rx_getTerms(HardcodeData.cookie, mFragment.mChildId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .subscribe(new Observer<TermsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        error = e.getLocalizedMessage();
                        publish();
                    }

                    @Override
                    public void onNext(TermsResponse termsResponse) {
                        // Only a 200 code in the body counts as success; any other code keeps the
                        // previous list and forwards the server's error text.
                        if (termsResponse.code == 200) {
                            termList = termsResponse.termList;
                        } else {
                            error = termsResponse.error;
                        }
                        publish();
                    }
                });
    }

    public void updateTerms(String cookies, Integer childId, Integer nursingId, Integer stageId) {
        // Clearing the error first matters because the field is shared with the initial load; a
        // stale error would otherwise make a successful update report as a failure.
        error = null;
        service.rx_updateTerms(cookies, childId, nursingId, stageId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .subscribe(new Observer<StringResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ERROR", e.getLocalizedMessage());
                        // Transport failures are replaced by a fixed message for the user, while
                        // the original text only goes to the log.
                        error = "Si è verificato un problema nella ricezione dei dati";
                        publishUpdate();
                    }

                    @Override
                    public void onNext(StringResponse stringResponse) {
                        if (stringResponse.code == 200) {
                            publishUpdate();
                        } else {
                            error = stringResponse.error;
                            publishUpdate();
                        }
                    }
                });
    }

    /**
     * On success this reports completion without data, unlike publish, which hands over the term
     * list.
     */
    private void publishUpdate() {
        if(mFragment != null) {
            if (error != null) {
                mFragment.onError(error);
            } else {
                mFragment.onCompleteUpdateCall();
            }
        }
    }

    private void publish() {
        if(mFragment != null) {
            if (error != null) {
                mFragment.onError(error);
            } else {
                mFragment.onCompleteAPICall(termList);
            }
        }
    }
}
