/*
 * Fills the term details fragment's image, title and description fields from the inflated layout,
 * which uses the tappa ids, and nulls them on unbind.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class TermDetailsFragment$$ViewBinder<T extends TermDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from the ids; each lookup throws if the id is missing, naming the field
    // in the message.
    view = finder.findRequiredView(source, R.id.tappa_image, "field 'mTermImage'");
    target.mTermImage = finder.castView(view, R.id.tappa_image, "field 'mTermImage'");
    view = finder.findRequiredView(source, R.id.tappa_title, "field 'mTermTitle'");
    target.mTermTitle = finder.castView(view, R.id.tappa_title, "field 'mTermTitle'");
    view = finder.findRequiredView(source, R.id.tappa_descrizione, "field 'mTermDescription'");
    target.mTermDescription = finder.castView(view, R.id.tappa_descrizione, "field 'mTermDescription'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views themselves are untouched.
    target.mTermImage = null;
    target.mTermTitle = null;
    target.mTermDescription = null;
  }
}
