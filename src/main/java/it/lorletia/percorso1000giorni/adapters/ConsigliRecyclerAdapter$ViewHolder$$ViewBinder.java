/*
 * Fills the three view fields of ConsigliRecyclerAdapter.ViewHolder from a row by resource id on
 * bind, and sets them back to null on unbind so the holder no longer references those views.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ConsigliRecyclerAdapter$ViewHolder$$ViewBinder<T extends ConsigliRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the quoted field named in the error.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.thumb_video_image, "field 'thumbImage'");
    target.thumbImage = finder.castView(view, R.id.thumb_video_image, "field 'thumbImage'");
    view = finder.findRequiredView(source, R.id.yellow_arrow_image, "field 'yellowArrowImage'");
    target.yellowArrowImage = finder.castView(view, R.id.yellow_arrow_image, "field 'yellowArrowImage'");
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.thumbImage = null;
    target.yellowArrowImage = null;
  }
}
