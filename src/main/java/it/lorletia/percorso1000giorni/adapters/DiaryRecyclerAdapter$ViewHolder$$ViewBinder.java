/*
 * Binds the diary row's two images and milestone caption into DiaryRecyclerAdapter.ViewHolder by
 * resource id, each view required to exist, and nulls the three fields on unbind.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class DiaryRecyclerAdapter$ViewHolder$$ViewBinder<T extends DiaryRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error findRequiredView raises when the id is not in the
    // row.
    view = finder.findRequiredView(source, R.id.diary_image, "field 'diaryImage'");
    target.diaryImage = finder.castView(view, R.id.diary_image, "field 'diaryImage'");
    view = finder.findRequiredView(source, R.id.milestone_image, "field 'milestoneImage'");
    target.milestoneImage = finder.castView(view, R.id.milestone_image, "field 'milestoneImage'");
    view = finder.findRequiredView(source, R.id.milestone_text, "field 'milestoneText'");
    target.milestoneText = finder.castView(view, R.id.milestone_text, "field 'milestoneText'");
  }

  @Override public void unbind(T target) {
    target.diaryImage = null;
    target.milestoneImage = null;
    target.milestoneText = null;
  }
}
