/*
 * Binds the two week buttons of the shopping list screen into their fields and sends clicks on
 * either one to the same onWeekPressed method. unbind clears both fields.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class ShoppingListFragment$$ViewBinder<T extends ShoppingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.this_week_button, "field 'mThisWeekButton' and method 'onWeekPressed'");
    target.mThisWeekButton = finder.castView(view, R.id.this_week_button, "field 'mThisWeekButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam casts the clicked view to Button, so onWeekPressed gets the button itself
          // and can tell the two apart by id.
          target.onWeekPressed(
            finder.<Button>castParam(p0, "doClick", 0, "onWeekPressed", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.next_week_button, "field 'mNextWeekButton' and method 'onWeekPressed'");
    target.mNextWeekButton = finder.castView(view, R.id.next_week_button, "field 'mNextWeekButton'");
    // This is wired the same way as this_week_button. One method can serve both because the
    // clicked view, not the listener, says which button was pressed.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onWeekPressed(
            finder.<Button>castParam(p0, "doClick", 0, "onWeekPressed", 0)
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.mThisWeekButton = null;
    target.mNextWeekButton = null;
  }
}
