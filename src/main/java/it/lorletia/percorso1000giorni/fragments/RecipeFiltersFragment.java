/*
 * Lets the user pick recipe stage filters and passes the chosen ones to the application object.
 * onCreateView builds a fixed list of five stage terms and marks as checked each one whose termId
 * is already in the application's recipeFiltersList. It then shows the terms through
 * TermsRecyclerAdapter. Reset unchecks the terms in place and refreshes the adapter. Apply
 * replaces the application list with the checked terms and then leaves through the activity's back
 * handling.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.TermsRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Term;

import java.util.ArrayList;
import java.util.List;

public class RecipeFiltersFragment extends Fragment {

    @Bind(R.id.reset_button)
    Button mResetButton;
    @Bind(R.id.applica_filtri_button)
    Button mApplicaFiltriButton;
    @Bind(R.id.filters_recycler)
    RecyclerView mFiltersRecycler;

    private View rootView;
    private TermsRecyclerAdapter adapter;
    /**
     * The adapter receives this same list object, and reset and apply read the checked flags on
     * it.
     */
    private List<Term> mTermList = new ArrayList<>();

    public static RecipeFiltersFragment newInstance() {
        return new RecipeFiltersFragment();
    }

    public RecipeFiltersFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.recipe_filters, container, false);
        ButterKnife.bind(this, rootView);

        // The font comes from the application's shared cache by key, and both buttons use it.
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        mResetButton.setTypeface(eagleBold);
        mApplicaFiltriButton.setTypeface(eagleBold);

        /*TERMS*/
        Term primaPappaTerm = new Term();
        // Each stage term starts unchecked with tipo "stage". The termIds 8 to 12 are the values
        // matched against saved filters below.
        primaPappaTerm.checked = false;
        primaPappaTerm.tipo = "stage";
        primaPappaTerm.termId = 8;
        primaPappaTerm.nome = "Prima pappa";
        primaPappaTerm.drawable = R.drawable.prima_pappa;
        mTermList.add(primaPappaTerm);
        Term pappaAncheACenaTerm = new Term();
        pappaAncheACenaTerm.checked = false;
        pappaAncheACenaTerm.tipo = "stage";
        pappaAncheACenaTerm.termId = 9;
        pappaAncheACenaTerm.nome = "Pappa anche a cena";
        pappaAncheACenaTerm.drawable = R.drawable.pappa_cena;
        mTermList.add(pappaAncheACenaTerm);
        Term pappaSiTrasformaTerm = new Term();
        pappaSiTrasformaTerm.checked = false;
        pappaSiTrasformaTerm.tipo = "stage";
        pappaSiTrasformaTerm.termId = 10;
        pappaSiTrasformaTerm.nome = "La pappa si trasforma";
        pappaSiTrasformaTerm.drawable = R.drawable.pappa_cena;
        mTermList.add(pappaSiTrasformaTerm);
        Term dalPrimoAnnoTerm = new Term();
        dalPrimoAnnoTerm.checked = false;
        dalPrimoAnnoTerm.tipo = "stage";
        dalPrimoAnnoTerm.termId = 11;
        dalPrimoAnnoTerm.nome = "Dal primo anno";
        dalPrimoAnnoTerm.drawable = R.drawable.pappa_dopo_anno;
        mTermList.add(dalPrimoAnnoTerm);
        Term daiDueAnniTerm = new Term();
        daiDueAnniTerm.checked = false;
        daiDueAnniTerm.tipo = "stage";
        daiDueAnniTerm.termId = 12;
        daiDueAnniTerm.nome = "Dai 2 anni";
        daiDueAnniTerm.drawable = R.drawable.pappa_due_anni;
        mTermList.add(daiDueAnniTerm);

        // Restores the previous selection. For example, if the application list holds a term with
        // termId 10, "La pappa si trasforma" is marked checked. Matching uses equals on termId, so
        // the saved objects need not be these instances.
        if (((LorletiaApplication) getActivity().getApplication()).recipeFiltersList.size() != 0) {
            for (Term term : ((LorletiaApplication) getActivity().getApplication()).recipeFiltersList) {
                for (Term insideTerm : mTermList) {
                    if (term.termId.equals(insideTerm.termId))
                        insideTerm.checked = true;
                }
            }
        }

        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        mFiltersRecycler.setLayoutManager(lm);
        // The adapter is built over mTermList itself rather than a copy.
        adapter = new TermsRecyclerAdapter(mTermList, getActivity());
        mFiltersRecycler.setAdapter(adapter);

        return rootView;
    }

    @OnClick(R.id.reset_button)
    public void onResetPressed() {
        // Only the local flags change. The application's recipeFiltersList stays as it was until
        // apply is pressed, so leaving after a reset keeps the earlier filters.
        for (Term term : mTermList) {
            term.checked = false;
        }
        adapter.updateList(mTermList);
    }

    @OnClick(R.id.applica_filtri_button)
    public void onApplicaFiltriButton() {
        ((LorletiaApplication) getActivity().getApplication()).recipeFiltersList.clear();
        // The application list was cleared first, so it ends up holding exactly the checked terms
        // in mTermList order. If none are checked it stays empty.
        for (Term term : mTermList) {
            if (term.checked) {
                ((LorletiaApplication) getActivity().getApplication()).recipeFiltersList.add(term);
            }
        }
        // Closes this screen through the activity's back handling, the same path the system back
        // key takes.
        getActivity().onBackPressed();
    }
}
