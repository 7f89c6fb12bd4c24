/*
 * Binds the edit screen's views to the activity's fields, wires three of its buttons to the
 * activity's handlers, and releases those views on unbind. bind runs the drawer superclass binding
 * first. It then looks up each id in the given source and casts the view into the matching field.
 * For the date, update and delete buttons it also attaches a click listener that forwards to
 * onPickerPressed, onUpdatePressed and deletePressed. The white color is read from resources once,
 * at bind time.
 */
package it.lorletia.percorso1000giorni.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

// Generated code from Butter Knife. Do not modify!
public class ModificaGravidanzaActivity$$ViewBinder<T extends ModificaGravidanzaActivity> extends DrawerMenuActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails at bind time if its id is absent from the layout, so the
   * layout and these ids must stay in step; the quoted text only names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.child_name_edit, "field 'mChildNameEdit'");
    target.mChildNameEdit = finder.castView(view, R.id.child_name_edit, "field 'mChildNameEdit'");
    view = finder.findRequiredView(source, R.id.male_button, "field 'mMaleButton'");
    target.mMaleButton = finder.castView(view, R.id.male_button, "field 'mMaleButton'");
    view = finder.findRequiredView(source, R.id.female_button, "field 'mFemaleButton'");
    target.mFemaleButton = finder.castView(view, R.id.female_button, "field 'mFemaleButton'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.birth_date_button, "field 'mDateButton' and method 'onPickerPressed'");
    target.mDateButton = finder.castView(view, R.id.birth_date_button, "field 'mDateButton'");
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so one tap opens one picker or sends one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPickerPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.update_child_button, "field 'mUpdateButton' and method 'onUpdatePressed'");
    target.mUpdateButton = finder.castView(view, R.id.update_child_button, "field 'mUpdateButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUpdatePressed();
        }
      });
    view = finder.findRequiredView(source, R.id.delete_child_button, "field 'mDeleteChild' and method 'deletePressed'");
    target.mDeleteChild = finder.castView(view, R.id.delete_child_button, "field 'mDeleteChild'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.deletePressed();
        }
      });
    view = finder.findRequiredView(source, R.id.oppure_text, "field 'mOppureText'");
    target.mOppureText = finder.castView(view, R.id.oppure_text, "field 'mOppureText'");
    view = finder.findRequiredView(source, R.id.dopo_parto_text, "field 'mDopoPartoText'");
    target.mDopoPartoText = finder.castView(view, R.id.dopo_parto_text, "field 'mDopoPartoText'");
    // Resolved once here, so the activity keeps this int for its whole bound life.
    target.white = finder.getContext(source).getResources().getColor(R.color.white);
  }

  /**
   * Clears each bound view so the activity keeps no views after unbind; white is a plain int and
   * is left as it is.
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
    target.mDopoPartoText = null;
  }
}
