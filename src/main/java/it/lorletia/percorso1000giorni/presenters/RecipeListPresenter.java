/*
 * Fetches, on demand, the recipe list that matches a filter string and reports either the list or
 * an error back to a fragment. Each call to callRecipeAPI builds the service and the request, runs
 * the call on an io thread and hands results to the observer on the main thread. The observer
 * records the outcome in the shared recipeList and error fields and then calls publish, which
 * chooses the fragment callback from them.
 */
package it.lorletia.percorso1000giorni.presenters;

import android.util.Log;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.fragments.RecipeListFragment;
import it.lorletia.percorso1000giorni.models.Recipe;
import it.lorletia.percorso1000giorni.models.retrofit_response.RecipeListResponse;
import it.lorletia.percorso1000giorni.retrofit_services.RecipesService;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecipeListPresenter {

    private RecipeListFragment mFragment;

    private List<Recipe> recipeList;
    private String error;

    public RecipeListPresenter(RecipeListFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Each call creates a new adapter and a new subscription, and passes filters unchanged into
     * the request.
     */
    public void callRecipeAPI(String filters) {
        RecipesService recipeService = LorletiaUtils.createRestAdapter().create(RecipesService.class);

        recipeService.rx_getAllRecipes(HardcodeData.cookie, filters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mFragment.showProgressBar(true))
                .doOnCompleted(() -> mFragment.showProgressBar(false))
                .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                .subscribe(new Observer<RecipeListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress bar is hidden here because doOnCompleted, which hides it on
                        // success, does not run when the stream fails.
                        mFragment.showProgressBar(false);
                        error = e.getLocalizedMessage();
                        publish();
                    }

                    @Override
                    public void onNext(RecipeListResponse recipeListResponse) {
                        // Comparing through Integer.valueOf(200).equals treats a null code as a
                        // failure instead of throwing. Resetting error on success lets a later
                        // successful call clear an error left by an earlier one.
                        if (Integer.valueOf(200).equals(recipeListResponse.code)) {
                            recipeList = recipeListResponse.recipeList;
                            error = null;
                        } else
                            error = recipeListResponse.error;

                        publish();
                    }
                });

    }

    /**
     * Reports a non-null error first, otherwise hands recipeList to the fragment; nothing is
     * delivered when mFragment is null.
     */
    private void publish() {
        if (mFragment != null) {
            if (error != null)
                mFragment.onError(error);
            else
                mFragment.onCompleteAPICall(recipeList);
        }

    }

}
