package it.lorletia.percorso1000giorni.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

/**
 * Binds the how-it-works screen without a parent binder, since the activity extends BaseActivity
 * rather than the drawer menu. It fills the pager, both buttons and the circle indicator, and
 * gives the login and register buttons debounced listeners that call onLoginPressed and
 * onRegisterPressed. unbind nulls all four fields.
 */
public class ComeFunzionaActivity$$ViewBinder<T extends it.lorletia.percorso1000giorni.activities.ComeFunzionaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.view_pager_come_funziona, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager_come_funziona, "field 'mViewPager'");
    // The description names both the field and the method, so the error for a missing id says what
    // depends on it.
    view = finder.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onLoginPressed'");
    target.mLoginButton = finder.castView(view, R.id.login_button, "field 'mLoginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.register_button, "field 'mRegisterButton' and method 'onRegisterPressed'");
    target.mRegisterButton = finder.castView(view, R.id.register_button, "field 'mRegisterButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.circle_indicator, "field 'mCircleIndicator'");
    target.mCircleIndicator = finder.castView(view, R.id.circle_indicator, "field 'mCircleIndicator'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mLoginButton = null;
    target.mRegisterButton = null;
    target.mCircleIndicator = null;
  }
}
