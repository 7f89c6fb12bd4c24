/*
 * Binds ComeFunziona1Fragment's title and description TextViews from its layout and clears both
 * references on unbind. bind throws if either id is missing from the layout.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ComeFunziona1Fragment$$ViewBinder<T extends ComeFunziona1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.descr_text, "field 'mDescrText'");
    target.mDescrText = finder.castView(view, R.id.descr_text, "field 'mDescrText'");
  }

  @Override public void unbind(final T target) {
    target.mTitleText = null;
    target.mDescrText = null;
  }
}
