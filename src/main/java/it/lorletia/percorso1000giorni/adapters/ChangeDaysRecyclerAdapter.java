/*
 * Lists plates by name in a RecyclerView, under sticky headers that show each plate's weekday. The
 * row methods read mDataSet by position to get the name and the id. The header methods parse the
 * same plate's dd-MM-yyyy date string in two ways. getHeaderId reduces it to a day-of-month
 * number, which decides which neighbouring rows share a header. onBindHeaderViewHolder turns it
 * into the Italian weekday name shown in that header.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Plate;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ChangeDaysRecyclerAdapter extends RecyclerView.Adapter<ChangeDaysRecyclerAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private List<Plate> mDataSet; //Lista dei piatti, raggruppati per giorno negli header
    private Context mContext;



    public ChangeDaysRecyclerAdapter(List<Plate> dataSet, Context context) {
        this.mDataSet = dataSet;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plate_menu_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Plate plate = mDataSet.get(position);
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        holder.titleText.setTypeface(miso);
        holder.titleText.setText(plate.nome);
        // Hiding the arrow on every bind means a recycled or freshly inflated row never shows it,
        // whatever the layout's default visibility.
        holder.arrow.setVisibility(View.GONE);
    }



    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    @Override
    public long getItemId(int position) {
        Plate plate = mDataSet.get(position);
        return plate.piattoId;
    }

    @Override
    public long getHeaderId(int position) {
        // Only the day of the month is kept, so plates on the fifth of two different months both
        // give header id 5. A date string that doesn't match dd-MM-yyyy makes Joda's parseDateTime
        // throw.
        final Plate plate  = mDataSet.get(position);
        DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);
        DateTime dt = new DateTime(dtf.parseDateTime(plate.date));
        return dt.getDayOfMonth();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.cambia_giorno_header, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The header
        // needs no fields because its views are looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes that cambia_giorno_header's root view is a RelativeLayout.
        RelativeLayout headerLayout  = (RelativeLayout) holder.itemView;
        final Plate plate = mDataSet.get(position);

        TextView mHeaderText = (TextView) headerLayout.findViewById(R.id.header_text);
        mHeaderText.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));
        ImageButton refreshButton = (ImageButton) headerLayout.findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(view -> {
        });
        DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);
        DateTime dt = new DateTime(dtf.parseDateTime(plate.date));
        // With Locale.ITALY, getAsText gives the Italian weekday name, for example "lunedì" for a
        // Monday.
        DateTime.Property day = dt.dayOfWeek();
        String dayString = day.getAsText(Locale.ITALY);
        mHeaderText.setText(dayString);

    }


    //ViewHolder utilizzato nell'onBindViewHolder.
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title_text)
        TextView titleText;

        @Bind(R.id.yellow_arrow_image)
        ImageView arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
