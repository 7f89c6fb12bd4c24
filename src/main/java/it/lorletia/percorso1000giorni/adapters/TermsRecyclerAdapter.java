/*
 * Shows a checkable list of terms, each row with a local icon, a name and a toggle button, built
 * from filter_list_item. The checked flag of each Term is changed in place by taps, and getList
 * returns that same list, so the caller can read the selection. updateList swaps the list and
 * redraws every row.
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

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Term;

import java.util.List;

public class TermsRecyclerAdapter extends RecyclerView.Adapter<TermsRecyclerAdapter.ViewHolder> {

    private List<Term> mDataSet;
    private Context mContext;

    /**
     * The list is kept by reference, so taps change the caller's Term objects directly.
     */
    public TermsRecyclerAdapter(List<Term> dataSet, Context context) {
        mDataSet = dataSet;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Term item = mDataSet.get(position);
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        holder.nameText.setTypeface(miso);
        holder.nameText.setText(item.nome);
        // item.drawable is used as a drawable resource id, so it must be a valid resource or the
        // image cannot load.
        holder.itemImage.setImageResource(item.drawable);
        // The state is restored on each bind, because a recycled button may still show the last
        // item's selection.
        holder.checkButton.setSelected(item.checked);
        // Each tap flips the button and item.checked together. For example, unchecked becomes
        // selected and checked = true.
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
        Term item = mDataSet.get(position);
        // Each term's own id is the row id.
        return item.termId;
    }

    public void updateList(List<Term> newList) {
        mDataSet = newList;
        // The whole list is rebound, so the buttons follow the new terms' checked flags.
        notifyDataSetChanged();
    }

    public List<Term> getList() {
        // This is the live list, carrying all toggles made so far.
        return mDataSet;
    }

    /**
     * Holds one filter_list_item row, with its three views filled in by ButterKnife.bind in the
     * constructor.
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
