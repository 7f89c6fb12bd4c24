/*
 * Wires the eight view fields of a ChildDataRegistrationScrollView to views in its inflated
 * layout, and clears them again. bind looks up each view by resource id under the given source,
 * casts it to the field's type and assigns it. unbind sets the same eight fields back to null.
 * bind must run after the layout has been inflated into the source, since every lookup is
 * required.
 */
package it.lorletia.percorso1000giorni.views;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ChildDataRegistrationScrollView$$ViewBinder<T extends it.lorletia.percorso1000giorni.views.ChildDataRegistrationScrollView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a view missing from the layout ends the bind with an
   * error naming the field. castView likewise fails if the view is not of the field's declared
   * type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mChildNameEdit = finder.castView(finder.findRequiredView(source, R.id.child_name_edit, "field 'mChildNameEdit'"), R.id.child_name_edit, "field 'mChildNameEdit'");
    target.mFemaleButton = finder.castView(finder.findRequiredView(source, R.id.female_button, "field 'mFemaleButton'"), R.id.female_button, "field 'mFemaleButton'");
    target.mMaleButton = finder.castView(finder.findRequiredView(source, R.id.male_button, "field 'mMaleButton'"), R.id.male_button, "field 'mMaleButton'");
    target.mBirthDateButton = finder.castView(finder.findRequiredView(source, R.id.birth_date_button, "field 'mBirthDateButton'"), R.id.birth_date_button, "field 'mBirthDateButton'");
    target.mAcconsento1Button = finder.castView(finder.findRequiredView(source, R.id.acconsento_1_button, "field 'mAcconsento1Button'"), R.id.acconsento_1_button, "field 'mAcconsento1Button'");
    target.mAcconsento1Text = finder.castView(finder.findRequiredView(source, R.id.acconsento_1_text, "field 'mAcconsento1Text'"), R.id.acconsento_1_text, "field 'mAcconsento1Text'");
    target.mAcconsento2Button = finder.castView(finder.findRequiredView(source, R.id.acconsento_2_button, "field 'mAcconsento2Button'"), R.id.acconsento_2_button, "field 'mAcconsento2Button'");
    target.mAcconsento2Text = finder.castView(finder.findRequiredView(source, R.id.acconsento_2_text, "field 'mAcconsento2Text'"), R.id.acconsento_2_text, "field 'mAcconsento2Text'");
  }

  @Override public void unbind(T target) {
    target.mChildNameEdit = null;
    target.mFemaleButton = null;
    target.mMaleButton = null;
    target.mBirthDateButton = null;
    target.mAcconsento1Button = null;
    target.mAcconsento1Text = null;
    target.mAcconsento2Button = null;
    target.mAcconsento2Text = null;
  }
}
