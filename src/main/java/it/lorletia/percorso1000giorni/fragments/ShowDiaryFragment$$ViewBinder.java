/*
 * Connects ShowDiaryFragment's layout for ButterKnife. bind stores the inspiration button and the
 * diary list in fields and routes clicks on the inspiration, add and PDF buttons to the fragment's
 * handlers. The add and PDF buttons get only listeners and no field, so unbind clears just the two
 * fields.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class ShowDiaryFragment$$ViewBinder<T extends ShowDiaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ispirati_button, "field 'mIspiratiButton' and method 'onIspiratiPressed'");
    target.mIspiratiButton = finder.castView(view, R.id.ispirati_button, "field 'mIspiratiButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIspiratiPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.diary_recycler, "field 'mDiaryRecycler'");
    target.mDiaryRecycler = finder.castView(view, R.id.diary_recycler, "field 'mDiaryRecycler'");
    // The view is still required: a layout without add_button makes bind throw even though no
    // field is set for it.
    view = finder.findRequiredView(source, R.id.add_button, "method 'onAddPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.show_pdf_button, "method 'onPdfPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPdfPressed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIspiratiButton = null;
    target.mDiaryRecycler = null;
  }
}
