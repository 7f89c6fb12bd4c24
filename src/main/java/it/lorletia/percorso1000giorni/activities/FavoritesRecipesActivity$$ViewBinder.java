/*
 * Binds FavoritesRecipesActivity when ButterKnife.bind runs on it: the parent binder handles the
 * drawer activity's members first, then ricette gets the ricette_favorite string resource.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.res.Resources;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class FavoritesRecipesActivity$$ViewBinder<T extends FavoritesRecipesActivity> extends DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    Resources res = finder.getContext(source).getResources();
    target.ricette = res.getString(R.string.ricette_favorite);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
