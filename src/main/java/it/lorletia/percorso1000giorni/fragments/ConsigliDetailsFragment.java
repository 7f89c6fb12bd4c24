/*
 * Shows one tip's details. newInstance wraps the Tip into the argument Bundle, and onCreate
 * unwraps it into mTip. onCreateView binds the views, applies cached fonts and writes the title
 * and description. Through Picasso it loads mTip.image into the image view only when the tip is
 * not a recipe.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.graphics.Typeface;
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
import it.lorletia.percorso1000giorni.models.Tip;

import org.parceler.Parcels;

/**
* Fragment to show the details of a Tip/Recipe (from the {@link ConsigliListFragment})
*
* The Tip is passed in the arguments wrapped with the "Parceler" library
 */
public class ConsigliDetailsFragment extends Fragment {
    private static final String TIP_KEY = "tip";

    private Tip mTip;

    @Bind(R.id.tip_title_text)      TextView mTitleText;
    @Bind(R.id.tip_description_text)TextView mDescrText;
    @Bind(R.id.tip_image)           ImageView mImageView;

    // Returns a new instance of the fragment with the selected item
    public static ConsigliDetailsFragment newInstance(Tip tip) {
        ConsigliDetailsFragment fragment = new ConsigliDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(TIP_KEY, Parcels.wrap(tip));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are not null-checked, so the fragment must be created through newInstance
        // or this line throws.
        mTip = Parcels.unwrap(getArguments().getParcelable(TIP_KEY));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.consigli_details_layout, container, false);
        // Binding must come before the font and text calls, since the view fields are null until
        // then.
        ButterKnife.bind(this, view);

        // Set the fonts
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        mTitleText.setTypeface(eagleBold);
        mDescrText.setTypeface(miso);

        // Set the content
        mTitleText.setText(mTip.title);
        mDescrText.setText(mTip.description);
        // For recipes the image view keeps its layout default. Picasso fills it asynchronously, so
        // the image can appear after the view is returned.
        if (!mTip.recipe)
            Picasso.with(getActivity()).load(mTip.image).into(mImageView);


        return view;
    }

}
