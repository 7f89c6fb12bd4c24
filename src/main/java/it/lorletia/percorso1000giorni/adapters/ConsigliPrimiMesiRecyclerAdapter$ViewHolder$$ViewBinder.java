/*
 * Copies views from an inflated row into the four fields of
 * ConsigliPrimiMesiRecyclerAdapter.ViewHolder on bind, looking each up by resource id and casting
 * it to the field's declared type, and clears the same fields on unbind.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ConsigliPrimiMesiRecyclerAdapter$ViewHolder$$ViewBinder<T extends ConsigliPrimiMesiRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the row, and the quoted text names the field
    // in that error; castView converts the view to the target field's type.
    view = finder.findRequiredView(source, R.id.item_container_layout, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.item_container_layout, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.thumb_video_image, "field 'thumbImage'");
    target.thumbImage = finder.castView(view, R.id.thumb_video_image, "field 'thumbImage'");
    view = finder.findRequiredView(source, R.id.yellow_arrow_image, "field 'yellowArrowImage'");
    target.yellowArrowImage = finder.castView(view, R.id.yellow_arrow_image, "field 'yellowArrowImage'");
  }

  @Override public void unbind(T target) {
    target.containerLayout = null;
    target.titleText = null;
    target.thumbImage = null;
    target.yellowArrowImage = null;
  }
}
