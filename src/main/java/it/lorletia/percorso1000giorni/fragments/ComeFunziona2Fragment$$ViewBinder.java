/*
 * Binds a ComeFunziona2Fragment to its layout and resources. bind looks up four required views in
 * source and casts each into its field. It then reads fifteen strings from the source's resources:
 * five above-titles, five titles and five descriptions. unbind clears only the four view fields.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class ComeFunziona2Fragment$$ViewBinder<T extends ComeFunziona2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a missing id produces an error that points at the
    // field that needed it.
    view = finder.findRequiredView(source, R.id.above_title_text, "field 'mAboveTitleText'");
    target.mAboveTitleText = finder.castView(view, R.id.above_title_text, "field 'mAboveTitleText'");
    view = finder.findRequiredView(source, R.id.cf_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.cf_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.descr_text, "field 'mDescrText'");
    target.mDescrText = finder.castView(view, R.id.descr_text, "field 'mDescrText'");

    // The strings are read from the source's context, so they follow that context's current
    // configuration, such as its locale.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mAboveTitle2 = res.getString(R.string.cf_above_title_2);
    target.mAboveTitle3 = res.getString(R.string.cf_above_title_3);
    target.mAboveTitle4 = res.getString(R.string.cf_above_title_4);
    target.mAboveTitle5 = res.getString(R.string.cf_above_title_5);
    target.mAboveTitle6 = res.getString(R.string.cf_above_title_6);
    target.mTitle2 = res.getString(R.string.cf_title_2);
    target.mTitle3 = res.getString(R.string.cf_title_3);
    target.mTitle4 = res.getString(R.string.cf_title_4);
    target.mTitle5 = res.getString(R.string.cf_title_5);
    target.mTitle6 = res.getString(R.string.cf_title_6);
    target.mDescr2 = res.getString(R.string.cf_descr_2);
    target.mDescr3 = res.getString(R.string.cf_descr_3);
    target.mDescr4 = res.getString(R.string.cf_descr_4);
    target.mDescr5 = res.getString(R.string.cf_descr_5);
    target.mDescr6 = res.getString(R.string.cf_descr_6);
  }

  /**
   * The fifteen string fields stay set, because only the views belong to the inflated layout.
   */
  @Override public void unbind(T target) {
    target.mAboveTitleText = null;
    target.mImage = null;
    target.mTitleText = null;
    target.mDescrText = null;
  }
}
