/*
 * Binds DiaryActivity after the drawer activity's own bindings. It looks up the buy-products text
 * view, sends clicks on the buy-product layout to onBuyPressed and loads the diary title string.
 * Unbind releases only the view reference.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class DiaryActivity$$ViewBinder<T extends DiaryActivity> extends DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.buy_products_text, "field 'mBuyProductsText'");
    target.mBuyProductsText = finder.castView(view, R.id.buy_products_text, "field 'mBuyProductsText'");
    view = finder.findRequiredView(source, R.id.buy_product_layout, "method 'onBuyPressed'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap starts the purchase
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBuyPressed();
      }
    });

    Resources res = finder.getContext(source).getResources();
    target.diary = res.getString(R.string.diary);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The diary string is left in place; only the view reference is released.
    target.mBuyProductsText = null;
  }
}
