/*
 * Connects AddChildActivity to its layout once the parent binder has bound the drawer views. bind
 * finds each required view by id and casts it into the matching activity field, and gives the
 * birth-date button a debounced click listener that calls onPickerPressed. It then reads the white
 * colour and the add-child string from resources, and unbind clears only the view fields.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class AddChildActivity$$ViewBinder<T extends AddChildActivity> extends DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so the inherited drawer and toolbar fields are set before this
    // screen's own views.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.child_name_edit, "field 'mChildNameEdit'");
    target.mChildNameEdit = finder.castView(view, R.id.child_name_edit, "field 'mChildNameEdit'");
    view = finder.findRequiredView(source, R.id.male_button, "field 'mMaleButton'");
    target.mMaleButton = finder.castView(view, R.id.male_button, "field 'mMaleButton'");
    view = finder.findRequiredView(source, R.id.female_button, "field 'mFemaleButton'");
    target.mFemaleButton = finder.castView(view, R.id.female_button, "field 'mFemaleButton'");
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = finder.findRequiredView(source, R.id.birth_date_button, "field 'mDateButton' and method 'onPickerPressed'");
    target.mDateButton = finder.castView(view, R.id.birth_date_button, "field 'mDateButton'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPickerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.add_child_inner_button, "field 'mAddChildButton'");
    target.mAddChildButton = finder.castView(view, R.id.add_child_inner_button, "field 'mAddChildButton'");
    Resources res = finder.getContext(source).getResources();
    target.white = res.getColor(R.color.white);
    target.addChild = res.getString(R.string.add_child);
  }

  @Override public void unbind(T target) {
    // white and addChild hold plain values rather than views, so they stay set after unbind.
    super.unbind(target);
    target.mChildNameEdit = null;
    target.mMaleButton = null;
    target.mFemaleButton = null;
    target.mDateButton = null;
    target.mAddChildButton = null;
  }
}
