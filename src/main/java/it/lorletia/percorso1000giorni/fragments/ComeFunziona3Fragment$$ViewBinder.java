/*
 * Binds ComeFunziona3Fragment's title, description and two buttons from source. It attaches
 * debouncing click listeners that forward register and login taps to onRegistrationPressed and
 * onLoginPressed. unbind nulls the four fields but leaves the listeners on the views.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class ComeFunziona3Fragment$$ViewBinder<T extends ComeFunziona3Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // The message names both the field and the method, because a missing button breaks both.
    view = finder.findRequiredView(source, R.id.register_button, "field 'mRegisterButton' and method 'onRegistrationPressed'");
    target.mRegisterButton = finder.castView(view, R.id.register_button, "field 'mRegisterButton'");
    // The debouncing listener ignores a click that closely follows another, so a double tap does
    // not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegistrationPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onLoginPressed'");
    target.mLoginButton = finder.castView(view, R.id.login_button, "field 'mLoginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.descr_text, "field 'mDescrText'");
    target.mDescrText = finder.castView(view, R.id.descr_text, "field 'mDescrText'");
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mRegisterButton = null;
    target.mLoginButton = null;
    target.mDescrText = null;
  }
}
