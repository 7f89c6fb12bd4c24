/*
 * Connects RecipeFiltersFragment to its inflated layout. bind looks up the reset button, the apply
 * button and the filters list in the given source and stores each in the target's field. It also
 * gives both buttons debounced click listeners that call the target's reset and apply methods.
 * unbind sets the same three fields back to null, so the fragment no longer holds the views.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class RecipeFiltersFragment$$ViewBinder<T extends it.lorletia.percorso1000giorni.fragments.RecipeFiltersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method; the library uses it in its error
    // message if the view cannot be found.
    view = finder.findRequiredView(source, R.id.reset_button, "field 'mResetButton' and method 'onResetPressed'");
    target.mResetButton = finder.castView(view, R.id.reset_button, "field 'mResetButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResetPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.applica_filtri_button, "field 'mApplicaFiltriButton' and method 'onApplicaFiltriButton'");
    target.mApplicaFiltriButton = finder.castView(view, R.id.applica_filtri_button, "field 'mApplicaFiltriButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplicaFiltriButton();
      }
    });
    view = finder.findRequiredView(source, R.id.filters_recycler, "field 'mFiltersRecycler'");
    target.mFiltersRecycler = finder.castView(view, R.id.filters_recycler, "field 'mFiltersRecycler'");
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mResetButton = null;
    target.mApplicaFiltriButton = null;
    target.mFiltersRecycler = null;
  }
}
