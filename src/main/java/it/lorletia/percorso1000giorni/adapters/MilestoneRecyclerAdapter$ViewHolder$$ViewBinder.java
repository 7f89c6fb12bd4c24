/*
 * Wires a milestone row holder to its layout. bind looks up the image view and the title and
 * description text views by id, casts each to its field's type and stores it, failing with the
 * field name if a view is missing. unbind sets all three fields to null.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class MilestoneRecyclerAdapter$ViewHolder$$ViewBinder<T extends MilestoneRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.milestone_image, "field 'image'");
    target.image = finder.castView(view, R.id.milestone_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title_milestone_text, "field 'title'");
    target.title = finder.castView(view, R.id.title_milestone_text, "field 'title'");
    view = finder.findRequiredView(source, R.id.descr_milestone_text, "field 'descr'");
    target.descr = finder.castView(view, R.id.descr_milestone_text, "field 'descr'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.descr = null;
  }
}
