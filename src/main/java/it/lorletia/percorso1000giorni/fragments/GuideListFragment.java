/*
 * Shows six guide titles as a vertical list and opens the matching guide screen when one is
 * tapped. onCreateView binds the recycler, then hands the title array and this fragment, as click
 * listener, to GuideRecyclerAdapter. The adapter reports a tap through guideClicked with a title
 * string. guideClicked compares that string with the same constants to choose which guide fragment
 * to add to the activity's container on the back stack. The constants therefore act both as row
 * names and as dispatch keys.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.GuideRecyclerAdapter;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuideChangeDayFragment;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuideChangeIngredientsFragment;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuideEditMenuFragment;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuideMenuFragment;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuidePregnancyFragment;
import it.lorletia.percorso1000giorni.fragments.guide_section.GuideShoppingListFragment;

public class GuideListFragment extends Fragment implements GuideRecyclerAdapter.GuideClickListener {

    /**
     * Each title is passed to the adapter and also matched in guideClicked, so editing one here
     * changes both the row and the string that must match.
     */
    private static final String MENU_GUIDE = "il menù per il tuo bambino";
    private static final String MENU_EDIT_GUIDE = "modifica menù";
    private static final String CHANGE_DAYS_GUIDE = "cambiare i giorni";
    private static final String CHANGE_INGREDIENTS_GUIDE = "modifica ingredienti";
    private static final String SHOPPING_LIST_GUIDE = "la lista della spesa";
    private static final String PREGNANCY_GUIDE = "gravidanza";

    @Bind(R.id.guide_recycler)
    RecyclerView mGuideRecycler;

    public static GuideListFragment newInstance() {
        return new GuideListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.guide_list_layout, container, false);
        ButterKnife.bind(this, rootView);

        // Array order is the order handed to the adapter; guideClicked does not depend on it,
        // since it matches by text.
        String[] guidePagesNames = {MENU_GUIDE,
                                    MENU_EDIT_GUIDE,
                                    CHANGE_DAYS_GUIDE,
                                    CHANGE_INGREDIENTS_GUIDE,
                                    SHOPPING_LIST_GUIDE,
                                    PREGNANCY_GUIDE};

        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        mGuideRecycler.setLayoutManager(lm);

        // Passing this makes guideClicked the callback for row taps.
        GuideRecyclerAdapter adapter = new GuideRecyclerAdapter(guidePagesNames, this);
        mGuideRecycler.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void guideClicked(String guide) {
        // Matching calls equals on the received string, so a null title would throw.
        if (guide.equals(MENU_GUIDE)) {
            GuideMenuFragment fragment = GuideMenuFragment.newInstance();
            // add, not replace, places the guide over this list in container_fragment_layout, and
            // addToBackStack(null) lets Back pop it to show the list again.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).addToBackStack(null).commit();
        } else if (guide.equals(MENU_EDIT_GUIDE)) {
            GuideEditMenuFragment fragment = GuideEditMenuFragment.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).addToBackStack(null).commit();
        } else if (guide.equals(CHANGE_DAYS_GUIDE)) {
            GuideChangeDayFragment fragment = GuideChangeDayFragment.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).addToBackStack(null).commit();
        } else if (guide.equals(CHANGE_INGREDIENTS_GUIDE)) {
            GuideChangeIngredientsFragment fragment = GuideChangeIngredientsFragment.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).addToBackStack(null).commit();
        } else if (guide.equals(SHOPPING_LIST_GUIDE)) {
            GuideShoppingListFragment fragment = GuideShoppingListFragment.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).addToBackStack(null).commit();
        } else {
            GuidePregnancyFragment fragment = GuidePregnancyFragment.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).addToBackStack(null).commit();
        }
    }
}
