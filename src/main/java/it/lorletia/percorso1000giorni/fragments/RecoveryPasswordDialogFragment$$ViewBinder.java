/*
 * Binds the recovery dialog's views into its fields. bind looks up each required view by id in
 * source, casts it into the matching field of target, and hooks the save button to onSavePressed.
 * unbind clears those fields again.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class RecoveryPasswordDialogFragment$$ViewBinder<T extends RecoveryPasswordDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.password_edit, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.password_edit, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.ripeti_password_edit, "field 'mRepeatPasswordEdit'");
    target.mRepeatPasswordEdit = finder.castView(view, R.id.ripeti_password_edit, "field 'mRepeatPasswordEdit'");
    // The description names both the field and the click method, so a missing save_button view is
    // reported for both in the error that findRequiredView throws.
    view = finder.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSavePressed'");
    target.mSaveButton = finder.castView(view, R.id.save_button, "field 'mSaveButton'");
    // DebouncingOnClickListener drops further clicks posted in the same frame, so a quick double
    // tap sends a single save request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSavePressed();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mPasswordEdit = null;
    target.mRepeatPasswordEdit = null;
    target.mSaveButton = null;
  }
}
