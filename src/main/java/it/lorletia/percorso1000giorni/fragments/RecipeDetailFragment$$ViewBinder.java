/*
 * Wires the views of a RecipeDetailFragment to its fields and click handlers. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on target. It then
 * attaches debounced click listeners to the five heart buttons and the three share buttons. Last,
 * it collects the same five hearts into mHeartsList, in order. unbind clears the field references
 * but leaves the listeners on the views, so bind must run before the fragment reads any bound
 * field.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

/**
 * The bound type is T rather than the fragment itself, so the same binder also serves subclasses,
 * writing the package-visible fields directly.
 */
public class RecipeDetailFragment$$ViewBinder<T extends RecipeDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and its quoted description names the
   * field or method the failure concerns. Any layout used with this fragment must therefore
   * contain every id below.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single view variable is reused for each lookup; only the cast result is kept on target.
    view = finder.findRequiredView(source, R.id.nome_text, "field 'mNomePiattoText'");
    target.mNomePiattoText = finder.castView(view, R.id.nome_text, "field 'mNomePiattoText'");
    view = finder.findRequiredView(source, R.id.pasto_image, "field 'mPastoImage'");
    target.mPastoImage = finder.castView(view, R.id.pasto_image, "field 'mPastoImage'");
    view = finder.findRequiredView(source, R.id.ingredienti_text, "field 'mIngredientiText'");
    target.mIngredientiText = finder.castView(view, R.id.ingredienti_text, "field 'mIngredientiText'");
    view = finder.findRequiredView(source, R.id.ingredienti_image, "field 'mIngredientiImage'");
    target.mIngredientiImage = finder.castView(view, R.id.ingredienti_image, "field 'mIngredientiImage'");
    view = finder.findRequiredView(source, R.id.ingredienti_list_layout, "field 'mIngredientiLayout'");
    target.mIngredientiLayout = finder.castView(view, R.id.ingredienti_list_layout, "field 'mIngredientiLayout'");
    view = finder.findRequiredView(source, R.id.prep_text, "field 'mPreparazioneText'");
    target.mPreparazioneText = finder.castView(view, R.id.prep_text, "field 'mPreparazioneText'");
    view = finder.findRequiredView(source, R.id.descrizione_text, "field 'mDescrizioneText'");
    target.mDescrizioneText = finder.castView(view, R.id.descrizione_text, "field 'mDescrizioneText'");
    view = finder.findRequiredView(source, R.id.prep_image, "field 'mPreparazioneImage'");
    target.mPreparazioneImage = finder.castView(view, R.id.prep_image, "field 'mPreparazioneImage'");
    view = finder.findRequiredView(source, R.id.vota_title_text, "field 'mVotaTitleText'");
    target.mVotaTitleText = finder.castView(view, R.id.vota_title_text, "field 'mVotaTitleText'");
    view = finder.findRequiredView(source, R.id.vota_descrizione_text, "field 'mVotaDescrizioneText'");
    target.mVotaDescrizioneText = finder.castView(view, R.id.vota_descrizione_text, "field 'mVotaDescrizioneText'");
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
    // All five hearts go to the same onHeartPressed, and castParam passes the clicked view as an
    // ImageButton so the fragment can work out which heart from its id.
    view = finder.findRequiredView(source, R.id.first_heart, "method 'onHeartPressed'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap cannot send two ratings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeartPressed(finder.<ImageButton>castParam(p0, "doClick", 0, "onHeartPressed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.second_heart, "method 'onHeartPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeartPressed(finder.<ImageButton>castParam(p0, "doClick", 0, "onHeartPressed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.third_heart, "method 'onHeartPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeartPressed(finder.<ImageButton>castParam(p0, "doClick", 0, "onHeartPressed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.fourth_heart, "method 'onHeartPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeartPressed(finder.<ImageButton>castParam(p0, "doClick", 0, "onHeartPressed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.fifth_heart, "method 'onHeartPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeartPressed(finder.<ImageButton>castParam(p0, "doClick", 0, "onHeartPressed", 0));
      }
    });
    // The share handlers take no argument, so the clicked view is discarded here.
    view = finder.findRequiredView(source, R.id.facebook_button, "method 'onFacebookPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFacebookPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.twitter_button, "method 'onTwitterPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTwitterPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.mail_button, "method 'onMailPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMailPressed();
      }
    });
    // The hearts are looked up again for the list, first to fifth. List index i is heart i + 1,
    // and the fragment's rating code relies on that order.
    target.mHeartsList = ButterKnife.Finder.listOf(
        finder.<ImageButton>findRequiredView(source, R.id.first_heart, "field 'mHeartsList'"), 
        finder.<ImageButton>findRequiredView(source, R.id.second_heart, "field 'mHeartsList'"), 
        finder.<ImageButton>findRequiredView(source, R.id.third_heart, "field 'mHeartsList'"), 
        finder.<ImageButton>findRequiredView(source, R.id.fourth_heart, "field 'mHeartsList'"), 
        finder.<ImageButton>findRequiredView(source, R.id.fifth_heart, "field 'mHeartsList'"));
  }

  /**
   * Sets every field assigned in bind to null so the fragment stops holding a discarded view tree.
   * The click listeners are not removed and still refer to target.
   */
  @Override public void unbind(T target) {
    target.mNomePiattoText = null;
    target.mPastoImage = null;
    target.mIngredientiText = null;
    target.mIngredientiImage = null;
    target.mIngredientiLayout = null;
    target.mPreparazioneText = null;
    target.mDescrizioneText = null;
    target.mPreparazioneImage = null;
    target.mVotaTitleText = null;
    target.mVotaDescrizioneText = null;
    target.mProgressBar = null;
    target.mHeartsList = null;
  }
}
