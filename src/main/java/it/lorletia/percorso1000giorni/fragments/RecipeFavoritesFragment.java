/*
 * Shows a list of recipes in a RecyclerView, or an empty-state message when the list is empty, and
 * opens a RecipeDetailFragment over itself when a row is tapped. onCreateView inflates and binds
 * the layout, tints the spinner white and creates a FavoritesRecipesPresenter once for this
 * fragment. The list arrives through onCompleteAPICall, while showProgressBar and onError show
 * loading and failure.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.FavoritesRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Recipe;
import it.lorletia.percorso1000giorni.presenters.FavoritesRecipesPresenter;

import java.util.List;

public class RecipeFavoritesFragment extends Fragment implements FavoritesRecyclerAdapter.RecipeClickListener{

    @Bind(R.id.favorites_recycler)
    RecyclerView mFavoritesRecycler;

    @Bind(R.id.progress_spinner)
    ProgressBar mProgressBar;

    @Bind(R.id.empty_favorites_text)
    TextView mEmptyFavoritesText;

    private View rootView;

    private FavoritesRecipesPresenter mPresenter;

    public static RecipeFavoritesFragment newInstance() {
        return new RecipeFavoritesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.favorites_recipes_layout, container, false);
        ButterKnife.bind(this, rootView);

        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);

        // Created only when null, so the presenter outlives view recreations of the same fragment
        // instance.
        if (mPresenter == null)
            mPresenter = new FavoritesRecipesPresenter(this);

        return rootView;
    }

    /**
     * An empty list shows the message, in the content font, and hides the recycler. Otherwise each
     * call installs a new layout manager and a new adapter, replacing any previous list, and
     * passes this fragment as the row click listener. Views must already be bound.
     */
    public void onCompleteAPICall(List<Recipe> recipeList) {
        if (recipeList.size() == 0) {
            mEmptyFavoritesText.setVisibility(View.VISIBLE);
            mEmptyFavoritesText.setTypeface(LorletiaApplication.fontCache.get("miso"));
            mFavoritesRecycler.setVisibility(View.GONE);
        } else {
            RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
            mFavoritesRecycler.setLayoutManager(lm);
            FavoritesRecyclerAdapter adapter = new FavoritesRecyclerAdapter(recipeList, getActivity(), this);
            mFavoritesRecycler.setAdapter(adapter);
        }
    }

    public void onError(String message) {
        LorletiaUtils.showSnackbar(getActivity(), message, rootView.findViewById(R.id.parent_layout));
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void recipeClicked(Recipe recipe) {
        RecipeDetailFragment fragment = RecipeDetailFragment.newInstance(recipe);
        // add, not replace, keeps this list underneath the detail view. addToBackStack(null) lets
        // Back pop the detail and show the list again.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).addToBackStack(null).commit();
    }
}
