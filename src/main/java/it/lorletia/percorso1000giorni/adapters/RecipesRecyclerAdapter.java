/*
 * Shows a list of recipes as rows grouped under sticky stage headers, and reports taps on a row
 * through RecipeClickListener. RecyclerView asks getItemCount, onCreateViewHolder and
 * onBindViewHolder for rows, while the sticky-headers library asks getHeaderId,
 * onCreateHeaderViewHolder and onBindHeaderViewHolder for headers. All of them read the same
 * mDataSet by position, so updateList swaps that one list and redraws everything.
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
import it.lorletia.percorso1000giorni.models.Recipe;

import java.util.List;

public class RecipesRecyclerAdapter extends RecyclerView.Adapter<RecipesRecyclerAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private List<Recipe> mDataSet;
    private Context mContext;
    private String mDateSelected;
    private RecipeClickListener mRecipeClickListener;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it later show up
     * at the next bind.
     */
    public RecipesRecyclerAdapter(List<Recipe> dataSet, Context context, @NonNull RecipeClickListener recipeClickListener) {
        mDataSet = dataSet;
        mContext = context;
        mRecipeClickListener = recipeClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plate_menu_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The final local is captured by the click lambda below, so a tap reports the recipe bound
        // here; rebinding the holder to another position installs a new listener.
        final Recipe recipe = mDataSet.get(position);
        // The typeface comes from the application-wide cache under key "miso", and is set on every
        // bind because holders are reused.
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        holder.titleText.setTypeface(miso);
        holder.titleText.setText(recipe.title);
        holder.setOnClickListener(v -> mRecipeClickListener.recipeClicked(recipe));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public long getItemId(int position) {
        Recipe recipe = mDataSet.get(position);
        // The recipe's own id is used as the row id instead of the position.
        return recipe.recipeId;
    }

    /**
     * There is no diff here, so notifyDataSetChanged rebinds every visible row and any item
     * animations are lost.
     */
    public void updateList(List<Recipe> recipeList) {
        mDataSet = recipeList;
        notifyDataSetChanged();
    }

    /**
     * Consecutive rows whose ids match share one header, so the list must be ordered by stage. For
     * example, stages 1,1,2 give two headers, but 1,2,1 give three.
     */
    @Override
    public long getHeaderId(int position) {
        Recipe recipe = mDataSet.get(position);
        return recipe.stage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_categories_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed just to
        // hold the header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root of menu_categories_header must be a LinearLayout, or this cast throws
        // ClassCastException.
        LinearLayout headerLayout = (LinearLayout) holder.itemView;
        Recipe recipe = mDataSet.get(position);
        final TextView mHeaderText = (TextView) headerLayout.findViewById(R.id.header_text);
        mHeaderText.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));
        // The header shows the stageName of the recipe at the given position, which belongs to the
        // group that the header labels.
        mHeaderText.setText(recipe.stageName);
    }

    /**
     * Holds one inflated plate_menu_item row, with titleText filled in by ButterKnife.bind and the
     * root view kept so a click listener can cover the whole row.
     */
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
            parent.setOnClickListener(listener);
        }
    }

    public interface RecipeClickListener {
        void recipeClicked(Recipe recipe);
    }
}
