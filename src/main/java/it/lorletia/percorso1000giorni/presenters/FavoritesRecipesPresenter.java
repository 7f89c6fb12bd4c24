/*
 * Fetches the current user's favorite recipes and hands the fragment either the list or an error
 * message. The constructor starts the request and toggles the fragment's progress bar around it;
 * the observer fills mRecipesList or error, and publish reads them to pick the fragment callback.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.fragments.RecipeFavoritesFragment;
import it.lorletia.percorso1000giorni.models.Recipe;
import it.lorletia.percorso1000giorni.models.retrofit_response.RecipeListResponse;
import it.lorletia.percorso1000giorni.retrofit_services.RecipesService;

import java.util.List;

import retrofit.RestAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoritesRecipesPresenter {
    private List<Recipe > mRecipesList;
    private RecipeFavoritesFragment mFragment;
    private String error;

    public FavoritesRecipesPresenter(RecipeFavoritesFragment mFragment){
        this.mFragment = mFragment;
        RestAdapter restAdapter =  LorletiaUtils.createRestAdapter();
        RecipesService recipesService= restAdapter.create(RecipesService.class);
        // The user id comes from LorletiaApplication through getActivity(), so the fragment must
        // be attached to an activity when the presenter is built; otherwise getActivity() returns
        // null and this line throws.
        recipesService.rx_getFavorites(HardcodeData.cookie, ((LorletiaApplication)mFragment.getActivity().getApplication()).mUser.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(()-> mFragment.showProgressBar(true))
                .doOnCompleted(() -> mFragment.showProgressBar(false))
                .doOnError(throwable -> Log.e("ERROR", throwable.getLocalizedMessage()))
                .subscribe(new Observer<RecipeListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The throwable's localized message becomes the text shown by the fragment.
                error = e.getLocalizedMessage();
                publish();
            }

            @Override
            public void onNext(RecipeListResponse recipeListResponse) {
                // Any code other than 200 leaves mRecipesList null and reports the response's
                // error; publish runs once either way.
                if(recipeListResponse.code== 200)
                    mRecipesList = recipeListResponse.recipeList;
                else
                    error = recipeListResponse.error;

                publish();
            }
        });
    }

    private void publish() {
        if(mFragment != null){
            // An error takes precedence over the list.
            if(error != null)
                mFragment.onError(error);
            else
                mFragment.onCompleteAPICall(mRecipesList);
        }
    }
}
