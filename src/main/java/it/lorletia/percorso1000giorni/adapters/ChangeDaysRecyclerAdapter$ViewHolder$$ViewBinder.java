/*
 * Attaches a plate row's title text and arrow image to the holder's fields by id, and sets both
 * back to null on unbind.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ChangeDaysRecyclerAdapter$ViewHolder$$ViewBinder<T extends ChangeDaysRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    // The arrow is bound even though ChangeDaysRecyclerAdapter hides it on every bind, so
    // plate_menu_item must still contain yellow_arrow_image.
    view = finder.findRequiredView(source, R.id.yellow_arrow_image, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.yellow_arrow_image, "field 'arrow'");
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.arrow = null;
  }
}
