/*
 * Connects a VideoDetailFragment to its inflated views. bind looks up the web view and the title
 * text by id in the source and stores each in the target's field. unbind sets both fields back to
 * null.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class VideoDetailFragment$$ViewBinder<T extends it.lorletia.percorso1000giorni.fragments.VideoDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required, so a source without this id makes ButterKnife fail, and the quoted
    // field description appears in its error message.
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
  }

  @Override
  public void unbind(T target) {
    target.mVideoView = null;
    target.mTitleText = null;
  }
}
