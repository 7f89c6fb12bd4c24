/*
 * Shows one planned meal in detail and offers two actions on it. newInstance stores the plate and
 * the full plate list as Parceler-wrapped arguments, and onCreate unwraps them. onCreateView then
 * inflates the layout, binds the views and builds the date formatter before applying fonts and
 * filling the views. Filling derives the weekday from the plate's date, maps the numeric meal type
 * to a label, hides the preparation and ingredient sections when they are empty, and otherwise
 * builds one row per ingredient. The two buttons add either an editing fragment or a day-change
 * fragment on top, each with a back-stack entry.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Ingredients;
import it.lorletia.percorso1000giorni.models.Plate;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.parceler.Parcels;

public class PlateDetailFragment extends Fragment {

    /**
     * Argument keys written in newInstance and read back in onCreate; both sides must use the same
     * strings.
     */
    private static final String PLATE_KEY = "plate";
    private static final String ALL_PLATES_KEY = "all_plates";

    @Bind(R.id.day_text) TextView mDayText;
    @Bind(R.id.date_text) TextView mDateText;
    @Bind(R.id.preparazione_text) TextView mTypeText;
    @Bind(R.id.nome_text) TextView mNomePiattoText;
    @Bind(R.id.pasto_image) ImageView mPastoImage;
    @Bind(R.id.ingredienti_text) TextView mIngredientiText;
    @Bind(R.id.ingredienti_image) ImageView mIngredientiImage;
    @Bind(R.id.ingredienti_list_layout) LinearLayout mIngredientiLayout;
    @Bind(R.id.prep_text) TextView mPreparazioneText;
    @Bind(R.id.descrizione_text) TextView mDescrizioneText;
    @Bind(R.id.modifica_button) Button mModificaButton;
    @Bind(R.id.cambia_giorno_button) Button mCambiaGiornoButton;
    @Bind(R.id.prep_image) ImageView mPreparazioneImage;

    /**
     * Set in onCreate from the arguments bundle, so both values are restored when the framework
     * recreates the fragment. The list is only handed on to the day-change screen.
     */
    private Plate mPlate;
    private List<Plate> allMenuList;
    private View rootView;
    /**
     * Built in onCreateView before fillViews runs, because fillViews parses the plate date with
     * it.
     */
    private DateTimeFormatter fmt;

    /**
     * Fragments must be created through this factory. onCreate reads the arguments unconditionally
     * and expects both keys to be present.
     */
    public static PlateDetailFragment newInstance(Plate plate, List<Plate> mAllPlates) {

        PlateDetailFragment fragment = new PlateDetailFragment();
        Bundle args = new Bundle();

        args.putParcelable(PLATE_KEY, Parcels.wrap(plate));
        args.putParcelable(ALL_PLATES_KEY, Parcels.wrap(mAllPlates));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlate = Parcels.unwrap(getArguments().getParcelable(PLATE_KEY));
        allMenuList = Parcels.unwrap(getArguments().getParcelable(ALL_PLATES_KEY));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.plate_detail_layout, container, false);
        // Binding must come before fontViews and fillViews, since both use the bound fields.
        ButterKnife.bind(this, rootView);
        fmt = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);

        fontViews();
        fillViews();

        return rootView;
    }

    /**
     * Reads two typefaces from the application's font cache by name. The dish name and both
     * buttons use eagleBold, the other text views use miso, and the image views and the ingredient
     * container are left untouched.
     */
    private void fontViews() {

        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        mDayText.setTypeface(miso);
        mDateText.setTypeface(miso);
        mTypeText.setTypeface(miso);
        mNomePiattoText.setTypeface(eagleBold);
        mIngredientiText.setTypeface(miso);
        mPreparazioneText.setTypeface(miso);
        mDescrizioneText.setTypeface(miso);
        mModificaButton.setTypeface(eagleBold);
        mCambiaGiornoButton.setTypeface(eagleBold);
    }

    private void fillViews() {

        // Parses the plate's date with the dd-MM-yyyy pattern; Joda throws
        // IllegalArgumentException if the string does not match. getAsText with Locale.ITALY then
        // yields the Italian weekday name, while the date text shows the original string
        // unchanged.
        DateTime dt = new DateTime(fmt.parseDateTime(mPlate.date));
        DateTime.Property pDoW = dt.dayOfWeek();
        String day = pDoW.getAsText(Locale.ITALY);

        mDayText.setText(day);
        mDateText.setText(mPlate.date);

        String type;

        // Codes 1, 2 and 3 give Colazione, Pranzo and Merenda, and any other value falls through
        // to Cena. For example, type 2 produces the heading "PREPARAZIONE - PRANZO".
        if (mPlate.type.equals(1)) type = "Colazione";
        else if (mPlate.type.equals(2)) type = "Pranzo";
        else if (mPlate.type.equals(3)) type = "Merenda";
        else type = "Cena";

        String typeText = "PREPARAZIONE - " + type.toUpperCase();
        mTypeText.setText(typeText);
        mNomePiattoText.setText(mPlate.nome);

        // Picasso loads asynchronously into the image view. With an empty path the view keeps
        // whatever the layout gives it.
        if (!mPlate.immagine.equals(""))
            Picasso.with(getActivity()).load(mPlate.immagine).into(mPastoImage);

        // An empty preparation hides the description, its heading and its icon together. Otherwise
        // only the description text is set, and the heading keeps its layout text.
        if (mPlate.preparazione.equals("")) {

            mDescrizioneText.setVisibility(View.GONE);
            mPreparazioneText.setVisibility(View.GONE);
            mPreparazioneImage.setVisibility(View.GONE);
        } else
            mDescrizioneText.setText(mPlate.preparazione);


        // No ingredients hides the heading, icon and container. The view is inflated fresh on
        // every onCreateView, so appending rows below never duplicates rows from an earlier pass.
        if (mPlate.ingredienti.size() == 0) {
            mIngredientiText.setVisibility(View.GONE);
            mIngredientiLayout.setVisibility(View.GONE);
            mIngredientiImage.setVisibility(View.GONE);
        }

        else for (Ingredients ingredients : mPlate.ingredienti) {

            // Each row is a horizontal LinearLayout holding a heart icon followed by the
            // ingredient description. The row is appended to mIngredientiLayout in list order.
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins in LayoutParams are in raw pixels, so the spacing varies with screen
            // density.
            params.leftMargin = 10;
            params.topMargin = 10;

            layout.setLayoutParams(params);

            ImageView yellowHeart = new ImageView(getActivity());
            yellowHeart.setImageResource(R.drawable.icon_yellow_heart_small);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

            params2.gravity = Gravity.CENTER_VERTICAL;
            params2.leftMargin = 15;

            yellowHeart.setLayoutParams(params2);

            layout.addView(yellowHeart);

            TextView ingredientName = new TextView(getActivity());
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params3.gravity = Gravity.CENTER_VERTICAL;
            params3.leftMargin = 15;

            ingredientName.setLayoutParams(params3);
            ingredientName.setTypeface(LorletiaApplication.fontCache.get("miso"));
            ingredientName.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            // setTextSize with a single argument uses scaled pixels (sp).
            ingredientName.setTextSize(20);
            ingredientName.setText(ingredients.descrizione);

            layout.addView(ingredientName);

            mIngredientiLayout.addView(layout);
        }
    }

    /**
     * add rather than replace keeps this fragment under the editor. Back then pops the editor and
     * shows this screen again. The host activity must contain container_fragment_layout.
     */
    @OnClick(R.id.modifica_button)
    public void onModificaPressed() {

        ModificaIngredientiFragment fragment = ModificaIngredientiFragment.newInstance(mPlate);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.cambia_giorno_button)
    public void onCambiaPressed() {

        // The whole plate list is passed along with the current plate, as received through this
        // fragment's arguments.
        CambiaGiornoFragment fragment = CambiaGiornoFragment.newInstance(mPlate, allMenuList);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fragment_layout, fragment)
                .addToBackStack(null)
                .commit();
    }
}
