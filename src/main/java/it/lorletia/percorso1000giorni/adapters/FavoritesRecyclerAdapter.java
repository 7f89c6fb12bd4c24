/*
 * Shows a list of recipes as rows with a title and up to five hearts for the rating, and reports a
 * tapped row's recipe to the listener given at construction. RecyclerView calls onCreateViewHolder
 * to inflate a row, whose holder finds its views through ButterKnife. It then calls
 * onBindViewHolder to fill that row from the list item at its position, while getItemCount and
 * getItemId read the same list.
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

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Recipe;

import java.util.List;

public class FavoritesRecyclerAdapter extends RecyclerView.Adapter<FavoritesRecyclerAdapter.ViewHolder> {

    /**
     * Kept by reference, so changes the caller makes to this list appear on the next bind, though
     * the RecyclerView is not told of them here.
     */
    private List<Recipe> mDataSet;
    private String mDateSelected;
    private Context mContext;
    private RecipeClickListener mRecipeClickListener;


    public FavoritesRecyclerAdapter(List<Recipe> dataSet, Context context,
                                    @NonNull RecipeClickListener recipeClickListener) {

        mDataSet = dataSet;
        mContext = context;
        mRecipeClickListener = recipeClickListener;
    }

    @Override
    public FavoritesRecyclerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favorite_item, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Recipe recipe = mDataSet.get(position);
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        holder.titleText.setTypeface(miso);
        // With a rating of 3 the loop below shows hearts 0 to 2 and hides 3 and 4; a rating of 5
        // or more shows all five, and 0 or less hides them all.
        holder.titleText.setText(recipe.title);
        // one visible heart per rating point; reset every heart since holders are recycled
        for (int i = 0; i < holder.heartList.size(); i++)
            holder.heartList.get(i).setVisibility(i < recipe.rating ? View.VISIBLE : View.GONE);

        // The lambda keeps this recipe, so a tap reports the item bound here even if the list
        // shifts later; rebinding a recycled holder replaces the row's single click listener.
        holder.setOnClickListener(v -> mRecipeClickListener.recipeClicked(recipe));
    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    /**
     * Uses the recipe's id as the row id, which RecyclerView consults only when stable ids are
     * enabled on the adapter.
     */
    @Override
    public long getItemId(int position) {
        final Recipe recipe = mDataSet.get(position);
        return recipe.recipeId;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title_text)
        TextView titleText;

        @Bind({R.id.first_heart, R.id.second_heart, R.id.third_heart, R.id.fourth_heart, R.id.fifth_heart})
        List<ImageView> heartList;

        private View parent;


        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            // Fills titleText and heartList from the row view; this must run before any bind reads
            // those fields.
            ButterKnife.bind(this, itemView);
        }


        public void setOnClickListener(View.OnClickListener listener) {
            this.parent.setOnClickListener(listener);
        }

    }


    public interface RecipeClickListener {
        void recipeClicked(Recipe recipe);
    }

}
