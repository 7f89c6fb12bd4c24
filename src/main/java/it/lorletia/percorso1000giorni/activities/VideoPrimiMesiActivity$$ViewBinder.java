/*
 * Binds VideoPrimiMesiActivity by running the DrawerMenuActivity binder for the inherited fields
 * and then loading the video string resource into its field; unbind has nothing of its own to
 * clear.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class VideoPrimiMesiActivity$$ViewBinder<T extends VideoPrimiMesiActivity> extends DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.video = res.getString(R.string.video);
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
