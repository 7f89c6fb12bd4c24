/*
 * Loads the plate menu for the fragment's child as soon as the presenter is built, and hands the
 * fragment either the plates sorted by type or an error message. The request sends the stored
 * session cookie and mChildId, runs on an I/O thread and delivers its result on the main thread.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.fragments.MenuChildFragment;
import it.lorletia.percorso1000giorni.models.Plate;
import it.lorletia.percorso1000giorni.models.retrofit_response.MenuFoodResponse;
import it.lorletia.percorso1000giorni.retrofit_services.MenuFoodService;

import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuFoodPresenter {
    private MenuChildFragment mFragment;
    String error;
    List<Plate> mPlateList;

    public MenuFoodPresenter(MenuChildFragment mFragment){
        this.mFragment = mFragment;

        MenuFoodService menuFoodServer = LorletiaUtils.createRestAdapter()
                .create(MenuFoodService.class);

        // subscribeOn affects the whole upstream wherever it is placed, so the request still runs
        // on the I/O thread even though observeOn comes first.
        menuFoodServer.rx_getMenu(HardcodeData.cookie, mFragment.mChildId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(()->mFragment.showProgressBar(true))
                .doOnCompleted(()->mFragment.showProgressBar(false))
                .doOnError(e->Log.e("Error", e.getLocalizedMessage())).subscribe(new
                        Observer<MenuFoodResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any transport or parsing failure is replaced by one fixed
                                // user-facing message.
                                error = "Si è verificato un errore nella ricezione dati";
                                publish();
                            }

                            @Override
                            public void onNext(MenuFoodResponse menuFoodResponse) {
                                if(menuFoodResponse.code == 200){
                                    mPlateList = menuFoodResponse.platesList;
                                    // Sorts the response's list in place, in ascending order of
                                    // each plate's type by natural compareTo ordering.
                                    Collections.sort(mPlateList, (p1,p2)->p1.type.compareTo(p2.type));
                                }else{
                                    error = menuFoodResponse.error;
                                }
                                publish();
                            }
                        });
    }

    /**
     * The error takes precedence. If a non-200 response carries a null error, the fragment gets
     * onCompletedAPICall with a null plate list.
     */
    final void publish(){
        if(mFragment != null){
            if(error != null){
                mFragment.onError(error);
            }else{
                mFragment.onCompletedAPICall(mPlateList);
            }
        }
    }
}
