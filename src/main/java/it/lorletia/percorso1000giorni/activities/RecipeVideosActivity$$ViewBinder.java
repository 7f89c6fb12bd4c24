/*
 * ButterKnife binder for RecipeVideosActivity that, after the parent's drawer fields, only loads
 * the video title string.
 */
package it.lorletia.percorso1000giorni.activities;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class RecipeVideosActivity$$ViewBinder<T extends RecipeVideosActivity> extends DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.video = finder.getContext(source).getResources().getString(R.string.video);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
