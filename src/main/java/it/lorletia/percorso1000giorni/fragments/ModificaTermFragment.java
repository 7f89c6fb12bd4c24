/*
 * Shows the terms of one type for a child and lets the user pick at most one of them. newInstance
 * stores the terms and the child id in the arguments. onCreate restores them, takes the type from
 * the first term and looks up the child's name in the application's child list. onCreateView
 * builds a heading plus one inflated row per term, each with an image, a name, a check button and
 * an info button. The check buttons act as a single-choice group recorded in mSelectedTermId, the
 * info buttons open TermDetailsFragment, and the update button stores the chosen Term on the
 * application object and goes back.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.Term;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ModificaTermFragment extends Fragment{

    private static final String TERMS_KEY = "TERMS_KEY";
    private static final String CHILD_ID_KEY="CHILD_ID_KEY";

    @Bind(R.id.seleziona_text) TextView mSelezionaText;
    @Bind(R.id.aggiorna_button) Button mAggiornaButton;
    @Bind(R.id.term_vertical_layout) LinearLayout mTermsLayout;

    /**
     * The empty list is replaced in onCreate by the list restored from the arguments.
     */
    private List<Term> mTermList = new ArrayList<>();
    private Integer mChildId;
    private String mType, mChildName;
    /**
     * Holds the termId of the last check button pressed and stays null until one is pressed. With
     * no selection, onAggiornapRessed matches no term and only navigates back.
     */
    private Integer mSelectedTermId;

    public ModificaTermFragment(){}

    public static ModificaTermFragment newInstance(List<Term> termList, Integer childId){
        ModificaTermFragment fragment = new ModificaTermFragment();
        Bundle args = new Bundle();

        args.putParcelable(TERMS_KEY, Parcels.wrap(termList));
        // putInt unboxes childId, so a null childId throws a NullPointerException here.
        args.putInt(CHILD_ID_KEY,childId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTermList = Parcels.unwrap(getArguments().getParcelable(TERMS_KEY));
        mChildId = getArguments().getInt(CHILD_ID_KEY);
        // The type comes from the first term only, so an empty list throws
        // IndexOutOfBoundsException and all terms are treated as having this type.
        mType = mTermList.get(0).tipo;

        List<Child> childList = ((LorletiaApplication)getActivity().getApplication()).mChildList;

        for(Child child:childList){
            // If no child has this id, mChildName stays null and the heading will read "di null"
            // through string concatenation.
            if(child.childId == mChildId.intValue()){
                mChildName = child.nome;
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.modifica_term_layout,container,false);
        ButterKnife.bind(this, rootView);

        Typeface miso = LorletiaApplication.fontCache.get("miso");
        mSelezionaText.setTypeface(miso);
        mAggiornaButton.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));

        String articolo;

        // The type picks the article, so "allattamento" gives the heading "seleziona
        // l'allattamento di " followed by the child's name. Every other type gets "lo ".
        if(mType.equals("allattamento"))
            articolo="l'";
        else articolo = "lo ";

        String seleziona = "seleziona " + articolo + mType + " di " + mChildName;
        mSelezionaText.setText(seleziona);

        for(int i=0; i<mTermList.size(); i++){

            final Term term = mTermList.get(i);

            // The container is passed only for layout params and the row is not attached here; it
            // is added to mTermsLayout at the end of each pass.
            View view = inflater.inflate(R.layout.term_item, container, false);
            view.setTag(term.termId);

            ImageView mImage = (ImageView) view.findViewById(R.id.icon_item_image);
            Picasso.with(getActivity())
                    .load(term.immagine)
                    .into(mImage);

            TextView mNameText = (TextView) view.findViewById(R.id.name_item_text);
            mNameText.setTypeface(miso);
            mNameText.setText(term.nome);

            ImageButton mCheckedButton = (ImageButton) view.findViewById(R.id.check_button);
            mCheckedButton.setSelected(term.checked);
            // The check button carries the termId and the info button carries the row position, so
            // each listener reads what it needs from its own tag.
            mCheckedButton.setTag(term.termId);
            mCheckedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every row's check button is cleared before the pressed one is selected,
                    // which keeps at most one selected.
                    for(int i=0; i<mTermsLayout.getChildCount(); i++){
                        View singleItemView = mTermsLayout.getChildAt(i);
                        ImageButton checkButton = (ImageButton) singleItemView.findViewById(R.id.check_button);
                        checkButton.setSelected(false);
                    }

                    mSelectedTermId = (Integer) v.getTag();

                    v.setSelected(true);
                }
            });

            ImageButton mInfoButton = (ImageButton) view.findViewById(R.id.info_button);
            // The position is stored as a tag because the loop variable i is not final and cannot
            // be captured by the listener.
            mInfoButton.setTag(i);
            mInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Integer position = (Integer) v.getTag();

                    TermDetailsFragment fragment = TermDetailsFragment.newInstance(mTermList.get(position));

                    // The transaction uses add rather than replace and is put on the back stack,
                    // so back removes the details and leaves this list intact.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.container_fragment_layout, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });

            if(mType.equals("allattamento")){

                // For this type only, the info button is hidden.
                mInfoButton.setVisibility(View.GONE);

                //per allineare a destra il checkbox
                RelativeLayout.LayoutParams rel = (RelativeLayout.LayoutParams)mCheckedButton.getLayoutParams();
                rel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                mCheckedButton.setLayoutParams(rel);

            }

            mTermsLayout.addView(view);
        }

        return rootView;
    }

    @OnClick(R.id.aggiorna_button)
    public void onAggiornapRessed(){

        for(Term term:mTermList){

            // Integer.equals with a null mSelectedTermId is false, so no term is stored when
            // nothing was selected.
            if(term.termId.equals(mSelectedTermId)) {
                ((LorletiaApplication) getActivity().getApplication()).selectedTerm = term;
                break;
            }
        }

        // The choice is kept only in the application's selectedTerm field; nothing is sent to a
        // server from here.
        getActivity().onBackPressed();
    }
}
