/*
 * Lists plates as title rows grouped under sticky meal headers, and sends a tapped plate to the
 * listener given at construction. Row views come from onCreateViewHolder and onBindViewHolder. The
 * sticky headers library calls getHeaderId, onCreateHeaderViewHolder and onBindHeaderViewHolder,
 * and all of these read the same list by position. updateList swaps that list and redraws
 * everything.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Plate;

import java.util.List;

public class MenuFoodRecyclerAdapter extends RecyclerView.Adapter<MenuFoodRecyclerAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private List<Plate> mDataSet;
    private String mDateSelected;
    private Context mContext;
    /**
     * Plate type codes, matched against plate.type both as header ids and in the header label
     * switch.
     */
    private static final int COLAZIONE = 1;
    private static final int PRANZO = 2;
    private static final int MERENDA = 3;
    private static final int CENA = 4;

    private PlateClickListener mPlateClickListener;


    public MenuFoodRecyclerAdapter(List<Plate> dataSet, Context context,
                                   @NonNull PlateClickListener plateClickListener) {
        mDataSet = dataSet;
        mContext = context;
        mPlateClickListener = plateClickListener;
    }

    @Override
    public MenuFoodRecyclerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plate_menu_item, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Plate plate = mDataSet.get(position);
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        holder.titleText.setTypeface(miso);
        holder.titleText.setText(plate.nome);

        // Each bind sets a new listener on the row, and the lambda keeps this plate, so a tap
        // reports the plate shown rather than whatever sits at that position later.
        holder.setOnClickListener(v -> mPlateClickListener.plateClicked(plate));

    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    @Override
    public long getItemId(int position) {
        final Plate plate = mDataSet.get(position);
        return plate.piattoId;
    }


    /**
     * Replaces the list by reference. notifyDataSetChanged makes RecyclerView rebind all visible
     * rows and headers, since no finer-grained change is reported.
     */
    public void updateList(List<Plate> plateList) {
        mDataSet = plateList;
        notifyDataSetChanged();
    }


    /**
     * Rows that share an id share one header, and a new header is drawn wherever the id changes
     * between neighbours, so the list should be sorted by type. For example, types 1, 1, 2, 4 give
     * a colazione header over two rows, then pranzo, then cena.
     */
    @Override
    public long getHeaderId(int position) {
        final Plate plate = mDataSet.get(position);
        return plate.type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_categories_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Requires the header layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        final LinearLayout headerLayout = (LinearLayout) holder.itemView;
        final Plate plate = mDataSet.get(position);

        TextView mHeaderText = (TextView) headerLayout.findViewById(R.id.header_text);
        mHeaderText.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));

        String type;
        switch (plate.type) {
            case COLAZIONE:
                type = "colazione";
                break;
            case PRANZO:
                type = "pranzo";
                break;
            case MERENDA:
                type = "merenda";
                break;
            case CENA:
                type = "cena";
                break;
            // Unknown type codes leave the header text empty rather than failing.
            default:
                type = "";
                break;
        }
        mHeaderText.setText(type);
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

    public interface PlateClickListener {
        public void plateClicked(Plate plate);
    }

}
