/*
 * Saves a recipe vote as a favourite for the signed-in user and tells the recipe detail fragment
 * the result. callAPIFavorites reads the user id from the application object and calls the recipes
 * service with the cookie, recipe id, user id and vote. It shows the fragment's progress bar while
 * the request is open. Results come back on the main thread: a 200 code stores the server's
 * message and any other code stores its error, and publish forwards whichever applies.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.fragments.RecipeDetailFragment;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.retrofit_services.RecipesService;

import retrofit.RestAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddFavoriteRecipePresenter {


    private String error;
    private RecipeDetailFragment mFragment;
    private String okMessage;

    public AddFavoriteRecipePresenter(RecipeDetailFragment fragment) {
        mFragment = fragment;
    }

    /**
     * The fragment must be attached and the application must hold a user, because getActivity()
     * and mUser are both dereferenced to reach the user id.
     */
    public void callAPIFavorites(Integer mVotazione, Integer mIDRicetta) {

        // get the connected user ID
        Integer userId = ((LorletiaApplication) mFragment.getActivity().getApplication()).mUser.userId;

        // Build the REST service
        RestAdapter restAdapter = LorletiaUtils.createRestAdapter();


        RecipesService recipesService = restAdapter.create(RecipesService.class);
        // The service takes its arguments as cookie, recipe id, user id, vote, which is not the
        // order of this method's own parameters.
        recipesService.rx_add_Favorite(HardcodeData.cookie, mIDRicetta, userId, mVotazione)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mFragment.showProgressBar(true))
                .doOnCompleted(() -> mFragment.showProgressBar(false))
                .doOnError(throwable->Log.e("ERROR",throwable.getLocalizedMessage()))
                .subscribe(new Observer<StringResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                error = e.getLocalizedMessage();
                publish();
            }

            @Override
            public void onNext(StringResponse stringResponse) {
                // On success only the nested response.message is kept; it becomes the argument to
                // the fragment's onCompleteAPICall.
                if (stringResponse.code == 200)
                    okMessage = stringResponse.response.message;
                else
                    error = stringResponse.error;
                publish();
            }
        });

    }

    /**
     * Called from both onNext and onError, so each delivered event reaches exactly one of the
     * fragment's two callbacks.
     */
    private void publish() {
        if (mFragment != null)
            if (error != null)
                mFragment.onError(error);
            else
                mFragment.onCompleteAPICall(okMessage);
    }

}
