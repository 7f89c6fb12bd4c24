/*
 * Connects a PlateDetailFragment to the views of its inflated layout. bind looks up each view by
 * resource id through the Finder, casts it into the matching field of the target, and gives the
 * two buttons debounced click listeners that call the fragment's handlers. unbind clears the same
 * fields. Every lookup goes through findRequiredView, so bind only succeeds on a layout that
 * contains all thirteen ids. The quoted text in each call names the field, and method if any, in
 * the error Butter Knife raises when an id is absent.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class PlateDetailFragment$$ViewBinder<T extends PlateDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passes to ButterKnife.bind. The one local view is reused
   * for each lookup, so each cast and setOnClickListener must run before the next findRequiredView
   * overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.day_text, "field 'mDayText'");
    target.mDayText = finder.castView(view, R.id.day_text, "field 'mDayText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.preparazione_text, "field 'mTypeText'");
    target.mTypeText = finder.castView(view, R.id.preparazione_text, "field 'mTypeText'");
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
    view = finder.findRequiredView(source, R.id.modifica_button, "field 'mModificaButton' and method 'onModificaPressed'");
    target.mModificaButton = finder.castView(view, R.id.modifica_button, "field 'mModificaButton'");
    // DebouncingOnClickListener filters out taps that follow too closely on an earlier one. A
    // quick double tap therefore calls onModificaPressed once rather than stacking two editing
    // fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onModificaPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.cambia_giorno_button, "field 'mCambiaGiornoButton' and method 'onCambiaPressed'");
    target.mCambiaGiornoButton = finder.castView(view, R.id.cambia_giorno_button, "field 'mCambiaGiornoButton'");
    // Same debounced routing for the day-change button, calling onCambiaPressed on the same target
    // captured by the final parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCambiaPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.prep_image, "field 'mPreparazioneImage'");
    target.mPreparazioneImage = finder.castView(view, R.id.prep_image, "field 'mPreparazioneImage'");
  }

  /**
   * Nulls each of the thirteen fields set in bind. The click listeners stay on the views
   * themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mDayText = null;
    target.mDateText = null;
    target.mTypeText = null;
    target.mNomePiattoText = null;
    target.mPastoImage = null;
    target.mIngredientiText = null;
    target.mIngredientiImage = null;
    target.mIngredientiLayout = null;
    target.mPreparazioneText = null;
    target.mDescrizioneText = null;
    target.mModificaButton = null;
    target.mCambiaGiornoButton = null;
    target.mPreparazioneImage = null;
  }
}
