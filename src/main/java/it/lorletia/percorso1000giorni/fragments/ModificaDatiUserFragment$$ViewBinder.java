/*
 * Connects each view of a ModificaDatiUserFragment's layout to the matching field of that fragment
 * and routes two button clicks to its handlers. bind looks up every view by resource id through
 * the finder, casts it to the field's declared type and stores it. It also attaches debounced
 * click listeners to the update and logout buttons, which call onUpdatePressed and
 * onLogoutPressed. unbind sets the same fifteen fields back to null, so it only makes sense after
 * bind and once the views are no longer in use.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

/**
 * Generated code after view binder invocation
 */
public class ModificaDatiUserFragment$$ViewBinder<T extends it.lorletia.percorso1000giorni.fragments.ModificaDatiUserFragment>  implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops binding with an error quoting the description when an id is absent from
   * the layout, so a missing view surfaces here rather than later as a null field; castView quotes
   * the same text when the view's type differs from the field's.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_edit, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.name_edit, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.lastname_edit, "field 'mLastnameEdit'");
    target.mLastnameEdit = finder.castView(view, R.id.lastname_edit, "field 'mLastnameEdit'");
    view = finder.findRequiredView(source, R.id.gravidanza_button, "field 'mGravidanzaButton'");
    target.mGravidanzaButton = finder.castView(view, R.id.gravidanza_button, "field 'mGravidanzaButton'");
    view = finder.findRequiredView(source, R.id.dad_button, "field 'mDadButton'");
    target.mDadButton = finder.castView(view, R.id.dad_button, "field 'mDadButton'");
    view = finder.findRequiredView(source, R.id.mom_button, "field 'mMomButton'");
    target.mMomButton = finder.castView(view, R.id.mom_button, "field 'mMomButton'");
    view = finder.findRequiredView(source, R.id.street_edit, "field 'mStreetEdit'");
    target.mStreetEdit = finder.castView(view, R.id.street_edit, "field 'mStreetEdit'");
    view = finder.findRequiredView(source, R.id.city_edit, "field 'mCityEdit'");
    target.mCityEdit = finder.castView(view, R.id.city_edit, "field 'mCityEdit'");
    view = finder.findRequiredView(source, R.id.cap_edit, "field 'mCapEdit'");
    target.mCapEdit = finder.castView(view, R.id.cap_edit, "field 'mCapEdit'");
    view = finder.findRequiredView(source, R.id.mail_edit, "field 'mEmailEdit'");
    target.mEmailEdit = finder.castView(view, R.id.mail_edit, "field 'mEmailEdit'");
    view = finder.findRequiredView(source, R.id.password_edit, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.password_edit, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.repeat_password_edit, "field 'mRepeatPasswordEdit'");
    target.mRepeatPasswordEdit = finder.castView(view, R.id.repeat_password_edit, "field 'mRepeatPasswordEdit'");
    view = finder.findRequiredView(source, R.id.old_password_edit, "field 'mOldPasswordEdit'");
    target.mOldPasswordEdit = finder.castView(view, R.id.old_password_edit, "field 'mOldPasswordEdit'");
    // This view serves both a field and a click method, which is why the description names both;
    // the listener below is set on this same view object.
    view = finder.findRequiredView(source, R.id.update_user_button, "field 'mUpdateButton' and method 'onUpdatePressed'");
    target.mUpdateButton = finder.castView(view, R.id.update_user_button, "field 'mUpdateButton'");
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread, so a quick double tap calls onUpdatePressed once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdatePressed();
      }
    });
    view = finder.findRequiredView(source, R.id.logout_button, "field 'mLogoutButton' and method 'onLogoutPressed'");
    target.mLogoutButton = finder.castView(view, R.id.logout_button, "field 'mLogoutButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogoutPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.oppure_text, "field 'mOppureText'");
    target.mOppureText = finder.castView(view, R.id.oppure_text, "field 'mOppureText'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and still refer
   * to the target.
   */
  @Override public void unbind(T target) {
    target.mNameEdit = null;
    target.mLastnameEdit = null;
    target.mGravidanzaButton = null;
    target.mDadButton = null;
    target.mMomButton = null;
    target.mStreetEdit = null;
    target.mCityEdit = null;
    target.mCapEdit = null;
    target.mEmailEdit = null;
    target.mPasswordEdit = null;
    target.mRepeatPasswordEdit = null;
    target.mOldPasswordEdit = null;
    target.mUpdateButton = null;
    target.mLogoutButton = null;
    target.mOppureText = null;
  }
}
