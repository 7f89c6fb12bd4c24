/*
 * Builds the profile screen: a button for editing user data, plus one shopping-list block for each
 * child born more than five months ago. Children come from the application's shared mChildList.
 * Each block's two buttons carry a pair of child id and week number as their tag, and one shared
 * listener reads that tag to start the shopping-list activity. The edit button adds the user-data
 * fragment on top with a back-stack entry.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.ShoppingListActivity;
import it.lorletia.percorso1000giorni.models.Child;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ProfiloFragment extends Fragment {

    @Bind(R.id.modifica_dati_button) Button mModificaDati;
    @Bind(R.id.shopping_lists_layout) LinearLayout mShoppingListsLayout;
    /**
     * A single listener serves every week button, because the per-button data lives in each view's
     * tag rather than in the listener.
     */
    View.OnClickListener weekClickListener = view -> onWeekButtonClick(view);

    public static ProfiloFragment newInstance() {
        return new ProfiloFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.profilo_fragment, container, false);
        ButterKnife.bind(this, rootView);

        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        mModificaDati.setTypeface(eagleBold);

        // Read on every onCreateView, so the blocks reflect the list as it is at that moment. An
        // empty list leaves the container with no blocks.
        List<Child> childrenList = ((LorletiaApplication)getActivity().getApplication()).mChildList;

        for (int i = 0; i < childrenList.size(); i++) {

            Child child = childrenList.get(i);

            DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);
            // Parses the birth date with the same dd-MM-yyyy pattern used elsewhere; a
            // non-matching string makes Joda throw IllegalArgumentException.
            DateTime birthDt = new DateTime(dtf.parseDateTime(child.dataDiNascita));
            DateTime nowDt = new DateTime(new Date());

            // Strict comparison against now minus five months. A child born six months ago gets a
            // block, while one born four months ago is skipped.
            if (birthDt.isBefore(nowDt.minusMonths(5))) {

                // attachToRoot is false, so the block is attached only by the explicit addView
                // into mShoppingListsLayout below.
                LinearLayout shoppingLayout = (LinearLayout)inflater.inflate(R.layout.shopping_list_profilo_layout, container, false);

                TextView nameShoppingText = (TextView)shoppingLayout.findViewById(R.id.shopping_list_name_text);
                Button thisWeekButton = (Button)shoppingLayout.findViewById(R.id.this_week_button);
                Button nextWeekButton = (Button)shoppingLayout.findViewById(R.id.next_week_button);

                nameShoppingText.setTypeface(LorletiaApplication.fontCache.get("miso"));
                thisWeekButton.setTypeface(eagleBold);
                // The second value is the week number passed on as WEEK_ID: 1 for this week and 2
                // for next week.
                thisWeekButton.setTag(new Pair<>(child.childId, 1));
                nextWeekButton.setTypeface(eagleBold);
                nextWeekButton.setTag(new Pair<>(child.childId, 2));

                thisWeekButton.setOnClickListener(weekClickListener);
                nextWeekButton.setOnClickListener(weekClickListener);

                String shoppingText = "Lista della spesa di " + child.nome;

                nameShoppingText.setText(shoppingText);

                mShoppingListsLayout.addView(shoppingLayout);
            }
        }

        return rootView;
    }

    /**
     * The tag is typed as Object, so the cast is unchecked. Only views tagged with an Integer pair
     * in onCreateView may use this handler.
     */
    @SuppressWarnings("unchecked")
    final void onWeekButtonClick(View v) {

        Pair<Integer, Integer> pair = (Pair<Integer, Integer>) v.getTag();

        Intent intent = new Intent(getActivity(), ShoppingListActivity.class);
        // If a ShoppingListActivity is already in the task, CLEAR_TOP removes the activities above
        // it and delivers this intent to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("CHILD_ID", pair.first);
        intent.putExtra("WEEK_ID", pair.second);

        startActivity(intent);
    }

    /**
     * Adds the user-data editor over this fragment in container_fragment_layout, so back returns
     * to the profile.
     */
    @OnClick(R.id.modifica_dati_button)
    public void onUpdatePressed() {

        ModificaDatiUserFragment fragment = ModificaDatiUserFragment.newInstance();

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }
}
