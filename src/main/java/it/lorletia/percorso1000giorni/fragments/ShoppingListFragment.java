/*
 * Shows the shopping list screen for one child. Two buttons choose this week or next week, and
 * each press places a table fragment for that child and week in container_fragment_layout.
 * newInstance puts the child and week ids in the arguments bundle and onCreate reads them. A
 * nonzero week id makes onCreateView add its table on first creation.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;

public class ShoppingListFragment extends Fragment {

    private static final String CHILD_KEY = "CHILD_KEY";
    private static final String WEEK_KEY = "WEEK_KEY";

    private Integer mChildId;
    private Integer mWeekId;


    //this week
    @Bind(R.id.this_week_button)
    Button mThisWeekButton;

    //next Week
    @Bind(R.id.next_week_button)
    Button mNextWeekButton;



    /**
     * putInt unboxes both arguments, so neither may be null. A week id of 0 gives a screen with no
     * table until a button is pressed.
     */
    public static ShoppingListFragment newInstance ( Integer childId, Integer weekId) {
        ShoppingListFragment shoppingListFragment = new ShoppingListFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(CHILD_KEY, childId);
        arguments.putInt(WEEK_KEY, weekId);

        shoppingListFragment.setArguments(arguments);

        return shoppingListFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 for a missing key. For the week id, that means onCreateView adds no
        // table.
        mChildId = getArguments().getInt(CHILD_KEY);
        mWeekId = getArguments().getInt(WEEK_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.shopping_list_layout, container, false);
        ButterKnife.bind(this, rootView);

        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");

        mThisWeekButton.setTypeface(eagleBold);
        mNextWeekButton.setTypeface(eagleBold);

        // A recreated screen gets its table back from the fragment manager.
        if(mWeekId != 0 && savedInstanceState == null) {
            ShoppingListTableFragment shoppingListTableFragment = ShoppingListTableFragment.newInstance(mChildId, mWeekId);
            // The activity's fragment manager looks up the container id among the activity's
            // views. addToBackStack lets back remove the table.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_fragment_layout, shoppingListTableFragment)
                    .addToBackStack(null)
                    .commit();
        }

        return rootView;
    }

    @OnClick({R.id.this_week_button, R.id.next_week_button})
    public void onWeekPressed(Button button) {
        // this_week_button loads week 1 and next_week_button loads week 2. Each press adds a new
        // table above any already shown and pushes another back-stack entry, so back removes them
        // one at a time.
        Integer weekToLoad = 1;
        if(button.getId() == R.id.next_week_button) {
            weekToLoad = 2;
        }

        ShoppingListTableFragment shoppingListTableFragment = ShoppingListTableFragment.newInstance(mChildId, weekToLoad);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fragment_layout, shoppingListTableFragment)
                .addToBackStack(null)
                .commit();
    }
}
