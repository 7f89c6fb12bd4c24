/*
 * Connects TrialAddChildActivity's fields to its layout. bind looks up each required view by id
 * and casts it into the matching field, wires the birth date button's click to onPickerPressed,
 * and reads the white color resource into an int field. unbind clears the view fields again.
 * ButterKnife.bind(this) in the activity's onCreate runs bind right after setContentView, so every
 * view must already exist in that layout.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class TrialAddChildActivity$$ViewBinder<T extends TrialAddChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error reported when a required view is not found in
    // the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.child_name_edit, "field 'mChildNameEdit'");
    target.mChildNameEdit = finder.castView(view, R.id.child_name_edit, "field 'mChildNameEdit'");
    view = finder.findRequiredView(source, R.id.male_button, "field 'mMaleButton'");
    target.mMaleButton = finder.castView(view, R.id.male_button, "field 'mMaleButton'");
    view = finder.findRequiredView(source, R.id.female_button, "field 'mFemaleButton'");
    target.mFemaleButton = finder.castView(view, R.id.female_button, "field 'mFemaleButton'");
    view = finder.findRequiredView(source, R.id.birth_date_button, "field 'mDateButton' and method 'onPickerPressed'");
    target.mDateButton = finder.castView(view, R.id.birth_date_button, "field 'mDateButton'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap does not open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPickerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.add_child_inner_button, "field 'mAddChildButton'");
    target.mAddChildButton = finder.castView(view, R.id.add_child_inner_button, "field 'mAddChildButton'");
    view = finder.findRequiredView(source, R.id.registrazione_completa_text, "field 'mRegistrazioneText'");
    target.mRegistrazioneText = finder.castView(view, R.id.registrazione_completa_text, "field 'mRegistrazioneText'");
    // The color comes from the source's context resources rather than from a view, so this step
    // needs no view lookup.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.white = res.getColor(R.color.white);
  }

  @Override public void unbind(T target) {
    // Only the view references are cleared; white is a plain int and keeps its value. The target
    // must not touch these views after unbinding.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mChildNameEdit = null;
    target.mMaleButton = null;
    target.mFemaleButton = null;
    target.mDateButton = null;
    target.mAddChildButton = null;
    target.mRegistrazioneText = null;
  }
}
