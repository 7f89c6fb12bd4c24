/*
 * Binds ConsigliPregnancyActivity when ButterKnife.bind runs on it: the parent binder handles the
 * drawer activity's members first, then the consigli field gets the consigli_nutrizionali string
 * resource.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.res.Resources;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ConsigliPregnancyActivity$$ViewBinder<T extends ConsigliPregnancyActivity> extends DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    Resources res = finder.getContext(source).getResources();
    target.consigli = res.getString(R.string.consigli_nutrizionali);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
