/*
 * Binds the name field, the quantity field and the add button of AddCustomItemFragment to its
 * inflated layout. Clicks on the button are routed to onAddPressed. unbind clears the three fields
 * but does not remove the click listener from the view.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class AddCustomItemFragment$$ViewBinder<T extends AddCustomItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_edit, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.name_edit, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.quantity_edit, "field 'mQuantityEdit'");
    target.mQuantityEdit = finder.castView(view, R.id.quantity_edit, "field 'mQuantityEdit'");
    view = finder.findRequiredView(source, R.id.add_button, "field 'mAddButton' and method 'onAddPressed'");
    target.mAddButton = finder.castView(view, R.id.add_button, "field 'mAddButton'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a fast double tap calls onAddPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddPressed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mNameEdit = null;
    target.mQuantityEdit = null;
    target.mAddButton = null;
  }
}
