/*
 * ButterKnife binder for ProfiloActivity: after the drawer fields from the parent binder are
 * bound, it reads the two profile titles from resources into the activity. No views are bound, so
 * unbind only defers to the parent.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.res.Resources;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ProfiloActivity$$ViewBinder<T extends ProfiloActivity> extends DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    Resources res = finder.getContext(source).getResources();
    target.profiloMamma = res.getString(R.string.profilo_mamma);
    target.profiloPapa = res.getString(R.string.profilo_papa);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
