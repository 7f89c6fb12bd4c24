/*
 * Wires the shopping list table's views into a ShoppingListTableFragment for ButterKnife. bind
 * looks up eight views by id in the inflated layout, stores each in the matching field, and hooks
 * four of them to the fragment's click handlers. unbind clears those eight fields again. The
 * fragment starts bind through ButterKnife.bind(this, rootView) in onCreateView, so the fields can
 * only be used after that call.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class ShoppingListTableFragment$$ViewBinder<T extends ShoppingListTableFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is missing from the layout, and castView throws
   * when the view's type doesn't match the field. The quoted text names the field or method in
   * that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_all_button, "field 'mSelectAllButton' and method 'onSelectedPressed'");
    target.mSelectAllButton = finder.castView(view, R.id.select_all_button, "field 'mSelectAllButton'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a rapid double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam passes the clicked view to onSelectedPressed as a Button, so the handler can
        // toggle and relabel that same button.
        target.onSelectedPressed(finder.<Button>castParam(p0, "doClick", 0, "onSelectedPressed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_recycler, "field 'mShoppingRecycler'");
    target.mShoppingRecycler = finder.castView(view, R.id.shopping_recycler, "field 'mShoppingRecycler'");
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.add_button, "field 'mAddButton' and method 'onAddPressed'");
    target.mAddButton = finder.castView(view, R.id.add_button, "field 'mAddButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.mail_button, "field 'mMailButton' and method 'onMailPressed'");
    target.mMailButton = finder.castView(view, R.id.mail_button, "field 'mMailButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMailPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.empty_shopping_layout, "field 'mEmptyMenuLayout'");
    target.mEmptyMenuLayout = finder.castView(view, R.id.empty_shopping_layout, "field 'mEmptyMenuLayout'");
    view = finder.findRequiredView(source, R.id.empty_shopping_text, "field 'mEmptyMenuText'");
    target.mEmptyMenuText = finder.castView(view, R.id.empty_shopping_text, "field 'mEmptyMenuText'");
    view = finder.findRequiredView(source, R.id.modifica_fasi_button, "field 'mModificaFasiButton' and method 'onModificaFasiPressed'");
    target.mModificaFasiButton = finder.castView(view, R.id.modifica_fasi_button, "field 'mModificaFasiButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onModificaFasiPressed();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mSelectAllButton = null;
    target.mShoppingRecycler = null;
    target.mProgressBar = null;
    target.mAddButton = null;
    target.mMailButton = null;
    target.mEmptyMenuLayout = null;
    target.mEmptyMenuText = null;
    target.mModificaFasiButton = null;
  }
}
