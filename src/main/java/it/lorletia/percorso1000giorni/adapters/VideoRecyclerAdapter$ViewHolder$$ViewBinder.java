/*
 * Fills the three view fields of VideoRecyclerAdapter.ViewHolder from an inflated row and later
 * clears them. bind looks up each id as a required view and then casts it to the field's type.
 * unbind sets the same three fields to null so the holder stops referencing those views.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class VideoRecyclerAdapter$ViewHolder$$ViewBinder<T extends VideoRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so if the layout lacks this id the lookup fails and
    // reports titleText.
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
