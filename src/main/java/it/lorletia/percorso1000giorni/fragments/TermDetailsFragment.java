/*
 * Shows one Term: newInstance wraps it with Parceler into the fragment arguments, onCreate unwraps
 * it, and onCreateView binds the views, sets the cached fonts and fills title, description and
 * image from the term's fields. The term must be supplied through newInstance, since onCreate
 * reads the arguments without a check.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Term;

import org.parceler.Parcels;

public class TermDetailsFragment extends Fragment {
    /**
     * Key shared by newInstance when writing the arguments and onCreate when reading them.
     */
    private static final String TERM_KEY = "TERM_KEY";
    private Term mTermSelected;

    @Bind(R.id.tappa_image) ImageView mTermImage;
    @Bind(R.id.tappa_title) TextView mTermTitle;
    @Bind(R.id.tappa_descrizione) TextView mTermDescription;

    /**
     * Passing the term in the arguments rather than a field lets it be restored when the system
     * re-creates the fragment.
     */
    public static TermDetailsFragment newInstance(Term term) {
        TermDetailsFragment fragment = new TermDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(TERM_KEY, Parcels.wrap(term));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTermSelected = Parcels.unwrap(getArguments().getParcelable(TERM_KEY));
    }

    @Nullable @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.tappa_crescita_detail_layout, container, false);
        ButterKnife.bind(this, rootView);
        Picasso.with(mTermImage.getContext()).load(mTermSelected.icona).into(mTermImage);
        // Typefaces are looked up by name in the application's cache rather than created here.
        mTermTitle.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));
        mTermDescription.setTypeface(LorletiaApplication.fontCache.get("miso"));
        mTermTitle.setText(mTermSelected.nome);
        mTermDescription.setText(mTermSelected.testo);
        Picasso.with(mTermImage.getContext()).load(mTermSelected.immagine).into(mTermImage);
        return rootView;
    }
}
