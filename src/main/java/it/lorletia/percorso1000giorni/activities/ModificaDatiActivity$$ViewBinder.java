/*
 * Connects the edit-child screen's layout to ModificaDatiActivity. bind first lets the parent
 * binder attach the drawer views, then fills each field of this screen by looking up its view id.
 * Looking up a missing id fails rather than leaving the field null. The date, update and delete
 * buttons also get click listeners that call onPickerPressed, onUpdatePressed and deletePressed on
 * the target. unbind reverses this by clearing the view fields after the parent's unbind.
 */
package it.lorletia.percorso1000giorni.activities;

import android.view.View;

// Generated code from Butter Knife. Do not modify!
public class ModificaDatiActivity$$ViewBinder<T extends it.lorletia.percorso1000giorni.activities.ModificaDatiActivity> extends it.lorletia.percorso1000giorni.activities.DrawerMenuActivity$$ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs before this screen's views so that the inherited drawer fields are
    // set first.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, it.lorletia.percorso1000giorni.R.id.child_name_edit, "field 'mChildNameEdit'");
    target.mChildNameEdit = finder.castView(view, it.lorletia.percorso1000giorni.R.id.child_name_edit, "field 'mChildNameEdit'");
    view = finder.findRequiredView(source, it.lorletia.percorso1000giorni.R.id.male_button, "field 'mMaleButton'");
    target.mMaleButton = finder.castView(view, it.lorletia.percorso1000giorni.R.id.male_button, "field 'mMaleButton'");
    view = finder.findRequiredView(source, it.lorletia.percorso1000giorni.R.id.female_button, "field 'mFemaleButton'");
    target.mFemaleButton = finder.castView(view, it.lorletia.percorso1000giorni.R.id.female_button, "field 'mFemaleButton'");
    // The same view is both stored in a field and given a listener, so the message names both the
    // field and the method for the error raised when the id is absent.
    view = finder.findRequiredView(source, it.lorletia.percorso1000giorni.R.id.birth_date_button, "field 'mDateButton' and method 'onPickerPressed'");
    target.mDateButton = finder.castView(view, it.lorletia.percorso1000giorni.R.id.birth_date_button, "field 'mDateButton'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not open two pickers or send two requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPickerPressed();
        }
      });
    view = finder.findRequiredView(source, it.lorletia.percorso1000giorni.R.id.update_child_button, "field 'mUpdateButton' and method 'onUpdatePressed'");
    target.mUpdateButton = finder.castView(view, it.lorletia.percorso1000giorni.R.id.update_child_button, "field 'mUpdateButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUpdatePressed();
        }
      });
    view = finder.findRequiredView(source, it.lorletia.percorso1000giorni.R.id.delete_child_button, "field 'mDeleteChild' and method 'deletePressed'");
    target.mDeleteChild = finder.castView(view, it.lorletia.percorso1000giorni.R.id.delete_child_button, "field 'mDeleteChild'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.deletePressed();
        }
      });
    view = finder.findRequiredView(source, it.lorletia.percorso1000giorni.R.id.oppure_text, "field 'mOppureText'");
    target.mOppureText = finder.castView(view, it.lorletia.percorso1000giorni.R.id.oppure_text, "field 'mOppureText'");
    // The colour is resolved once from the context's resources into an int, not kept as a view
    // reference.
    target.white = finder.getContext(source).getResources().getColor(it.lorletia.percorso1000giorni.R.color.white);
  }

  /**
   * Only view references are cleared here; the white colour int stays on the target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mChildNameEdit = null;
    target.mMaleButton = null;
    target.mFemaleButton = null;
    target.mDateButton = null;
    target.mUpdateButton = null;
    target.mDeleteChild = null;
    target.mOppureText = null;
  }
}
