/*
 * Connects a RegistrationActivity to its layout. bind looks up each required view by id in the
 * source, casts it and stores it in the activity's field, and wires click listeners that forward
 * taps to the activity's handlers. It also reads the white color from the source's resources into
 * the activity. unbind later clears the view fields, while the listeners set on the views and the
 * color value stay. bind must run before the activity touches any of these fields.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.views.ChildDataRegistrationScrollView;
import it.lorletia.percorso1000giorni.views.UserDataRegistrationScrollView;

public class RegistrationActivity$$ViewBinder<T extends RegistrationActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field or method, which labels the error when the
   * id is missing from the layout or the view has the wrong type. Each view is found before its
   * field is set and its listener attached.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.user_data_button, "field 'mUserDataButton' and method 'switchScroll'");
    target.mUserDataButton = finder.castView(view, R.id.user_data_button, "field 'mUserDataButton'");
    // DebouncingOnClickListener ignores taps that arrive while the current click is still being
    // handled on the main thread, so rapid repeats do not stack switchScroll calls. castParam
    // turns the clicked View into the Button the handler takes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.switchScroll(finder.<Button>castParam(p0, "doClick", 0, "switchScroll", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.child_data_button, "field 'mChildDataButton' and method 'switchScroll'");
    target.mChildDataButton = finder.castView(view, R.id.child_data_button, "field 'mChildDataButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.switchScroll(finder.<Button>castParam(p0, "doClick", 0, "switchScroll", 0));
      }
    });
    // The home and conferma handlers take no argument, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.home_button, "field 'mHomeButton' and method 'onHomePressed'");
    target.mHomeButton = finder.castView(view, R.id.home_button, "field 'mHomeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomePressed();
      }
    });
    view = finder.findRequiredView(source, R.id.conferma_button, "field 'mConfermaButton' and method 'onConfermaPressed'");
    target.mConfermaButton = finder.castView(view, R.id.conferma_button, "field 'mConfermaButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onConfermaPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_user_data_registration_layout, "field 'mDataUserScroll'");
    target.mDataUserScroll = finder.castView(view, R.id.scroll_user_data_registration_layout, "field 'mDataUserScroll'");
    view = finder.findRequiredView(source, R.id.scroll_child_data_registration_layout, "field 'mChildDataScroll'");
    target.mChildDataScroll = finder.castView(view, R.id.scroll_child_data_registration_layout, "field 'mChildDataScroll'");
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
    // The two acconsento buttons have no fields. Only listeners are attached, and the tapped
    // ImageButton itself is passed to the handler, which toggles its selected state.
    view = finder.findRequiredView(source, R.id.acconsento_1_button, "method 'onAcconsentoUnoPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAcconsentoUnoPressed(finder.<ImageButton>castParam(p0, "doClick", 0, "onAcconsentoUnoPressed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.acconsento_2_button, "method 'onAcconsentoDuePressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAcconsentoDuePressed(finder.<ImageButton>castParam(p0, "doClick", 0, "onAcconsentoDuePressed", 0));
      }
    });
    // The color is resolved through the source's Context, so white holds the actual color value
    // rather than the resource id.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.white = res.getColor(R.color.white);  }

  /**
   * Only the nine view fields are cleared. The acconsento buttons were never stored, and white is
   * a plain int that is left as is.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mUserDataButton = null;
    target.mChildDataButton = null;
    target.mHomeButton = null;
    target.mConfermaButton = null;
    target.mDataUserScroll = null;
    target.mChildDataScroll = null;
    target.mProgressBar = null;
  }
}
