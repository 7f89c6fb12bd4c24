/*
 * Shows one recipe passed in as a fragment argument: its title, image, preparation text, one row
 * per ingredient and a rating of up to five hearts. newInstance wraps the recipe into the
 * arguments, onCreate unwraps it into mRecipeSelected, and onCreateView binds the views, creates
 * the presenter, sets fonts and then fills the views, so the recipe must be present before any
 * view work. Tapping a heart redraws the hearts at once and passes the rating and recipe id to
 * AddFavoriteRecipePresenter. showProgressBar, onCompleteAPICall and onError show a spinner or a
 * snackbar anchored on parent_layout. Three buttons hand the recipe to other apps through send
 * intents.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Ingredients;
import it.lorletia.percorso1000giorni.models.Recipe;
import it.lorletia.percorso1000giorni.presenters.AddFavoriteRecipePresenter;

import java.util.List;

import org.parceler.Parcels;

public class RecipeDetailFragment extends Fragment {

    /**
     * Bundle key that newInstance writes and onCreate reads; the two must match.
     */
    private static final String RECIPE_KEY = "RECIPE_KEY";

    @Bind(R.id.nome_text)
    TextView mNomePiattoText;

    @Bind(R.id.pasto_image)
    ImageView mPastoImage;

    @Bind(R.id.ingredienti_text)
    TextView mIngredientiText;

    @Bind(R.id.ingredienti_image)
    ImageView mIngredientiImage;

    @Bind(R.id.ingredienti_list_layout)
    LinearLayout mIngredientiLayout;

    @Bind(R.id.prep_text)
    TextView mPreparazioneText;

    @Bind(R.id.descrizione_text)
    TextView mDescrizioneText;

    @Bind(R.id.prep_image)
    ImageView mPreparazioneImage;

    @Bind(R.id.vota_title_text)
    TextView mVotaTitleText;

    @Bind(R.id.vota_descrizione_text)
    TextView mVotaDescrizioneText;

    @Bind(R.id.progress_spinner)
    ProgressBar mProgressBar;

    /**
     * The order of ids fixes the list index: index 0 is the first heart, so selecting indices 0 to
     * n-1 lights up n hearts from the left.
     */
    @Bind({ R.id.first_heart, R.id.second_heart, R.id.third_heart, R.id.fourth_heart, R.id.fifth_heart })
    List<ImageButton> mHeartsList;

    /**
     * Set in onCreate and read by every fill and share method, which all assume it is non-null.
     */
    private Recipe mRecipeSelected;

    /**
     * Kept so the snackbar callbacks and share handlers can find parent_layout after onCreateView
     * has returned.
     */
    private View rootView;

    /**
     * Created only when null, so one presenter lives across view recreations while the fragment
     * instance survives.
     */
    private AddFavoriteRecipePresenter mPresenter;

    /**
     * The recipe goes through Parcels.wrap, so Recipe must be a type Parceler can wrap. Because it
     * sits in the arguments Bundle, the fragment manager restores it when the fragment is
     * recreated.
     */
    public static RecipeDetailFragment newInstance(final Recipe recipe) {
        RecipeDetailFragment instance = new RecipeDetailFragment();
        Bundle data = new Bundle();
        data.putParcelable(RECIPE_KEY, Parcels.wrap(recipe));
        instance.setArguments(data);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the fragment having been built through newInstance. Without arguments,
        // getArguments returns null and this line throws.
        mRecipeSelected = Parcels.unwrap(getArguments().getParcelable(RECIPE_KEY));
    }

    /**
     * Fetches two typefaces by key from the shared cache and applies the title face to the recipe
     * name and the content face to every other text view. It must run after ButterKnife.bind.
     */
    private void fontViews() {
        Typeface titleFont = LorletiaApplication.fontCache.get("eagleBold");
        Typeface contentFont = LorletiaApplication.fontCache.get("miso");

        mNomePiattoText.setTypeface(titleFont);
        mIngredientiText.setTypeface(contentFont);
        mPreparazioneText.setTypeface(contentFont);
        mDescrizioneText.setTypeface(contentFont);
        mVotaTitleText.setTypeface(contentFont);
        mVotaDescrizioneText.setTypeface(contentFont);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.recipe_detail_layout, container, false);
        // Every @Bind field is null until this call, so all view work comes after it.
        ButterKnife.bind(this, rootView);

        if (mPresenter == null)
            mPresenter = new AddFavoriteRecipePresenter(this);

        // SRC_IN keeps the spinner drawable's shape but paints it entirely in the given colour.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.darkblue_lorletia), PorterDuff.Mode.SRC_IN);

        fontViews();
        fillViews();
        return rootView;
    }

    /**
     * Fills the bound views from mRecipeSelected and hides a whole section, its title, icon and
     * body, when the recipe has no content for it. It calls equals and size directly on image,
     * preparation and ingredientsList, so all three must be non-null.
     */
    private void fillViews() {
        mNomePiattoText.setText(mRecipeSelected.title);

        // An empty image string skips loading and leaves whatever the layout shows for
        // pasto_image.
        if (!mRecipeSelected.image.equals("")) {
            Picasso
                    .with(getActivity())
                    .load(mRecipeSelected.image)
                    .into(mPastoImage);
        }

        if (mRecipeSelected.preparation.equals("")) {
            mDescrizioneText.setVisibility(View.GONE);
            mPreparazioneText.setVisibility(View.GONE);
            mPreparazioneImage.setVisibility(View.GONE);
        } else {
            mDescrizioneText.setText(mRecipeSelected.preparation);
        }

        if (mRecipeSelected.ingredientsList.size() == 0) {
            mIngredientiText.setVisibility(View.GONE);
            mIngredientiLayout.setVisibility(View.GONE);
            mIngredientiImage.setVisibility(View.GONE);
        } else {
            // Each ingredient becomes a horizontal row holding a small heart icon and a text
            // label. The margins set in LayoutParams are raw pixels, not dp.
            for (Ingredients ing : mRecipeSelected.ingredientsList) {
                LinearLayout mainLayout = new LinearLayout(getActivity());
                mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mainParams.leftMargin = 10;
                mainParams.topMargin = 10;
                mainLayout.setLayoutParams(mainParams);

                ImageView bullet = new ImageView(getActivity());
                bullet.setImageResource(R.drawable.icon_yellow_heart_small);
                LinearLayout.LayoutParams bulletParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bulletParams.gravity = Gravity.CENTER_VERTICAL;
                bulletParams.leftMargin = 15;
                bullet.setLayoutParams(bulletParams);
                mainLayout.addView(bullet);

                TextView text = new TextView(getActivity());
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textParams.gravity = Gravity.CENTER_VERTICAL;
                textParams.leftMargin = 15;
                text.setLayoutParams(textParams);
                text.setTypeface(LorletiaApplication.fontCache.get("miso"));
                text.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                // With no unit given, setTextSize uses sp, so the label scales with the user's
                // font size setting.
                text.setTextSize(20f);
                text.setText(ing.descrizione);
                mainLayout.addView(text);

                // Rows are appended to the layout. Each onCreateView inflates a fresh, empty
                // layout, so rows do not pile up when the view is recreated.
                mIngredientiLayout.addView(mainLayout);
            }
        }

        // Selects hearts 0 to rating-1; for example, a rating of 3 lights the first three. The
        // rating must be at most 5, the size of mHeartsList, or get(i) throws.
        if (mRecipeSelected.rating != 0) {
            for (int i = 0; i < mRecipeSelected.rating; i++) {
                mHeartsList.get(i).setSelected(true);
            }
        }
    }

    /**
     * Maps the clicked heart's id to a rating from 1 to 5; any other id gives 0. For example, the
     * fourth heart gives 4, fillHeart(4) lights hearts 0 to 3, and then the presenter receives 4
     * and the recipe id.
     */
    @OnClick({ R.id.first_heart, R.id.second_heart, R.id.third_heart, R.id.fourth_heart, R.id.fifth_heart })
    public void onHeartPressed(ImageButton button) {
        int number;

        switch (button.getId()) {
            case R.id.first_heart:
                number = 1;
                break;
            case R.id.second_heart:
                number = 2;
                break;
            case R.id.third_heart:
                number = 3;
                break;
            case R.id.fourth_heart:
                number = 4;
                break;
            case R.id.fifth_heart:
                number = 5;
                break;
            default:
                number = 0;
                break;
        }

        // The hearts are redrawn before the request is made, so they show the tapped value
        // whatever the presenter later reports.
        fillHeart(number);
        mPresenter.callAPIFavorites(number, mRecipeSelected.recipeId);
    }

    /**
     * Clears every heart, then selects the first number of them. Going from 5 to 2 therefore also
     * deselects the last three. number must be between 0 and 5.
     */
    private void fillHeart(Integer number) {
        for (ImageButton b : mHeartsList) {
            b.setSelected(false);
        }
        for (int i = 0; i < number; i++) {
            mHeartsList.get(i).setSelected(true);
        }
    }

    /**
     * Success goes to a green snackbar and failure, below, to a plain one. Both look up
     * parent_layout through rootView, so they need onCreateView to have run.
     */
    public void onCompleteAPICall(String message) {
        LorletiaUtils.showGreenSnackbar(getActivity(), message, rootView.findViewById(R.id.parent_layout));
    }

    public void onError(String message) {
        LorletiaUtils.showSnackbar(getActivity(), message, rootView.findViewById(R.id.parent_layout));
    }

    /**
     * GONE rather than INVISIBLE, so a hidden spinner takes no layout space.
     */
    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a plain-text send intent carrying the recipe title and image address. It then pins
     * the intent to the first activity whose package starts with the checked prefix. If no such
     * activity exists, it replaces the intent with an ACTION_VIEW of the sharer web page, with the
     * image address appended as the u parameter without encoding.
     */
    @OnClick(R.id.facebook_button)
    public void onFacebookPressed() {
        String urlToShare = mRecipeSelected.image;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, "Millegiorni - Ricetta: " + mRecipeSelected.title);
        intent.putExtra(Intent.EXTRA_TEXT, mRecipeSelected.image);

        boolean facebookAppFound = false;
        // Flags of 0 ask the package manager for every activity that can handle the intent, with
        // no filtering.
        List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                intent.setPackage(info.activityInfo.packageName);
                facebookAppFound = true;
                break;
            }
        }
        if (!facebookAppFound) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }

        startActivity(intent);
    }

    /**
     * Uses the same search as the handler above, but matches on the activity class name. If
     * nothing matches, it shows a snackbar and returns instead of falling back to a web page. The
     * catch covers startActivity failing for the pinned package.
     */
    @OnClick(R.id.twitter_button)
    public void onTwitterPressed() {
        try {
            Uri imageUri = Uri.parse(mRecipeSelected.image);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TITLE, "Millegiorni - Ricetta: " + mRecipeSelected.title);
            intent.putExtra(Intent.EXTRA_TEXT, imageUri);

            boolean twitterAppFound = false;
            List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo info : matches) {
                if (info.activityInfo.name.contains("twitter")) {
                    intent.setPackage(info.activityInfo.packageName);
                    twitterAppFound = true;
                    break;
                }
            }

            if (!twitterAppFound) {
                String message = "Non hai installato Twitter sul tuo device";
                LorletiaUtils.showSnackbar(getActivity(), message, rootView.findViewById(R.id.parent_layout));
                return;
            }

            startActivity(intent);
        } catch (ActivityNotFoundException exc) {
            String message = "Non hai installato Twitter sul tuo device";
            LorletiaUtils.showSnackbar(getActivity(), message, rootView.findViewById(R.id.parent_layout));
        }
    }

    /**
     * Builds a plain-text body with an ingredients header, one dash line per ingredient, a
     * separator, the preparation, another separator and, if non-zero, the rating. For two
     * ingredients a and b with rating 4, the body is "Ingredienti\n- a\n-
     * b\n\n--\n\n<preparation>\n\n--\n\nRating: 4". The title goes into the subject. With no
     * package or chooser set, any app that accepts a plain-text ACTION_SEND can receive it.
     */
    @OnClick(R.id.mail_button)
    public void onMailPressed() {
        StringBuilder builder = new StringBuilder();

        builder.append("Ingredienti");
        builder.append("\n");
        for (Ingredients ingredients : mRecipeSelected.ingredientsList) {
            builder.append("- ")
                    .append(ingredients.descrizione)
                    .append("\n");
        }

        builder.append("\n").append("--").append("\n\n");
        builder.append(mRecipeSelected.preparation);
        builder.append("\n\n");

        builder.append("--");
        builder.append("\n\n");

        if (mRecipeSelected.rating != 0)
            builder.append("Rating: ").append(String.valueOf(mRecipeSelected.rating));

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Millegiorni - Ricetta: " + mRecipeSelected.title);
        emailIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        emailIntent.setType("text/plain");
        startActivity(emailIntent);
    }
}
