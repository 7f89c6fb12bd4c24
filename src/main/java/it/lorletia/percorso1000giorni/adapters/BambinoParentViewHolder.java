/*
 * Holds the three views of an expandable parent row, found by id once when the holder is built, so
 * bind code can set them directly.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import it.lorletia.percorso1000giorni.R;

public class BambinoParentViewHolder extends ParentViewHolder {
    public RelativeLayout mParentLayout;
    public ImageView mChildImage;
    public TextView mChildNameText;

    public BambinoParentViewHolder(View itemView) {
        super(itemView);
        // Each cast assumes the id has this view type in the inflated layout, and findViewById
        // leaves the field null if the id is missing.
        mParentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
        mChildImage = (ImageView) itemView.findViewById(R.id.child_image);
        mChildNameText = (TextView) itemView.findViewById(R.id.child_name_text);
    }
}
