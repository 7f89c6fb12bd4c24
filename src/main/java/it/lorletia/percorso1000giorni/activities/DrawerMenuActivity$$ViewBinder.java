/*
 * Connects a DrawerMenuActivity to its layout. bind looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. It also wires the
 * exit-trial and burger buttons to the target's handlers through debouncing click listeners.
 * unbind clears every field that bind set, so bind must run before the target uses those views and
 * unbind only after it stops using them. Every lookup is required, so a layout lacking any of
 * these ids fails inside bind instead of leaving a null field. The quoted strings only name the
 * field or method in the error raised for a missing or mistyped view.
 */
package it.lorletia.percorso1000giorni.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

/**
 * The type parameter lets any subclass of DrawerMenuActivity reuse this binder, because all the
 * bound fields and both handlers are declared on the base activity.
 */
public class DrawerMenuActivity$$ViewBinder<T extends DrawerMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView call then checks it against the declared
    // type of the field it is assigned to.
    View view;
    view = finder.findRequiredView(source, R.id.parent_scroll, "field 'mParentScroll'");
    target.mParentScroll = finder.castView(view, R.id.parent_scroll, "field 'mParentScroll'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.header_bambini_text, "field 'mHeaderBambiniText'");
    target.mHeaderBambiniText = finder.castView(view, R.id.header_bambini_text, "field 'mHeaderBambiniText'");
    view = finder.findRequiredView(source, R.id.header_pregnancy_text, "field 'mHeaderPregnancyText'");
    target.mHeaderPregnancyText = finder.castView(view, R.id.header_pregnancy_text, "field 'mHeaderPregnancyText'");
    view = finder.findRequiredView(source, R.id.profilo_button, "field 'mProfiloButton'");
    target.mProfiloButton = finder.castView(view, R.id.profilo_button, "field 'mProfiloButton'");
    view = finder.findRequiredView(source, R.id.add_child_button, "field 'mAddChildButton'");
    target.mAddChildButton = finder.castView(view, R.id.add_child_button, "field 'mAddChildButton'");
    view = finder.findRequiredView(source, R.id.add_pregnancy_button, "field 'mAddPregnancyButton'");
    target.mAddPregnancyButton = finder.castView(view, R.id.add_pregnancy_button, "field 'mAddPregnancyButton'");
    view = finder.findRequiredView(source, R.id.tappe_crescita_button, "field 'mTappeButton'");
    target.mTappeButton = finder.castView(view, R.id.tappe_crescita_button, "field 'mTappeButton'");
    view = finder.findRequiredView(source, R.id.consiglio_button, "field 'mConsiglioButton'");
    target.mConsiglioButton = finder.castView(view, R.id.consiglio_button, "field 'mConsiglioButton'");
    view = finder.findRequiredView(source, R.id.guida_button, "field 'mGuidaButton'");
    target.mGuidaButton = finder.castView(view, R.id.guida_button, "field 'mGuidaButton'");
    view = finder.findRequiredView(source, R.id.versione_completa_button, "field 'mVersioneCompletaButton'");
    target.mVersioneCompletaButton = finder.castView(view, R.id.versione_completa_button, "field 'mVersioneCompletaButton'");
    // This view feeds both a field and a click handler, so the label names both in case the lookup
    // fails.
    view = finder.findRequiredView(source, R.id.esci_trial_button, "field 'mEsciTrialButton' and method 'onExitTrialPressed'");
    target.mEsciTrialButton = finder.castView(view, R.id.esci_trial_button, "field 'mEsciTrialButton'");
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a fast double tap runs onExitTrialPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExitTrialPressed();
      }
    });
    // The dashed dividers are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.first_dashed_to_hide, "field 'firstDashedView'");
    target.firstDashedView = view;
    view = finder.findRequiredView(source, R.id.second_dashed_to_hide, "field 'secondDashedView'");
    target.secondDashedView = view;
    view = finder.findRequiredView(source, R.id.children_recycler, "field 'mChildrenRecycler'");
    target.mChildrenRecycler = finder.castView(view, R.id.children_recycler, "field 'mChildrenRecycler'");
    view = finder.findRequiredView(source, R.id.pregnancy_recycler, "field 'mPregnancyRecycler'");
    target.mPregnancyRecycler = finder.castView(view, R.id.pregnancy_recycler, "field 'mPregnancyRecycler'");
    view = finder.findRequiredView(source, R.id.recipes_recycler, "field 'mRecipesRecycler'");
    target.mRecipesRecycler = finder.castView(view, R.id.recipes_recycler, "field 'mRecipesRecycler'");
    view = finder.findRequiredView(source, R.id.first_inner_layout, "field 'mFirstInnerLayout'");
    target.mFirstInnerLayout = finder.castView(view, R.id.first_inner_layout, "field 'mFirstInnerLayout'");
    // The burger button has no field; only its click handler is attached, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.burger_button, "method 'onBurgerPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBurgerPressed();
      }
    });
  }

  /**
   * This nulls only the view references. The click listeners set in bind stay on their views, and
   * those listeners still refer to target.
   */
  @Override public void unbind(T target) {
    target.mParentScroll = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mDrawerLayout = null;
    target.mHeaderBambiniText = null;
    target.mHeaderPregnancyText = null;
    target.mProfiloButton = null;
    target.mAddChildButton = null;
    target.mAddPregnancyButton = null;
    target.mTappeButton = null;
    target.mConsiglioButton = null;
    target.mGuidaButton = null;
    target.mVersioneCompletaButton = null;
    target.mEsciTrialButton = null;
    target.firstDashedView = null;
    target.secondDashedView = null;
    target.mChildrenRecycler = null;
    target.mPregnancyRecycler = null;
    target.mRecipesRecycler = null;
    target.mFirstInnerLayout = null;
  }
}
