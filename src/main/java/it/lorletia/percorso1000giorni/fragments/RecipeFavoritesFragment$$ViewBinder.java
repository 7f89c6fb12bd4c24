/*
 * Looks up the favorites recycler, the progress spinner and the empty-list text in source by id
 * and stores them on a RecipeFavoritesFragment. The lookup fails if any of the three is missing.
 * unbind clears the same three fields so the fragment drops references to a discarded view tree.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class RecipeFavoritesFragment$$ViewBinder<T extends RecipeFavoritesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favorites_recycler, "field 'mFavoritesRecycler'");
    target.mFavoritesRecycler = finder.castView(view, R.id.favorites_recycler, "field 'mFavoritesRecycler'");
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.empty_favorites_text, "field 'mEmptyFavoritesText'");
    target.mEmptyFavoritesText = finder.castView(view, R.id.empty_favorites_text, "field 'mEmptyFavoritesText'");
  }

  @Override public void unbind(T target) {
    target.mFavoritesRecycler = null;
    target.mProgressBar = null;
    target.mEmptyFavoritesText = null;
  }
}
