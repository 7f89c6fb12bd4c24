/*
 * Shows a checkable shopping list: each row has an icon loaded by Picasso, a description and a
 * toggle button. The check state lives in each ShoppingListItem, so getList hands back the same
 * list with the user's toggles applied. updateList replaces the whole list and redraws it.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.ShoppingListItem;

import java.util.List;

public class ShoppingRecyclerAdapter extends RecyclerView.Adapter<ShoppingRecyclerAdapter.ViewHolder> {

    private List<ShoppingListItem> mDataSet;
    private Context mContext;

    /**
     * The list is held by reference, so toggling a row changes the caller's own item objects.
     */
    public ShoppingRecyclerAdapter(List<ShoppingListItem> dataSet, Context context) {
        mDataSet = dataSet;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shopping_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ShoppingListItem item = mDataSet.get(position);
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        holder.nameText.setTypeface(miso);
        holder.nameText.setText(item.descrizione);
        // Picasso loads item.icona asynchronously into the reused ImageView, replacing any earlier
        // request for that view.
        Picasso.with(holder.itemImage.getContext()).load(item.icona).into(holder.itemImage);
        // The selected state is restored from the model on every bind, because a recycled button
        // may still show another item's state.
        holder.checkButton.setSelected(item.checked);
        // Each tap flips both the button and item.checked, keeping the two in step. A selected
        // button, for example, turns unselected and item.checked goes from true to false.
        holder.checkButton.setOnClickListener(v -> {
            holder.checkButton.setSelected(!holder.checkButton.isSelected());
            item.checked = !item.checked;
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public long getItemId(int position) {
        ShoppingListItem item = mDataSet.get(position);
        // Each item's own id is the row id.
        return item.itemId;
    }

    public void updateList(List<ShoppingListItem> newList) {
        mDataSet = newList;
        // Every row is rebound, and the new list's checked flags decide how the buttons look.
        notifyDataSetChanged();
    }

    public List<ShoppingListItem> getList() {
        // The returned list is the live one, so reading it after the user taps shows the current
        // checked flags.
        return mDataSet;
    }

    /**
     * Holds one shopping_list_item row; ButterKnife.bind fills the three annotated fields from
     * itemView in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon_item_image)
        ImageView itemImage;
        @Bind(R.id.name_item_text)
        TextView nameText;
        @Bind(R.id.check_button)
        ImageButton checkButton;
        private View parent;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            parent.setOnClickListener(listener);
        }
    }
}
