/*
 * Binds TappeCrescitaDetailsFragment's image, title and description views for ButterKnife. Each
 * view is required, so bind throws when one is missing or has the wrong type. unbind sets the
 * three fields back to null, and no click listeners are attached.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class TappeCrescitaDetailsFragment$$ViewBinder<T extends TappeCrescitaDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tappa_image, "field 'mTappaImage'");
    target.mTappaImage = finder.castView(view, R.id.tappa_image, "field 'mTappaImage'");
    view = finder.findRequiredView(source, R.id.tappa_title, "field 'mTappaTitle'");
    target.mTappaTitle = finder.castView(view, R.id.tappa_title, "field 'mTappaTitle'");
    view = finder.findRequiredView(source, R.id.tappa_descrizione, "field 'mTappaDescription'");
    target.mTappaDescription = finder.castView(view, R.id.tappa_descrizione, "field 'mTappaDescription'");
  }

  @Override public void unbind(T target) {
    target.mTappaImage = null;
    target.mTappaTitle = null;
    target.mTappaDescription = null;
  }
}
