/*
 * Connects a ModificaTermFragment to its layout. bind finds and casts the selection label, the
 * update button and the vertical container of term rows into their fields, and sends debounced
 * clicks on the update button to onAggiornapRessed. unbind nulls the three fields again.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class ModificaTermFragment$$ViewBinder<T extends ModificaTermFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seleziona_text, "field 'mSelezionaText'");
    target.mSelezionaText = finder.castView(view, R.id.seleziona_text, "field 'mSelezionaText'");
    // A failed lookup throws with this message, which names both the field and the click method
    // bound to aggiorna_button.
    view = finder.findRequiredView(source, R.id.aggiorna_button, "field 'mAggiornaButton' and method 'onAggiornapRessed'");
    target.mAggiornaButton = finder.castView(view, R.id.aggiorna_button, "field 'mAggiornaButton'");
    // The debouncing listener ignores a click that comes while an earlier one is pending, so a
    // double tap leads to a single back navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAggiornapRessed();
      }
    });
    view = finder.findRequiredView(source, R.id.term_vertical_layout, "field 'mTermsLayout'");
    target.mTermsLayout = finder.castView(view, R.id.term_vertical_layout, "field 'mTermsLayout'");
  }

  @Override public void unbind(T target) {
    target.mSelezionaText = null;
    target.mAggiornaButton = null;
    target.mTermsLayout = null;
  }
}
