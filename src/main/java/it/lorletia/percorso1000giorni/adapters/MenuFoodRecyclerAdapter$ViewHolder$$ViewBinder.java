/*
 * Wires a menu plate row holder to its layout. bind finds the title text view by id, casts it to
 * the field's type and stores it in titleText; unbind sets it back to null.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class MenuFoodRecyclerAdapter$ViewHolder$$ViewBinder<T extends MenuFoodRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
  }

  @Override public void unbind(T target) {
    target.titleText = null;
  }
}
