/*
 * Connects a ModificaIngredientiFragment to its layout. bind looks up each required view by id,
 * casts it into the matching field and sends clicks on the save button to onSavePressed. unbind
 * clears the same four fields again.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class ModificaIngredientiFragment$$ViewBinder<T extends ModificaIngredientiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modifica_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.modifica_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.name_plate_text, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.name_plate_text, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.ingredients_recycler, "field 'mIngredientsRecycler'");
    target.mIngredientsRecycler = finder.castView(view, R.id.ingredients_recycler, "field 'mIngredientsRecycler'");
    // The message names both the field and the click method, so an error from a missing view
    // points at both uses of save_button.
    view = finder.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSavePressed'");
    target.mSaveButton = finder.castView(view, R.id.save_button, "field 'mSaveButton'");
    // A DebouncingOnClickListener drops a click that comes while an earlier one is still pending,
    // so rapid repeated taps on save start a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSavePressed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mNameText = null;
    target.mIngredientsRecycler = null;
    target.mSaveButton = null;
  }
}
