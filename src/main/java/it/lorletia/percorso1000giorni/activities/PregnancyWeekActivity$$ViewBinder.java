/*
 * ButterKnife binder for PregnancyWeekActivity: bind first lets the DrawerMenuActivity binder fill
 * the inherited drawer fields, then looks up each of the activity's views by id and stores it in
 * the matching field, wires a click handler on the diary row, and reads the weeks string. unbind
 * reverses the view part by clearing those fields. bind must run after the layout is set, since
 * every lookup here is required.
 */
package it.lorletia.percorso1000giorni.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class PregnancyWeekActivity$$ViewBinder<T extends PregnancyWeekActivity> extends DrawerMenuActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView/castView pair resolves one id against the source and casts the view to
   * the field's type; the quoted text names the field in the error ButterKnife raises when the id
   * is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.diary_text, "field 'mDiaryText'");
    target.mDiaryText = finder.castView(view, R.id.diary_text, "field 'mDiaryText'");
    view = finder.findRequiredView(source, R.id.day_text, "field 'mDayText'");
    target.mDayText = finder.castView(view, R.id.day_text, "field 'mDayText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.week_title_text, "field 'mArticleTitleText'");
    target.mArticleTitleText = finder.castView(view, R.id.week_title_text, "field 'mArticleTitleText'");
    view = finder.findRequiredView(source, R.id.week_description_text, "field 'mArticleDescriptionText'");
    target.mArticleDescriptionText = finder.castView(view, R.id.week_description_text, "field 'mArticleDescriptionText'");
    view = finder.findRequiredView(source, R.id.week_image, "field 'mArticleImage'");
    target.mArticleImage = finder.castView(view, R.id.week_image, "field 'mArticleImage'");
    view = finder.findRequiredView(source, R.id.weeks_horizontal_layout, "field 'mWeeksHorizontalLayout'");
    target.mWeeksHorizontalLayout = finder.castView(view, R.id.weeks_horizontal_layout, "field 'mWeeksHorizontalLayout'");
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.date_layout, "field 'mDateLayout'");
    target.mDateLayout = finder.castView(view, R.id.date_layout, "field 'mDateLayout'");
    view = finder.findRequiredView(source, R.id.content_scroll, "field 'mContentScroll'");
    target.mContentScroll = finder.castView(view, R.id.content_scroll, "field 'mContentScroll'");
    view = finder.findRequiredView(source, R.id.approfondimenti_layout, "field 'mApprofondimentiLayout'");
    target.mApprofondimentiLayout = finder.castView(view, R.id.approfondimenti_layout, "field 'mApprofondimentiLayout'");
    // The diary row is only looked up to attach a listener, so no field holds it.
    view = finder.findRequiredView(source, R.id.diary_layout, "method 'onDiaryPressed'");
    // A DebouncingOnClickListener drops a second tap that arrives while the first is still being
    // handled, so a double tap opens DiaryActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDiaryPressed();
      }
    });
    // Resource strings are not views, so this value is read once from the context's resources
    // rather than found in the layout.
    target.weeks = finder.getContext(source).getResources().getString(R.string.weeks);
  }

  /**
   * Only view references are cleared; the weeks string stays set, since it holds no view and so
   * nothing that the destroyed layout would need released.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mDiaryText = null;
    target.mDayText = null;
    target.mDateText = null;
    target.mArticleTitleText = null;
    target.mArticleDescriptionText = null;
    target.mArticleImage = null;
    target.mWeeksHorizontalLayout = null;
    target.mProgressBar = null;
    target.mDateLayout = null;
    target.mContentScroll = null;
    target.mApprofondimentiLayout = null;

  }
}
