/*
 * Connects RecipeListFragment to its inflated layout. bind finds seven views in the source and
 * stores them in the target's fields. The empty-state button and the filter button each get a
 * debounced listener that calls onGoToFilterPressed, so either one opens the filters. The filter
 * button is looked up only for its listener and has no field, so unbind nulls seven fields and
 * leaves it out.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class RecipeListFragment$$ViewBinder<T extends it.lorletia.percorso1000giorni.fragments.RecipeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    target.mSearchLayout = finder.castView(view, R.id.search_layout, "field 'mSearchLayout'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, R.id.search_edit, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.empty_recipes_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_recipes_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.empty_recipes_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_recipes_text, "field 'mEmptyText'");
    // This single view serves both as the mEmptyButton field and as a click source.
    view = finder.findRequiredView(source, R.id.empty_recipes_button, "field 'mEmptyButton' and method 'onGoToFilterPressed'");
    target.mEmptyButton = finder.castView(view, R.id.empty_recipes_button, "field 'mEmptyButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGoToFilterPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.recipes_recycler, "field 'mRecipesRecycler'");
    target.mRecipesRecycler = finder.castView(view, R.id.recipes_recycler, "field 'mRecipesRecycler'");
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
    // There is no castView call here because the filter button has no field on the target, only a
    // click method.
    view = finder.findRequiredView(source, R.id.filter_button, "method 'onGoToFilterPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGoToFilterPressed();
      }
    });
  }

  /**
   * Clears exactly the fields set in bind; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mSearchLayout = null;
    target.mSearchEdit = null;
    target.mEmptyLayout = null;
    target.mEmptyText = null;
    target.mEmptyButton = null;
    target.mRecipesRecycler = null;
    target.mProgressBar = null;
  }
}
