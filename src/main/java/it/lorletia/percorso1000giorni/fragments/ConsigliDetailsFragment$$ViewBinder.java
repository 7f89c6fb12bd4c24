/*
 * Looks up the tip title, description and image views in source and casts them into a
 * ConsigliDetailsFragment's fields. A missing id fails with the field named. unbind sets all three
 * fields back to null.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ConsigliDetailsFragment$$ViewBinder<T extends ConsigliDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids carry a tip_ prefix while the fields do not; for example, tip_title_text fills
    // mTitleText.
    view = finder.findRequiredView(source, R.id.tip_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tip_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.tip_description_text, "field 'mDescrText'");
    target.mDescrText = finder.castView(view, R.id.tip_description_text, "field 'mDescrText'");
    view = finder.findRequiredView(source, R.id.tip_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.tip_image, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mDescrText = null;
    target.mImageView = null;
  }
}
