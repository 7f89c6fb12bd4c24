/*
 * Wires the first registration form: it fills the fragment's ten view fields from the layout and
 * routes continue-button clicks to onContinuePressed, and unbind clears every field it set.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class TrialRegistrationUserFragment$$ViewBinder<T extends TrialRegistrationUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent, naming the field in the message, so a layout without
    // any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.name_edit, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.name_edit, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.surname_edit, "field 'mSurnameEdit'");
    target.mSurnameEdit = finder.castView(view, R.id.surname_edit, "field 'mSurnameEdit'");
    view = finder.findRequiredView(source, R.id.username_edit, "field 'mUsernameEdit'");
    target.mUsernameEdit = finder.castView(view, R.id.username_edit, "field 'mUsernameEdit'");
    view = finder.findRequiredView(source, R.id.gravidanza_button, "field 'mGravidanzaButton'");
    target.mGravidanzaButton = finder.castView(view, R.id.gravidanza_button, "field 'mGravidanzaButton'");
    view = finder.findRequiredView(source, R.id.mom_button, "field 'mMomButton'");
    target.mMomButton = finder.castView(view, R.id.mom_button, "field 'mMomButton'");
    view = finder.findRequiredView(source, R.id.dad_button, "field 'mDadButton'");
    target.mDadButton = finder.castView(view, R.id.dad_button, "field 'mDadButton'");
    view = finder.findRequiredView(source, R.id.email_edit, "field 'mEmailEdit'");
    target.mEmailEdit = finder.castView(view, R.id.email_edit, "field 'mEmailEdit'");
    view = finder.findRequiredView(source, R.id.password_edit, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.password_edit, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.repeat_password_edit, "field 'mRepeatPasswordEdit'");
    target.mRepeatPasswordEdit = finder.castView(view, R.id.repeat_password_edit, "field 'mRepeatPasswordEdit'");
    // The description names both the field and the method, since a missing continue button breaks
    // both.
    view = finder.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinuePressed'");
    target.mContinueButton = finder.castView(view, R.id.continue_button, "field 'mContinueButton'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a quick double tap calls onContinuePressed once and pushes one child fragment,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it.
        target.onContinuePressed();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only references are cleared; the click listener set in bind stays on the continue button.
    target.mNameEdit = null;
    target.mSurnameEdit = null;
    target.mUsernameEdit = null;
    target.mGravidanzaButton = null;
    target.mMomButton = null;
    target.mDadButton = null;
    target.mEmailEdit = null;
    target.mPasswordEdit = null;
    target.mRepeatPasswordEdit = null;
    target.mContinueButton = null;
  }
}
