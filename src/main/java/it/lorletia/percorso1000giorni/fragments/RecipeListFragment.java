/*
 * Shows the recipes that match the stage filters stored on the application object and lets the
 * user narrow them by title. onCreateView sets up the list, the sticky headers and a
 * RecipeListPresenter. It then either shows an empty state prompting the user to choose filters,
 * or calls showRecycler, which joins the selected termIds into a string and asks the presenter for
 * recipes. Results arrive through onCompleteAPICall, which sorts them, shows them and attaches a
 * title search. onBackPressed makes the same empty-or-list choice again after the filters screen
 * has changed the selection.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.RecipesRecyclerAdapter;
import it.lorletia.percorso1000giorni.listeners.OnBackPressedListener;
import it.lorletia.percorso1000giorni.models.Recipe;
import it.lorletia.percorso1000giorni.models.Term;
import it.lorletia.percorso1000giorni.presenters.RecipeListPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;

public class RecipeListFragment extends Fragment implements OnBackPressedListener, RecipesRecyclerAdapter.RecipeClickListener {

    @Bind(R.id.search_layout)
    RelativeLayout mSearchLayout;
    @Bind(R.id.search_edit)
    EditText mSearchEdit;
    @Bind(R.id.empty_recipes_layout)
    LinearLayout mEmptyLayout;
    @Bind(R.id.empty_recipes_text)
    TextView mEmptyText;
    @Bind(R.id.empty_recipes_button)
    Button mEmptyButton;
    @Bind(R.id.recipes_recycler)
    RecyclerView mRecipesRecycler;
    @Bind(R.id.progress_spinner)
    ProgressBar mProgressBar;

    private RecipesRecyclerAdapter mAdapter;
    private RecipeListPresenter mPresenter;
    private View rootView;
    /**
     * Holds the last API result, sorted. The search filter always works from this list, never from
     * the filtered one.
     */
    private List<Recipe> mRecipeList = new ArrayList<>();
    /**
     * Holds the title-matching subset, shown while the search box has text.
     */
    private List<Recipe> mFilteredList = new ArrayList<>();
    private static final String FILTER_KEY = "FILTER_KEY";
    /**
     * Listens to search box text changes. It is replaced on each API result and released in
     * onDestroy.
     */
    private Subscription mSearchSubscription;

    public RecipeListFragment() {
        // Required empty public constructor
    }

    public static RecipeListFragment newInstance() {
        return new RecipeListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.recipe_list_layout, container, false);
        ButterKnife.bind(this, rootView);

        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        // Tints the spinner's indeterminate drawable white.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);

        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        mRecipesRecycler.setLayoutManager(lm);
        mAdapter = new RecipesRecyclerAdapter(mRecipeList, getActivity(), this);
        mRecipesRecycler.setAdapter(mAdapter);

        //HEADERS
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecipesRecycler.addItemDecoration(headersDecoration);
        // Add adapter listener for redrawing the headers in case of data changes
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // On every full data change the header decoration is invalidated, so the headers
                // are redrawn for the new list.
                headersDecoration.invalidateHeaders();
            }
        });

        // The presenter is created only once and kept when the view is recreated; it is
        // constructed with this fragment.
        if (mPresenter == null)
            mPresenter = new RecipeListPresenter(this);

        // With no filters selected, the search box and the list are made INVISIBLE, which keeps
        // their space, and the prompt to open the filters is shown.
        if (((LorletiaApplication) getActivity().getApplication()).recipeFiltersList.size() == 0) {
            mSearchLayout.setVisibility(View.INVISIBLE);
            mRecipesRecycler.setVisibility(View.INVISIBLE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyText.setTypeface(miso);
            mEmptyButton.setTypeface(eagleBold);
        } else {
            showRecycler(((LorletiaApplication) getActivity().getApplication()).recipeFiltersList);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the presenter and stops the search subscription so text events no longer reach
        // this fragment.
        if (mPresenter != null)
            mPresenter = null;
        if (mSearchSubscription != null)
            mSearchSubscription.unsubscribe();
    }

    private void showRecycler(List<Term> termList) {
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchEdit.setTypeface(LorletiaApplication.fontCache.get("miso"));
        mRecipesRecycler.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        // Builds the query from the term ids, each followed by a dash. For example, termIds 8 and
        // 11 give "8-11-", including the trailing dash.
        StringBuilder sb = new StringBuilder();
        for (Term term : termList) {
            sb.append(String.valueOf(term.termId));
            sb.append("-");
        }
        mPresenter.callRecipeAPI(sb.toString());
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.filter_button, R.id.empty_recipes_button})
    public void onGoToFilterPressed() {
        RecipeFiltersFragment fragment = RecipeFiltersFragment.newInstance();
        // The filters screen is added on top instead of replacing this one, so this fragment keeps
        // its views. The back-stack entry lets back navigation remove the filters screen.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        List<Term> selectedTermList = ((LorletiaApplication) getActivity().getApplication()).recipeFiltersList;
        // When the selection is empty the views are hidden with GONE here, whereas onCreateView
        // uses INVISIBLE.
        if (selectedTermList.size() != 0) {
            showRecycler(selectedTermList);
        } else {
            mSearchLayout.setVisibility(View.GONE);
            mRecipesRecycler.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onCompleteAPICall(List<Recipe> recipeList) {

        // Empties the old list object before the field is pointed at the new result. updateList
        // then hands the new list to the adapter.
        mRecipeList.clear();
        mRecipeList = recipeList;

        /*SORT BY STAGE*/
        Collections.sort(mRecipeList, (recipe, recipe2) -> {
            // Sorts in ascending order of each recipe's stage, using compareTo on the stage field.
            return recipe.stage.compareTo(recipe2.stage);
        });

        mAdapter.updateList(mRecipeList);

        /*TEXT EDIT*/
        if (mSearchSubscription != null)
            mSearchSubscription.unsubscribe();
        // The previous subscription is released first, so only one listener filters the latest
        // results.
        mSearchSubscription = RxTextView.textChangeEvents(mSearchEdit)
                .subscribe(event -> {
                    // Matches a substring of the title, ignoring case. For example, typing "pAs"
                    // keeps a recipe titled "Pasta al pomodoro". An empty box restores the full
                    // sorted list.
                    if (event.text().length() > 0) {
                        mFilteredList = Stream.of(mRecipeList).filter(recipe -> recipe.title.toLowerCase().contains(event.text().toString().toLowerCase())).collect(Collectors.toList());
                        mAdapter.updateList(mFilteredList);
                    } else
                        mAdapter.updateList(mRecipeList);
                });
    }

    public void onError(String error) {
        // The snackbar is anchored to the parent_layout view inside this fragment's own root.
        LorletiaUtils.showSnackbar(getActivity(), error, rootView.findViewById(R.id.parent_layout));
    }

    @Override
    public void recipeClicked(Recipe recipe) {
        RecipeDetailFragment fragment = RecipeDetailFragment.newInstance(recipe);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }
}
