/*
 * Wires the four views of an alternative-ingredient row into the holder's package-private fields,
 * and clears them again. bind looks up each id under the given source and casts it to the type of
 * the field it fills. unbind sets the same four fields to null, so the holder keeps no view
 * references once the row's views are released.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.views.NonSwipeableViewPager;

public class AlternativeRecyclerAdapter$ViewHolder$$ViewBinder<T extends AlternativeRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so every id here
    // must exist in the inflated row layout.
    view = finder.findRequiredView(source, R.id.left_arrow_button, "field 'leftArrowButton'");
    target.leftArrowButton = finder.castView(view, R.id.left_arrow_button, "field 'leftArrowButton'");
    view = finder.findRequiredView(source, R.id.right_arrow_button, "field 'rightArrowButton'");
    target.rightArrowButton = finder.castView(view, R.id.right_arrow_button, "field 'rightArrowButton'");
    view = finder.findRequiredView(source, R.id.ingredients_pager, "field 'mIngredientsPager'");
    target.mIngredientsPager = finder.castView(view, R.id.ingredients_pager, "field 'mIngredientsPager'");
    view = finder.findRequiredView(source, R.id.ingredient_name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.ingredient_name_text, "field 'nameText'");
  }

  @Override public void unbind(T target) {
    target.leftArrowButton = null;
    target.rightArrowButton = null;
    target.mIngredientsPager = null;
    target.nameText = null;
  }
}
