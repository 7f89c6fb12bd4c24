package it.lorletia.percorso1000giorni.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Ingredients;
import it.lorletia.percorso1000giorni.views.NonSwipeableViewPager;

import java.util.List;

/**
 * Questo Adapter serve al RecyclerView per mostrare gli alternativi dentro ai ViewPager.
 * Sostanzialmente questa classe si appoggia a @AlternativePagerAdapter per mostrare dentro al singolo RecyclerView
 * tutti gli alternativi.
 */
public class AlternativeRecyclerAdapter extends RecyclerView.Adapter<AlternativeRecyclerAdapter.ViewHolder> {
    private List<Ingredients> mDataSet; // Lista degli ingredienti della ricetta, ognuno con i suoi alternativi
    private Context mContext; // Usato esclusivamente per fare una new di AlternativePagerAdapter
    private Integer[] alternativeIndexList;  //Lista che inizializzo con 0, e che conterrà gli indici dei fragment di ogni Pager


    public AlternativeRecyclerAdapter(List<Ingredients> dataSet, Context context) {
        mDataSet = dataSet;
        mContext = context;
        // One slot per ingredient, indexed by adapter position; the clicks below write into it and
        // getIndexesArray exposes it.
        alternativeIndexList = new Integer[dataSet.size()];
        // Every slot starts at 0, the first alternative; without this loop the Integer array would
        // hold null.
        for (int i = 0; i < dataSet.size(); i++) {
            alternativeIndexList[i] = 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alternative_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Ingredients ingredient = mDataSet.get(position);
        holder.nameText.setTypeface(LorletiaApplication.fontCache.get("miso"));

        if(ingredient.alternativi.size() == 1){
            //Allora non mi serve il
            // viewpager
            holder.mIngredientsPager.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(ingredient.descrizione);
            holder.leftArrowButton.setEnabled(false);
            holder.rightArrowButton.setEnabled(false);
        } else {

            holder.mIngredientsPager.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.GONE);
            AlternativePagerAdapter adapter = new AlternativePagerAdapter(ingredient.alternativi, mContext);
            holder.mIngredientsPager.setAdapter(adapter);
            // Si riparte dall'alternativo scelto per questa riga (il primo, se nessuno): un holder
            // riciclato non porta con sé il contatore di un'altra riga.
            holder.currentItem = alternativeIndexList[position];
            holder.mIngredientsPager.setCurrentItem(holder.currentItem, false);
            holder.leftArrowButton.setEnabled(holder.currentItem > 0);
            holder.rightArrowButton.setEnabled(holder.currentItem < ingredient.alternativi.size() - 1);

            // The counter is decremented before the check, so holder.currentItem itself can drop
            // below 0; only the index sent to the pager and stored is clamped to 0.
            holder.leftArrowButton.setOnClickListener(view -> {
                holder.currentItem--;
                Integer currentIndex = holder.currentItem;
                if(currentIndex < 0) {
                    currentIndex = 0;
                }

                holder.mIngredientsPager.setCurrentItem(currentIndex, true);
                holder.rightArrowButton.setEnabled(true);

                // This tests the unclamped counter, so the arrow is disabled only when the counter
                // is exactly 0.
                if (holder.currentItem == 0) {
                    holder.leftArrowButton.setEnabled(false);
                }
                // Records the page shown for this row. For example, with three alternatives and
                // two clicks on the right arrow, the stored value is 2.
                alternativeIndexList[position] = currentIndex;
            });



            // This mirrors the left arrow but clamps to the last alternative, size - 1. With three
            // alternatives the index stops at 2 and the right arrow is disabled there.
            holder.rightArrowButton.setOnClickListener(view -> {
                holder.currentItem++;
                Integer currentIndex = holder.currentItem;
                if(currentIndex >= ingredient.alternativi.size()) {
                    currentIndex = ingredient.alternativi.size() - 1;
                }

                holder.mIngredientsPager.setCurrentItem(currentIndex, true);
                holder.leftArrowButton.setEnabled(true);
                if (holder.currentItem == ingredient.alternativi.size() - 1) {
                    holder.rightArrowButton.setEnabled(false);
                }

                alternativeIndexList[position] = currentIndex;
            });
        }


    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    @Override
    public long getItemId(int position) {
        Ingredients ingredients  = mDataSet.get(position);
        // The id is ingredientsId. RecyclerView uses it only if stable ids are enabled on this
        // adapter.
        return ingredients.ingredientsId;
    }

    /**
     * Returns the array itself, so clicks made later still change what the caller holds.
     */
    public Integer[] getIndexesArray() {
        return alternativeIndexList;
    }

    //ViewHolder utilizzato nell'onBindViewHolder.
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Page counter shared by both arrow listeners of this holder; each bind sets it to the
         * row's stored alternative.
         */
        private Integer currentItem = 0;
        @Bind(R.id.ingredients_pager)
        NonSwipeableViewPager mIngredientsPager;

        @Bind(R.id.left_arrow_button)
        ImageButton leftArrowButton;

        @Bind(R.id.right_arrow_button)
        ImageButton rightArrowButton;

        @Bind(R.id.ingredient_name_text)
        TextView nameText;

        private View parent;

        //Qui oltre il solito binding recupero anche il riferimento al parent
        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
