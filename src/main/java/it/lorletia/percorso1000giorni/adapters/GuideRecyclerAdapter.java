/*
 * Shows an array of guide names as single-title rows in upper case and passes a tapped row's name
 * to the listener given at construction. onCreateViewHolder inflates each row, and its holder
 * binds titleText through ButterKnife. onBindViewHolder then sets the font, text and click
 * listener from the array entry at that position.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;

public class GuideRecyclerAdapter extends RecyclerView.Adapter<GuideRecyclerAdapter.ViewHolder> {

    private String[] mDataSet;

    private GuideClickListener mItemClickListener;


    public GuideRecyclerAdapter(String[] dataSet, @NonNull GuideClickListener itemClickListener) {

        mDataSet = dataSet;
        mItemClickListener = itemClickListener;
    }

    @Override
    public GuideRecyclerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.consigli_item, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final String name = mDataSet[position];
        Typeface misoBold = LorletiaApplication.fontCache.get("misoBold");
        holder.titleText.setTypeface(misoBold);
        // Upper-casing uses the default locale and only changes what is shown. The click below
        // still reports the name as stored, so "ab" shows as "AB" but is passed on as "ab".
        holder.titleText.setText(name.toUpperCase());

        holder.setOnClickListener(v -> mItemClickListener.guideClicked(name));
    }


    @Override
    public int getItemCount() {
        // The array given to the constructor has to be non-null for this to work; an empty array
        // gives no rows.
        return mDataSet.length;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title_text)
        TextView titleText;

        private View parent;


        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            ButterKnife.bind(this, itemView);
        }


        public void setOnClickListener(View.OnClickListener listener) {
            this.parent.setOnClickListener(listener);
        }

    }

    public interface GuideClickListener {
        void guideClicked(String name);
    }

}
