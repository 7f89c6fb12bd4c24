/*
 * Fills the recipe row holder's titleText field from its row view, and clears it again on unbind.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class RecipesRecyclerAdapter$ViewHolder$$ViewBinder<T extends it.lorletia.percorso1000giorni.adapters.RecipesRecyclerAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming field 'titleText' if the layout has no view
        // with id title_text, so a renamed id shows up as soon as a row is bound.
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the holder outlive its view without keeping it alive.
        target.titleText = null;
    }
}
