/*
 * Extends the drawer binder. It binds the parent's views first, then fills the target's menu field
 * from a string resource. unbind just calls the parent, because a string holds no view.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class MenuFoodActivity$$ViewBinder<T extends MenuFoodActivity> extends DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // The string is resolved through the source's context.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.menu = res.getString(R.string.menu);
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
