/*
 * Fills the term row holder's itemImage, nameText and checkButton fields from its row view, and
 * clears them on unbind. Each id must exist in the row layout and cast to its field's type.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class TermsRecyclerAdapter$ViewHolder$$ViewBinder<T extends it.lorletia.percorso1000giorni.adapters.TermsRecyclerAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with a message naming the field.
        view = finder.findRequiredView(source, R.id.icon_item_image, "field 'itemImage'");
        target.itemImage = finder.castView(view, R.id.icon_item_image, "field 'itemImage'");
        view = finder.findRequiredView(source, R.id.name_item_text, "field 'nameText'");
        target.nameText = finder.castView(view, R.id.name_item_text, "field 'nameText'");
        view = finder.findRequiredView(source, R.id.check_button, "field 'checkButton'");
        target.checkButton = finder.castView(view, R.id.check_button, "field 'checkButton'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder keeps no references to views.
        target.itemImage = null;
        target.nameText = null;
        target.checkButton = null;
    }
}
