/*
 * Shows the details of one Tappa. newInstance wraps it with Parceler into the arguments, and
 * onCreate unwraps it. onCreateView binds the views and fills the image, title and description
 * from it. Nothing is refreshed afterwards, so the screen reflects the Tappa as it was when the
 * fragment was created.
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
import it.lorletia.percorso1000giorni.models.Tappa;

import org.parceler.Parcels;

public class TappeCrescitaDetailsFragment extends Fragment {
    private static final String TAPPA_KEY = "TAPPA_KEY";
    @Bind(R.id.tappa_image) ImageView mTappaImage;
    @Bind(R.id.tappa_title) TextView mTappaTitle;
    @Bind(R.id.tappa_descrizione) TextView mTappaDescription;
    private Tappa mTappa;

    public static TappeCrescitaDetailsFragment newInstance(Tappa tappa) {
        TappeCrescitaDetailsFragment fragment = new TappeCrescitaDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(TAPPA_KEY, Parcels.wrap(tappa));
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mTappa must be set here before onCreateView runs, because onCreateView reads its image,
        // title and description directly.
        mTappa = Parcels.unwrap(getArguments().getParcelable(TAPPA_KEY));
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tappa_crescita_detail_layout, container, false);
        ButterKnife.bind(this, rootView);
        // Picasso fetches the image asynchronously, using the view's own context, and sets it on
        // the ImageView once it is ready.
        Picasso.with(mTappaImage.getContext()).load(mTappa.image).into(mTappaImage);
        mTappaTitle.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));
        mTappaDescription.setTypeface(LorletiaApplication.fontCache.get("miso"));
        mTappaTitle.setText(mTappa.title);
        mTappaDescription.setText(mTappa.descrizione);
        return rootView;
    }
}
