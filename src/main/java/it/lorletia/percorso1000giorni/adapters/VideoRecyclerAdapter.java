/*
 * Shows a list of Video items in a RecyclerView, one row per video, inflated from consigli_item.
 * Each row has a thumbnail loaded by Picasso and a title set in the cached miso typeface. The
 * adapter reads the caller's list for both the count and each bound position. A tap on either the
 * title or the thumbnail is passed to the ItemClickListener along with that row's video.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Video;

import java.util.List;

/**
 * Video Adapter showing a thumbnail and a title for each video
 */
public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.ViewHolder> {

    /**
     * Receives the Video of the row whose title or thumbnail was tapped.
     */
    public interface ItemClickListener {
        void itemClicked(Video video);
    }

    /**
     * This is the caller's list itself, not a copy, and both getItemCount and onBindViewHolder
     * read it, so it must not be null.
     */
    private List<Video> mDataSet;
    private ItemClickListener mItemClickListener;
    private Context mContext;

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param dataSet List containing the dataSet videos
     */
    public VideoRecyclerAdapter(List<Video> dataSet, Context context, @NonNull ItemClickListener itemClickListener) {
        mDataSet = dataSet;
        mContext = context;
        mItemClickListener = itemClickListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public VideoRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.consigli_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Video video = mDataSet.get(position);
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        // Holders are recycled, so visibility is reset on every bind regardless of what an earlier
        // use of this holder set.
        holder.yellowArrowImage.setVisibility(View.GONE);
        holder.thumbImage.setVisibility(View.VISIBLE);

        // Builds fresh params on each bind, replacing those from the layout file. They place the
        // title left of the thumbnail, vertically centred, with a left margin of 20 pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.LEFT_OF, holder.thumbImage.getId());
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = 20;
        holder.titleText.setLayoutParams(params);
        holder.titleText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        Picasso.with(mContext).load(video.urlThumbVideo).into(holder.thumbImage);
        holder.titleText.setText(video.title);
        holder.titleText.setTypeface(miso);
        // The lambdas capture this bind's video. Rebinding a recycled holder replaces them, so a
        // tap always reports the row's current item.
        holder.titleText.setOnClickListener((v) -> {
            mItemClickListener.itemClicked(video);
        });
        holder.thumbImage.setOnClickListener((v) -> {
            mItemClickListener.itemClicked(video);
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title_text) TextView titleText;
        @Bind(R.id.thumb_video_image) ImageView thumbImage;
        @Bind(R.id.yellow_arrow_image) ImageView yellowArrowImage;
        /**
         * Whole item view, kept so setOnClickListener can attach a listener to the row itself.
         */
        private View parent;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            // Fills the @Bind fields through VideoRecyclerAdapter$ViewHolder$$ViewBinder, so the
            // layout must contain all three ids.
            ButterKnife.bind(this, itemView);
        }

        public void setOnClickListener(View.OnClickListener listener) { parent.setOnClickListener(listener); }
    }
}
