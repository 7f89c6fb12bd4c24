/*
 * Shows a list of Tappa stages, each row with a Picasso-loaded image and a title, and passes a
 * tapped stage to TappaClickListener. The list is fixed at construction; this adapter has no
 * method to replace it.
 */
package it.lorletia.percorso1000giorni.adapters;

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
import it.lorletia.percorso1000giorni.models.Tappa;

import java.util.List;

public class TappeRecyclerAdapter extends RecyclerView.Adapter<TappeRecyclerAdapter.ViewHolder> {

    private List<Tappa> mDataSet;
    private TappaClickListener itemClickListener;

    public TappeRecyclerAdapter(List<Tappa> dataSet, @NonNull TappaClickListener itemClickListener) {
        mDataSet = dataSet;
        this.itemClickListener = itemClickListener;
        setHasStableIds(true);
    }

    /**
     * Keeps the row's root view so setOnClickListener can make the whole row clickable, not only
     * the image or the text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tappa_image)
        ImageView tappaImage;
        @Bind(R.id.tappa_text)
        TextView tappaText;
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tappa_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Kept final so the click lambda reports the stage bound to this holder; a rebind replaces
        // the listener.
        final Tappa tappa = mDataSet.get(position);
        viewHolder.tappaText.setTypeface(LorletiaApplication.fontCache.get("miso"));
        viewHolder.tappaText.setText(tappa.title);
        // Picasso loads tappa.image asynchronously into the reused ImageView.
        Picasso.with(viewHolder.tappaImage.getContext()).load(tappa.image).into(viewHolder.tappaImage);
        viewHolder.setOnClickListener(view -> itemClickListener.tappaClicked(tappa));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Receives the Tappa behind a tapped row.
     */
    public interface TappaClickListener {
        void tappaClicked(Tappa tappa);
    }
}
