/*
 * Fills the stage row holder's tappaImage and tappaText fields from its row view, and nulls both
 * on unbind. Both ids must be present in the row layout and match the field types, or binding
 * fails.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class TappeRecyclerAdapter$ViewHolder$$ViewBinder<T extends it.lorletia.percorso1000giorni.adapters.TappeRecyclerAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text after the id names the field in the error that is raised when the view is
        // missing.
        view = finder.findRequiredView(source, R.id.tappa_image, "field 'tappaImage'");
        target.tappaImage = finder.castView(view, R.id.tappa_image, "field 'tappaImage'");
        view = finder.findRequiredView(source, R.id.tappa_text, "field 'tappaText'");
        target.tappaText = finder.castView(view, R.id.tappa_text, "field 'tappaText'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder keeps no views.
        target.tappaImage = null;
        target.tappaText = null;
    }
}
