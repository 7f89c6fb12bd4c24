/*
 * Extends the drawer-menu binding with only the consigli title string; there are no view fields,
 * so unbind just defers to the parent.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.res.Resources;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ConsigliActivity$$ViewBinder<T extends it.lorletia.percorso1000giorni.activities.ConsigliActivity> extends it.lorletia.percorso1000giorni.activities.DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    Resources res = finder.getContext(source).getResources();
    target.consigli = res.getString(R.string.consigli);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
