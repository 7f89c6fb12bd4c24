/*
 * Binds the ask-advice screen. After the parent binder runs, it fills three text fields and loads
 * the title string. The mail and call buttons get debounced click listeners that call
 * onMailPressed and onCallPressed. These two buttons are looked up only for their listeners, so
 * the activity has no fields for them, and unbind clears only the three text views.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class ChiediConsiglioActivity$$ViewBinder<T extends it.lorletia.percorso1000giorni.activities.ChiediConsiglioActivity> extends it.lorletia.percorso1000giorni.activities.DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.descr_text, "field 'mDescrText'");
    target.mDescrText = finder.castView(view, R.id.descr_text, "field 'mDescrText'");
    view = finder.findRequiredView(source, R.id.send_mail_text, "field 'mSendUsMailText'");
    target.mSendUsMailText = finder.castView(view, R.id.send_mail_text, "field 'mSendUsMailText'");
    view = finder.findRequiredView(source, R.id.call_us_text, "field 'mCallUsText'");
    target.mCallUsText = finder.castView(view, R.id.call_us_text, "field 'mCallUsText'");
    // Still required though no field keeps it: a layout without send_mail_button fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.send_mail_button, "method 'onMailPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMailPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.call_us_button, "method 'onCallPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCallPressed();
      }
    });
    // Resources are read from the source's context; only the toolbar title string is loaded.
    Resources res = finder.getContext(source).getResources();
    target.consigli = res.getString(R.string.chiedi_consiglio);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mDescrText = null;
    target.mSendUsMailText = null;
    target.mCallUsText = null;
  }
}
