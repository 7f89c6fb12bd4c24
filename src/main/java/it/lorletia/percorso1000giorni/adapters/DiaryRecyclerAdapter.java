/*
 * Shows diary entries as rows pairing the entry's photo with its milestone icon and a caption.
 * onCreateViewHolder inflates diary_item and binds its views, and onBindViewHolder fills them from
 * the Diary at that position. A tap anywhere on the row reports that Diary to the
 * PhotoDiaryListener supplied at construction.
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
import it.lorletia.percorso1000giorni.models.Diary;

import java.util.List;

public class DiaryRecyclerAdapter extends RecyclerView.Adapter<DiaryRecyclerAdapter.ViewHolder> {
    private List<Diary> mDataSet;
    private Context mContext;
    private PhotoDiaryListener mPhotoDiaryListener;

    public DiaryRecyclerAdapter(List<Diary> mDataSet, Context mContext, @NonNull PhotoDiaryListener mPhotoDiaryListener) {
        this.mDataSet = mDataSet;
        this.mContext = mContext;
        this.mPhotoDiaryListener = mPhotoDiaryListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.diary_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Diary diary = mDataSet.get(position);

        Typeface typefaceMiso = LorletiaApplication.fontCache.get("miso");
        holder.milestoneText.setTypeface(typefaceMiso);

        // The caption joins title and date with one space, so title A and date B show as A B.
        String milestoneText = diary.title + " " + diary.date;
        holder.milestoneText.setText(milestoneText);
        // fit() scales the photo to the ImageView's measured size, so Picasso waits for layout
        // before decoding; the milestone icon loads at its own size. Each request uses the view's
        // own context.
        Picasso.with(holder.diaryImage.getContext()).load(diary.image).fit().into(holder.diaryImage);
        Picasso.with(holder.milestoneImage.getContext()).load(diary.milestone.image).into(holder.milestoneImage);

        // The listener is set on the whole row through the holder's item view and captures this
        // position's Diary, replacing any listener from a previous bind.
        holder.setOnClickListener(view -> mPhotoDiaryListener.onPhotoPressed(diary));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public long getItemId(int position) {
        Diary diary = mDataSet.get(position);
        // RecyclerView consults this id only when stable ids are enabled; intValue() limits it to
        // the int range before widening to long.
        return diary.diaryId.intValue();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.milestone_image)
        ImageView milestoneImage;
        @Bind(R.id.milestone_text)
        TextView milestoneText;
        @Bind(R.id.diary_image)
        ImageView diaryImage;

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

    public interface PhotoDiaryListener {
        void onPhotoPressed(Diary diary);
    }
}
