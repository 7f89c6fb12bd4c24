/*
 * Extends the drawer-menu binder, so the base class's views are bound first. It then binds the
 * buy-products text field, routes clicks on buy_product_layout to onBuyPressed, and fills the
 * shopping_list string. unbind calls super and clears the one view field it added.
 */
package it.lorletia.percorso1000giorni.activities;

import android.view.View;

import it.lorletia.percorso1000giorni.R;

public class ShoppingListActivity$$ViewBinder<T extends it.lorletia.percorso1000giorni.activities.ShoppingListActivity> extends it.lorletia.percorso1000giorni.activities.DrawerMenuActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.buy_products_text, "field 'mBuyProductsText'");
    target.mBuyProductsText = finder.castView(view, R.id.buy_products_text, "field 'mBuyProductsText'");
    // This view only gets a click listener; no field holds it.
    view = finder.findRequiredView(source, R.id.buy_product_layout, "method 'onBuyPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBuyPressed();
        }
      });
    // The string is read from the source's resources and is left untouched by unbind.
    target.shoppingList = finder.getContext(source).getResources().getString(R.string.shopping_list);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBuyProductsText = null;
  }
}
