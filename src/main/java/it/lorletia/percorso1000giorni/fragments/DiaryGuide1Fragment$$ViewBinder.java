/*
 * Binds a DiaryGuide1Fragment: bind resolves the image, title and description views by id under
 * source and reads two string resources into the title and description fields; unbind nulls the
 * three view fields only.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class DiaryGuide1Fragment$$ViewBinder<T extends DiaryGuide1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.diary_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.diary_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.descr_text, "field 'mDescrText'");
    target.mDescrText = finder.castView(view, R.id.descr_text, "field 'mDescrText'");
    // The strings come from the resources of the source's context, so they are ready before
    // onCreateView puts them into the labels.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.title = res.getString(R.string.cf_title_6);
    target.description = res.getString(R.string.cf_descr_6);
  }

  /**
   * title and description stay set, since they hold no view.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitleText = null;
    target.mDescrText = null;
  }
}
