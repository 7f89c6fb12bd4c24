/*
 * Shows a list of Tip objects as rows labelled with each tip's title, split into two sticky header
 * sections by the recipe flag. RecyclerView calls onCreateViewHolder to inflate consigli_item and
 * bind its views through ButterKnife, then onBindViewHolder to fill each row. The sticky headers
 * library calls getHeaderId, onCreateHeaderViewHolder and onBindHeaderViewHolder to build the
 * section labels. Both paths read mDataSet by position, so the list must not change without
 * notifying the adapter. Tapping a title hands its Tip to the ItemClickListener given to the
 * constructor.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Tip;

import java.util.List;

public class ConsigliPrimiMesiRecyclerAdapter extends RecyclerView.Adapter<ConsigliPrimiMesiRecyclerAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Tip> mDataSet;
    private ItemClickListener mItemClickListener;

    /**
     * The list is kept by reference, not copied; the listener is marked non-null because every
     * bound title calls it on tap.
     */
    public ConsigliPrimiMesiRecyclerAdapter(List<Tip> dataSet, Context applicationContext, @NonNull ItemClickListener itemClickListener) {
        this.mDataSet = dataSet;
        this.mContext = applicationContext;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.consigli_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Tip tip = mDataSet.get(position);
        Typeface typefaceMisoBold = LorletiaApplication.fontCache.get("misoBold");
        // Every row hides the video thumbnail and places the title left of the yellow arrow, so
        // recycled holders always end up in the same layout. The layout params are rebuilt on each
        // bind, giving a full-width, vertically centred title with a 20 pixel left margin.
        holder.thumbImage.setVisibility(View.GONE);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.LEFT_OF, holder.yellowArrowImage.getId());
        titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleLayoutParams.leftMargin = 20;
        holder.titleText.setLayoutParams(titleLayoutParams);
        holder.titleText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        holder.titleText.setText(tip.title);
        holder.titleText.setTypeface(typefaceMisoBold);
        // Only the title text is clickable here; the lambda captures this position's Tip, so a
        // recycled holder gets its listener replaced on the next bind.
        holder.titleText.setOnClickListener(view -> mItemClickListener.itemClicked(tip));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Ids 1 and 2 separate recipe tips from the others. The header library starts a new
        // section wherever adjacent ids differ, so the list should keep recipes together: recipe,
        // other, recipe gives three headers.
        Tip tip = mDataSet.get(position);
        return tip.recipe ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.blue_header, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
        // inflated blue_header view.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires blue_header's root to be a LinearLayout; the label chosen from
        // tip.recipe agrees with getHeaderId, so each section gets one title.
        LinearLayout headerLayout = (LinearLayout) holder.itemView;
        Tip tip = mDataSet.get(position);
        TextView mHeaderText = (TextView) headerLayout.findViewById(R.id.header_text);
        mHeaderText.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));
        if (tip.recipe) {
            mHeaderText.setText("CONSIGLI NUTRIZIONALI");
        } else {
            mHeaderText.setText("GLI APPROFONDIMENTI");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_container_layout)
        RelativeLayout containerLayout;
        @Bind(R.id.title_text)
        TextView titleText;
        @Bind(R.id.thumb_video_image)
        ImageView thumbImage;
        @Bind(R.id.yellow_arrow_image)
        ImageView yellowArrowImage;

        private View parent;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Set an OnClickListener on top of the default itemView passed
         *
         * @param listener The OnClickListener to be assigned
         */
        public void setOnClickListener(View.OnClickListener listener) {
            parent.setOnClickListener(listener);
        }
    }

    public interface ItemClickListener {
        void itemClicked(Tip tip);
    }

}
