/*
 * Connects a ProfiloFragment to its layout. bind finds the edit-data button and the shopping-list
 * container by id, stores them in the target's fields, and routes debounced clicks on the button
 * to onUpdatePressed. unbind clears both fields.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class ProfiloFragment$$ViewBinder<T extends ProfiloFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One required lookup serves both the field and the click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.modifica_dati_button, "field 'mModificaDati' and method 'onUpdatePressed'");
    target.mModificaDati = finder.castView(view, R.id.modifica_dati_button, "field 'mModificaDati'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdatePressed();
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_lists_layout, "field 'mShoppingListsLayout'");
    target.mShoppingListsLayout = finder.castView(view, R.id.shopping_lists_layout, "field 'mShoppingListsLayout'");
  }

  @Override public void unbind(T target) {
    target.mModificaDati = null;
    target.mShoppingListsLayout = null;
  }
}
