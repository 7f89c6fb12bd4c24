/*
 * Wires a favorites row holder to its layout. bind looks up the title text view and the five heart
 * image views by id, casts them, and stores them in the holder's fields. unbind clears those
 * fields so the holder no longer points at the views.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class FavoritesRecyclerAdapter$ViewHolder$$ViewBinder<T extends FavoritesRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    // The order of the ids fixes the list order: index 0 is the first heart and index 4 the fifth,
    // which the rating loop in the adapter relies on.
    target.heartList = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.first_heart, "field 'heartList'"), 
        finder.<ImageView>findRequiredView(source, R.id.second_heart, "field 'heartList'"), 
        finder.<ImageView>findRequiredView(source, R.id.third_heart, "field 'heartList'"), 
        finder.<ImageView>findRequiredView(source, R.id.fourth_heart, "field 'heartList'"), 
        finder.<ImageView>findRequiredView(source, R.id.fifth_heart, "field 'heartList'"));
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.heartList = null;
  }
}
