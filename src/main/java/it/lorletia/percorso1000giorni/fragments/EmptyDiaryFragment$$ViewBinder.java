/*
 * Butter Knife binder for EmptyDiaryFragment. bind finds the pager and the circle indicator by id
 * in source and stores them in the fragment, failing with the quoted field name if either id is
 * missing or the view has another type. unbind sets both fields back to null.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class EmptyDiaryFragment$$ViewBinder<T extends EmptyDiaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_empty_diary, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager_empty_diary, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.circle_indicator, "field 'mCircleIndicator'");
    target.mCircleIndicator = finder.castView(view, R.id.circle_indicator, "field 'mCircleIndicator'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mCircleIndicator = null;
  }
}
