/*
 * Binds HomeActivity when ButterKnife.bind runs on it. It implements ButterKnife.ViewBinder
 * directly, with no parent binder to call first. Each of the four buttons is looked up, stored in
 * its field and given a click listener that calls the matching handler. Unbind clears the four
 * view references.
 */
package it.lorletia.percorso1000giorni.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // One lookup serves both the field and the click handler. The description names both, so an
    // error for a missing id says which bindings needed it.
    view = finder.findRequiredView(source, R.id.come_funziona_button, "field 'mComeFunzionaButton' and method 'onComeFunzionaPressed'");
    target.mComeFunzionaButton = finder.castView(view, R.id.come_funziona_button, "field 'mComeFunzionaButton'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the next screen
    // once. The same pattern repeats for the three buttons below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onComeFunzionaPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.trial_button, "field 'mTrialButton' and method 'onTrialPressed'");
    target.mTrialButton = finder.castView(view, R.id.trial_button, "field 'mTrialButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTrialPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.register_button, "field 'mRegisterButton' and method 'onRegistrationPressed'");
    target.mRegisterButton = finder.castView(view, R.id.register_button, "field 'mRegisterButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRegistrationPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.login_home_button, "field 'mLoginButton' and method 'onLoginPressed'");
    target.mLoginButton = finder.castView(view, R.id.login_home_button, "field 'mLoginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLoginPressed();
      }
    });

  }

  /**
   * Only the view references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mComeFunzionaButton = null;
    target.mTrialButton = null;
    target.mRegisterButton = null;
    target.mLoginButton = null;

  }
}
