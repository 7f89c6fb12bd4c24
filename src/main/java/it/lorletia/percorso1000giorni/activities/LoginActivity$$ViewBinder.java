/*
 * Connects the login screen's views to the target activity's fields and click handlers. For each
 * id it looks the view up in the source, casts it to the field's type and stores it in the field.
 * Four buttons also get click listeners that call the matching handler on the target. unbind nulls
 * the same nine fields so the target no longer holds view references. bind needs the layout to be
 * in place already, because every lookup is a required one.
 */
package it.lorletia.percorso1000giorni.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.mail_edit, "field 'mMailEdit'");
    target.mMailEdit = finder.castView(view, R.id.mail_edit, "field 'mMailEdit'");
    view = finder.findRequiredView(source, R.id.password_edit, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.password_edit, "field 'mPasswordEdit'");
    // One lookup serves both the field and the click handler, so the error text names both.
    view = finder.findRequiredView(source, R.id.recupera_pwd_button, "field 'mRecuperaPwdButton' and method 'onRecuperaPressed'");
    target.mRecuperaPwdButton = finder.castView(view, R.id.recupera_pwd_button, "field 'mRecuperaPwdButton'");
    // DebouncingOnClickListener drops taps that follow one another too closely, so a double tap
    // does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRecuperaPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.entra_button, "field 'mEntraButton' and method 'onEntraPressed'");
    target.mEntraButton = finder.castView(view, R.id.entra_button, "field 'mEntraButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEntraPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.home_button, "field 'mHomeButton' and method 'onHomePressed'");
    target.mHomeButton = finder.castView(view, R.id.home_button, "field 'mHomeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHomePressed();
      }
    });
    view = finder.findRequiredView(source, R.id.register_button, "field 'mRegisterButton' and method 'onRegisterPressed'");
    target.mRegisterButton = finder.castView(view, R.id.register_button, "field 'mRegisterButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
  }

  /**
   * Only fields are cleared here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mMailEdit = null;
    target.mPasswordEdit = null;
    target.mRecuperaPwdButton = null;
    target.mEntraButton = null;
    target.mHomeButton = null;
    target.mRegisterButton = null;
    target.mProgressBar = null;
  }
}
