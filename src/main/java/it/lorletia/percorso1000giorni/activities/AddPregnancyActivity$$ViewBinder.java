/*
 * Wires the add-pregnancy screen's views and resources into the activity. bind first lets the
 * parent binder fill the inherited DrawerMenuActivity fields. It then looks up each required view
 * by id and casts it into its field, gives the birth-date button a click listener that calls
 * onPickerPressed, and reads the white colour and the title string. unbind clears the five view
 * fields after the parent clears its own, so the activity no longer holds the views, while the
 * colour and string keep their values.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class AddPregnancyActivity$$ViewBinder<T extends it.lorletia.percorso1000giorni.activities.AddPregnancyActivity> extends it.lorletia.percorso1000giorni.activities.DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first so the inherited fields are set before this screen's own views are
    // looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with this id, so a missing id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.child_name_edit, "field 'mChildNameEdit'");
    target.mChildNameEdit = finder.castView(view, R.id.child_name_edit, "field 'mChildNameEdit'");
    view = finder.findRequiredView(source, R.id.male_button, "field 'mMaleButton'");
    target.mMaleButton = finder.castView(view, R.id.male_button, "field 'mMaleButton'");
    view = finder.findRequiredView(source, R.id.female_button, "field 'mFemaleButton'");
    target.mFemaleButton = finder.castView(view, R.id.female_button, "field 'mFemaleButton'");
    view = finder.findRequiredView(source, R.id.birth_date_button, "field 'mDateButton' and method 'onPickerPressed'");
    target.mDateButton = finder.castView(view, R.id.birth_date_button, "field 'mDateButton'");
    // The listener goes on the same view just stored in mDateButton; the debouncing listener
    // ignores a click that follows right after another, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPickerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.add_child_inner_button, "field 'mAddChildButton'");
    target.mAddChildButton = finder.castView(view, R.id.add_child_inner_button, "field 'mAddChildButton'");
    // Resources come from the source's own context, so colour and string match the activity's
    // configuration.
    Resources res = finder.getContext(source).getResources();
    target.white = res.getColor(R.color.white);
    target.addChild = res.getString(R.string.add_pregnancy_two_rows);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mChildNameEdit = null;
    target.mMaleButton = null;
    target.mFemaleButton = null;
    target.mDateButton = null;
    target.mAddChildButton = null;
  }
}
