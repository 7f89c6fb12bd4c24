/*
 * Lists a mixed collection of Video and Tip objects in one RecyclerView, with a sticky header
 * above each run of same-kind items. Rows share the consigli_item layout. onBindViewHolder decides
 * by runtime type whether to show a Picasso-loaded thumbnail or a yellow arrow, and the header
 * callbacks use the same type test for their ids and labels. Taps on a row's title or thumbnail
 * pass the raw list element to the ItemClickListener, which must tell the types apart itself.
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

import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Tip;
import it.lorletia.percorso1000giorni.models.Video;

import java.util.List;

public class ConsigliRecyclerAdapter extends RecyclerView.Adapter<ConsigliRecyclerAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Elements are typed only at bind time with instanceof; Video and Tip are the two kinds given
     * a layout and a header label.
     */
    private List<?> mDataSet;
    private ItemClickListener mItemClickListener;

    public ConsigliRecyclerAdapter(List<?> dataSet, Context applicationContext, @NonNull ItemClickListener itemClickListener) {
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
        Object object = mDataSet.get(position);
        Typeface typefaceMiso = LorletiaApplication.fontCache.get("miso");
        Typeface typefaceMisoBold = LorletiaApplication.fontCache.get("misoBold");
        if (object instanceof Video) {
            Video video = (Video) object;
            // Both visibilities are set in each branch because holders are reused across kinds;
            // without this a Tip row could keep a previous video's thumbnail.
            holder.yellowArrowImage.setVisibility(View.GONE);
            holder.thumbImage.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The title is anchored to whichever icon is visible, the thumbnail here and the arrow
            // in the Tip branch, with a 20 pixel left margin.
            titleLayoutParams.addRule(RelativeLayout.LEFT_OF, holder.thumbImage.getId());
            titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleLayoutParams.leftMargin = 20;
            holder.titleText.setLayoutParams(titleLayoutParams);
            holder.titleText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Picasso loads the thumbnail asynchronously, and when the holder is rebound it
            // replaces the earlier request for the same ImageView.
            Picasso.with(mContext).load(video.urlThumbVideo).into(holder.thumbImage);
            holder.titleText.setText(video.title);
            // Videos use the regular miso face and tips the bold one.
            holder.titleText.setTypeface(typefaceMiso);
        } else if (object instanceof Tip) {
            holder.yellowArrowImage.setVisibility(View.VISIBLE);
            holder.thumbImage.setVisibility(View.GONE);
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleLayoutParams.addRule(RelativeLayout.LEFT_OF, holder.yellowArrowImage.getId());
            titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleLayoutParams.leftMargin = 20;
            holder.titleText.setLayoutParams(titleLayoutParams);
            holder.titleText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            Tip tip = (Tip) object;
            holder.titleText.setTypeface(typefaceMisoBold);
            holder.titleText.setText(tip.title);
        }
        // Both listeners capture this position's element, so rebinding overwrites them; the arrow
        // itself gets no listener.
        holder.titleText.setOnClickListener(view -> mItemClickListener.itemClicked(object));
        holder.thumbImage.setOnClickListener(view -> mItemClickListener.itemClicked(object));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public long getHeaderId(int position) {
        Object object = mDataSet.get(position);
        // Videos get id 1 and every other element id 2. A header is drawn where neighbouring ids
        // change, so a list ordered video, tip, video shows three headers.
        return object instanceof Video ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.blue_header, parent, false);
        // Empty anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Requires blue_header's root to be a LinearLayout. The label follows the same Video test
        // as getHeaderId, so id-1 sections read VIDEO and Tip sections read CONSIGLI.
        LinearLayout headerLayout = (LinearLayout) holder.itemView;
        Object object = mDataSet.get(position);
        TextView mHeaderText = (TextView) headerLayout.findViewById(R.id.header_text);
        mHeaderText.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));
        if (object instanceof Video) {
            mHeaderText.setText("VIDEO");
        } else if (object instanceof Tip) {
            mHeaderText.setText("CONSIGLI");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        void itemClicked(Object object);
    }

}
