/*
 * Shows milestones as rows with an image, a title and a description, and hands a tapped milestone
 * to the listener given at construction. onCreateViewHolder inflates a row whose holder binds its
 * three views through ButterKnife. onBindViewHolder fills them from the list item at that position
 * and loads the image with Picasso, using the stored context.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Milestone;

import java.util.List;

public class MilestoneRecyclerAdapter extends RecyclerView.Adapter<MilestoneRecyclerAdapter.ViewHolder> {

    private List<Milestone> mDataSet;
    /**
     * Used only to get a Picasso instance in onBindViewHolder.
     */
    private Context mContext;
    private MilestoneClickListener milestoneClickListener;


    public MilestoneRecyclerAdapter(List<Milestone> dataSet, Context context,
                                    @NonNull MilestoneClickListener listener) {

        mDataSet = dataSet;
        milestoneClickListener = listener;
        mContext = context;
    }

    @Override
    public MilestoneRecyclerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.milestone_item, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Milestone milestone = mDataSet.get(position);
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        holder.title.setTypeface(miso);
        holder.descr.setTypeface(miso);

        holder.title.setText(milestone.title);
        holder.descr.setText(milestone.description);
        // Picasso loads asynchronously, and calling into again on a recycled holder's ImageView
        // replaces its earlier request, so a late image from the previous milestone does not land
        // in this row.
        Picasso.with(mContext).load(milestone.image).into(holder.image);

        // The lambda keeps this milestone, so a tap reports the item that was bound, and each bind
        // replaces the row's single click listener.
        holder.setOnClickListener(v -> milestoneClickListener.onMilestonClick(milestone));
    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.milestone_image)
        ImageView image;

        @Bind(R.id.title_milestone_text)
        TextView title;

        @Bind(R.id.descr_milestone_text)
        TextView descr;

        private View parent;


        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            ButterKnife.bind(this, itemView);
        }


        /**
         * Sets the listener on the whole row view rather than on a child, so a tap anywhere in the
         * row counts.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            this.parent.setOnClickListener(listener);
        }

    }


    public interface MilestoneClickListener {
        void onMilestonClick(Milestone milestone);
    }

}
