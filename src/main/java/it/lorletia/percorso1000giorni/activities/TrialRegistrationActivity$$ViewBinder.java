/*
 * Binds TrialRegistrationActivity. The parent DrawerMenuActivity binder handles the inherited
 * fields first, then the registrazione string resource is read into its field. unbind only defers
 * to the parent, since a string needs no clearing.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class TrialRegistrationActivity$$ViewBinder<T extends TrialRegistrationActivity> extends DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.registrazione = res.getString(R.string.registrazione);
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
