/*
 * Connects RecipeVideosListFragment to its layout. bind stores the video list and the progress
 * spinner found in the source into the target's fields, and unbind sets both back to null. No
 * click listeners are attached.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class RecipeVideosListFragment$$ViewBinder<T extends it.lorletia.percorso1000giorni.fragments.RecipeVideosListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required, and the description string is reported if either one cannot be found.
    view = finder.findRequiredView(source, R.id.recipe_video_recycler, "field 'mVideosRecycler'");
    target.mVideosRecycler = finder.castView(view, R.id.recipe_video_recycler, "field 'mVideosRecycler'");
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mVideosRecycler = null;
    target.mProgressBar = null;
  }
}
