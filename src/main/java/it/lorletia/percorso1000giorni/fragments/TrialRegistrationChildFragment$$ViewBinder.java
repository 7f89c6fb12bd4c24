/*
 * Binds the fragment's layout to its fields and handlers. `bind` looks up each required view in
 * the inflated layout, casts it into the matching field of the target, and attaches click
 * listeners that forward to the target's handler methods. It also reads one color resource into
 * the target. `unbind` clears every view field it set, so the target keeps no view references
 * afterwards.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class TrialRegistrationChildFragment$$ViewBinder<T extends TrialRegistrationChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails when the id is not in the layout; the quoted description names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.child_name_edit, "field 'mChildNameEdit'");
    target.mChildNameEdit = finder.castView(view, R.id.child_name_edit, "field 'mChildNameEdit'");
    view = finder.findRequiredView(source, R.id.female_button, "field 'mFemaleButton'");
    target.mFemaleButton = finder.castView(view, R.id.female_button, "field 'mFemaleButton'");
    view = finder.findRequiredView(source, R.id.male_button, "field 'mMaleButton'");
    target.mMaleButton = finder.castView(view, R.id.male_button, "field 'mMaleButton'");
    view = finder.findRequiredView(source, R.id.birth_date_button, "field 'mBirthDateButton'");
    target.mBirthDateButton = finder.castView(view, R.id.birth_date_button, "field 'mBirthDateButton'");
    view = finder.findRequiredView(source, R.id.acconsento_1_text, "field 'mAcconsento1Text'");
    target.mAcconsento1Text = finder.castView(view, R.id.acconsento_1_text, "field 'mAcconsento1Text'");
    view = finder.findRequiredView(source, R.id.acconsento_2_text, "field 'mAcconsento2Text'");
    target.mAcconsento2Text = finder.castView(view, R.id.acconsento_2_text, "field 'mAcconsento2Text'");
    // One lookup serves both the field assignment and the click listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.conferma_button, "field 'mConfermaButton' and method 'onConfermaPressed'");
    target.mConfermaButton = finder.castView(view, R.id.conferma_button, "field 'mConfermaButton'");
    // `DebouncingOnClickListener` ignores a click that arrives while a previous click is still
    // being handled, so rapid taps reach `onConfermaPressed` once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onConfermaPressed();
        }
      });
    // The two consent buttons get only listeners and no fields, so `unbind` has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.acconsento_1_button, "method 'onAcconsentoUnoPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // `castParam` casts the clicked view to `ImageButton` so the handler can toggle that
          // button's selected state directly.
          target.onAcconsentoUnoPressed(
            finder.<ImageButton>castParam(p0, "doClick", 0, "onAcconsentoUnoPressed", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.acconsento_2_button, "method 'onAcconsentoDuePressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onAcconsentoDuePressed(
            finder.<ImageButton>castParam(p0, "doClick", 0, "onAcconsentoDuePressed", 0)
          );
        }
      });
    // The color comes from the context's resources, not from a view, so `unbind` leaves `white` as
    // it is.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.white = res.getColor(R.color.white);
  }

  @Override public void unbind(final T target) {
    target.mChildNameEdit = null;
    target.mFemaleButton = null;
    target.mMaleButton = null;
    target.mBirthDateButton = null;
    target.mAcconsento1Text = null;
    target.mAcconsento2Text = null;
    target.mConfermaButton = null;
  }
}
