/*
 * Binds AcquistaProdottiActivity's annotated fields to the views of its layout and wires two click
 * handlers, after the DrawerMenuActivity binder has handled the inherited fields. bind runs when
 * the activity calls ButterKnife.bind. unbind calls the parent first and then nulls this class's
 * view references. Fields are assigned directly, so the activity's bound fields must not be
 * private.
 */
package it.lorletia.percorso1000giorni.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class AcquistaProdottiActivity$$ViewBinder<T extends it.lorletia.percorso1000giorni.activities.AcquistaProdottiActivity> extends it.lorletia.percorso1000giorni.activities.DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the inherited fields before this class binds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws IllegalStateException quoting the description string if the layout
    // lacks the id, so a renamed id fails at bind time.
    view = finder.findRequiredView(source, R.id.scegli_text, "field 'mScegliText'");
    target.mScegliText = finder.castView(view, R.id.scegli_text, "field 'mScegliText'");
    view = finder.findRequiredView(source, R.id.buy_now_recycler, "field 'mBuyNowRecycler'");
    target.mBuyNowRecycler = finder.castView(view, R.id.buy_now_recycler, "field 'mBuyNowRecycler'");
    view = finder.findRequiredView(source, R.id.buy_now_button, "field 'mBuyNowButton' and method 'onBuyPressed'");
    target.mBuyNowButton = finder.castView(view, R.id.buy_now_button, "field 'mBuyNowButton'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap calls onBuyPressed once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onBuyPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.empty_shopping_layout, "field 'mEmptyMenuLayout'");
    target.mEmptyMenuLayout = finder.castView(view, R.id.empty_shopping_layout, "field 'mEmptyMenuLayout'");
    view = finder.findRequiredView(source, R.id.empty_shopping_text, "field 'mEmptyMenuText'");
    target.mEmptyMenuText = finder.castView(view, R.id.empty_shopping_text, "field 'mEmptyMenuText'");
    view = finder.findRequiredView(source, R.id.modifica_fasi_button, "field 'mModificaFasiButton' and method 'onModificaFasiPressed'");
    target.mModificaFasiButton = finder.castView(view, R.id.modifica_fasi_button, "field 'mModificaFasiButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onModificaFasiPressed();
        }
      });
    // Resolved once at bind time from the context's resources.
    target.buy = finder.getContext(source).getResources().getString(R.string.buy_title);
  }

  /**
   * Clears only the view references; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mScegliText = null;
    target.mBuyNowRecycler = null;
    target.mBuyNowButton = null;
    target.mProgressBar = null;
    target.mEmptyMenuLayout = null;
    target.mEmptyMenuText = null;
    target.mModificaFasiButton = null;
  }
}
