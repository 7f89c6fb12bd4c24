/*
 * Holds one inner row's name and image views, found once in the constructor so binding doesn't
 * search the layout again.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;

import it.lorletia.percorso1000giorni.R;

/**
 * Holder of an inner row (recycler_child_burger_inside_item), the same for every recycler type.
 */
public class BambinoChildViewHolder extends ChildViewHolder {
    public TextView mItemName;
    public ImageView mItemImage;

    public BambinoChildViewHolder(View itemView) {
        super(itemView);
        mItemName = (TextView) itemView.findViewById(R.id.item_name_text);
        mItemImage = (ImageView) itemView.findViewById(R.id.item_image);
    }

    /**
     * The listener is set on itemView, so a tap anywhere on the row triggers it, not only on the
     * name or the image.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
