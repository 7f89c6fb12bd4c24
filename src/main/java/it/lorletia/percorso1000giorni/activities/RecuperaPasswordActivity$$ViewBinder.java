/*
 * Binds the password-recovery screen's views and click handlers onto an activity instance, and
 * clears them again. bind looks up each view by id in the source with findRequiredView and casts
 * it into the matching target field. For the send, home and register buttons it also attaches a
 * DebouncingOnClickListener that calls the target's handler method. unbind nulls the same eight
 * fields so the target no longer holds the views. The description string passed with each lookup
 * names the field, and any method, that it feeds; ButterKnife puts it in the error when a required
 * view is missing.
 */
package it.lorletia.percorso1000giorni.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class RecuperaPasswordActivity$$ViewBinder<T extends it.lorletia.percorso1000giorni.activities.RecuperaPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.inserisci_text, "field 'mInserisciText'");
    target.mInserisciText = finder.castView(view, R.id.inserisci_text, "field 'mInserisciText'");
    view = finder.findRequiredView(source, R.id.mail_edit, "field 'mMailEdit'");
    target.mMailEdit = finder.castView(view, R.id.mail_edit, "field 'mMailEdit'");
    // A single lookup serves both the field and the click listener, so the description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.invia_button, "field 'mInviaButton' and method 'onInviaPressed'");
    target.mInviaButton = finder.castView(view, R.id.invia_button, "field 'mInviaButton'");
    // The debouncing wrapper suppresses rapid repeated clicks, so a quick double tap does not
    // start two password requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInviaPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.home_button, "field 'mHomeButton' and method 'onHomePressed'");
    target.mHomeButton = finder.castView(view, R.id.home_button, "field 'mHomeButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHomePressed();
        }
      });
    view = finder.findRequiredView(source, R.id.register_button, "field 'mRegistratiButton' and method 'onRegisterPressed'");
    target.mRegistratiButton = finder.castView(view, R.id.register_button, "field 'mRegistratiButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRegisterPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mInserisciText = null;
    target.mMailEdit = null;
    target.mInviaButton = null;
    target.mHomeButton = null;
    target.mRegistratiButton = null;
    target.mProgressBar = null;
  }
}
