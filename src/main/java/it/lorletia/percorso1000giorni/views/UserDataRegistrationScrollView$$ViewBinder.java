/*
 * Wires the ten view fields of a UserDataRegistrationScrollView to views in its inflated layout,
 * and clears them again. bind finds each view by resource id under the source and casts it to the
 * field's declared type before assigning it. unbind nulls the same ten fields in the same order.
 * Any field added to the view class needs a matching line in both methods, or it stays null or
 * keeps its reference after unbind.
 */
package it.lorletia.percorso1000giorni.views;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class UserDataRegistrationScrollView$$ViewBinder<T extends it.lorletia.percorso1000giorni.views.UserDataRegistrationScrollView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id or a view of the wrong type ends the bind with an
   * error carrying the quoted field description. Fields assigned before that point stay set.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mNameEdit = finder.castView(finder.findRequiredView(source, R.id.name_edit, "field 'mNameEdit'"), R.id.name_edit, "field 'mNameEdit'");
    target.mSurnameEdit = finder.castView(finder.findRequiredView(source, R.id.surname_edit, "field 'mSurnameEdit'"), R.id.surname_edit, "field 'mSurnameEdit'");
    target.mUsernameEdit = finder.castView(finder.findRequiredView(source, R.id.username_edit, "field 'mUsernameEdit'"), R.id.username_edit, "field 'mUsernameEdit'");
    target.mGravidanzaButton = finder.castView(finder.findRequiredView(source, R.id.gravidanza_button, "field 'mGravidanzaButton'"), R.id.gravidanza_button, "field 'mGravidanzaButton'");
    target.mMomButton = finder.castView(finder.findRequiredView(source, R.id.mom_button, "field 'mMomButton'"), R.id.mom_button, "field 'mMomButton'");
    target.mDadButton = finder.castView(finder.findRequiredView(source, R.id.dad_button, "field 'mDadButton'"), R.id.dad_button, "field 'mDadButton'");
    target.mEmailEdit = finder.castView(finder.findRequiredView(source, R.id.email_edit, "field 'mEmailEdit'"), R.id.email_edit, "field 'mEmailEdit'");
    target.mPasswordEdit = finder.castView(finder.findRequiredView(source, R.id.password_edit, "field 'mPasswordEdit'"), R.id.password_edit, "field 'mPasswordEdit'");
    target.mRepeatPasswordEdit = finder.castView(finder.findRequiredView(source, R.id.repeat_password_edit, "field 'mRepeatPasswordEdit'"), R.id.repeat_password_edit, "field 'mRepeatPasswordEdit'");
    target.mContinueButton = finder.castView(finder.findRequiredView(source, R.id.continue_button, "field 'mContinueButton'"), R.id.continue_button, "field 'mContinueButton'");
  }

  @Override public void unbind(T target) {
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
