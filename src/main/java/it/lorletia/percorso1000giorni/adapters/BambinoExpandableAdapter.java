package it.lorletia.percorso1000giorni.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.ExpandableItemBambino;
import it.lorletia.percorso1000giorni.models.ExpandableItemBambinoInside;

import java.util.List;

/**
 * Adapter per la expandableRecyclerView della lista dei bambini delle ricette e per la lista da usare
 * per il burger menu laterale
 */
public class BambinoExpandableAdapter extends ExpandableRecyclerAdapter<BambinoParentViewHolder, BambinoChildViewHolder> {
    private LayoutInflater mInflater;
    private ItemClickListener itemClickListener;
    private Context mContext;
    private String mRecyclerType; //String che identifica il tipo di recyclerView che sta usando questo Adapter
    //Con "RECIPES" si usa il layout delle ricette, altrimenti quello del burger menu

    //Tengo traccia della posizione dell'ultimo elemento espanso
    //Questo viene poi comunicato all'activity via Interface mediante il metodo onItemClick
    private int expandedParentPosition = 0;


    /**
     * The context must implement ItemClickListener, because it is cast to that interface; any
     * other context throws ClassCastException here.
     */
    public BambinoExpandableAdapter(Context context, List<ParentListItem> parentItemList, String recyclerType) {
        super(parentItemList);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        //Ottengo il riferimento all'activity per implementare l'interfaccia di comunicazione
        //quando utente fa click su un child item.
        itemClickListener = (ItemClickListener) context;

        // The type is compared with equals on every parent bind, so it must not be null; any value
        // other than "RECIPES" selects the burger menu layout.
        mRecyclerType = recyclerType;

    }


    @Override
    public BambinoParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {

        View parentView;
        //Controllo il tipo di recyclerView, per prendere il relativo layout dell'item
        if (mRecyclerType.equals("RECIPES")) {
            parentView = mInflater.inflate(R.layout.recycler_child_recipes_parent_item, viewGroup, false);
        } else {
            parentView = mInflater.inflate(R.layout.recycler_child_burger_parent_item, viewGroup, false);
        }
        return new BambinoParentViewHolder(parentView);
    }

    @Override
    public BambinoChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        //Il layout dell'elemento child è lo stesso per ogni tipo di recyclerView
        View childView = mInflater.inflate(R.layout.recycler_child_burger_inside_item, viewGroup, false);
        return new BambinoChildViewHolder(childView);
    }


    @Override
    public void onBindParentViewHolder(BambinoParentViewHolder bambinoParentViewHolder, int position, ParentListItem parentListItem) {
        // Parents must be ExpandableItemBambino and children ExpandableItemBambinoInside, or these
        // casts fail.
        ExpandableItemBambino parentObject = (ExpandableItemBambino) parentListItem;
        final Typeface misoBold = LorletiaApplication.fontCache.get("misoBold");
        bambinoParentViewHolder.mChildNameText.setTypeface(misoBold);
        bambinoParentViewHolder.mChildNameText.setText(parentObject.mName);
        //Non mostro l'immagine del bimbo alla expandable ricette
        if (!mRecyclerType.equals("RECIPES")) {
            //Il genere 4 = MALE, altrimenti FEMALE
            bambinoParentViewHolder.mChildImage.setImageResource(parentObject.mGender == HardcodeData.MALE_CHILD.intValue() ? R.drawable.icon_male_small : R.drawable.icon_female_small);
        }

    }

    @Override
    public void onBindChildViewHolder(BambinoChildViewHolder bambinoChildViewHolder, int position, Object childObject) {
        ExpandableItemBambinoInside child = (ExpandableItemBambinoInside) childObject;
        final Typeface misoBold = LorletiaApplication.fontCache.get("misoBold");
        bambinoChildViewHolder.mItemName.setText(child.nameItem);
        bambinoChildViewHolder.mItemName.setTypeface(misoBold);
        // A value of 0 means no image. The view is set to GONE so a recycled holder does not show
        // an earlier picture.
        if (child.imageDrawable != 0) {
            bambinoChildViewHolder.mItemImage.setVisibility(View.VISIBLE);
            bambinoChildViewHolder.mItemImage.setImageResource(child.imageDrawable);
        } else {
            bambinoChildViewHolder.mItemImage.setVisibility(View.GONE);
        }

        // expandedParentPosition is read when the click happens, so it reports the parent expanded
        // most recently, not the one at bind time.
        bambinoChildViewHolder.setOnClickListener(view -> itemClickListener.onItemClick(position, expandedParentPosition, mRecyclerType));

    }


    @Override
    public void onParentListItemExpanded(int position) {
        // The item is fetched before collapsing because collapsing removes child rows from
        // mItemList and shifts positions. For example, if parent A at 0 has two open children,
        // parent B at 3 moves to 1.
        Object object = mItemList.get(position);
        collapseAllParents();
        // The position is found again after the collapse, so the expansion and the value later
        // passed to onItemClick match the new list.
        expandedParentPosition = mItemList.indexOf(object);
        super.onParentListItemExpanded(expandedParentPosition);



    }


    /**
     * Interfaccia che mi serve per comunicare all'activity quando utente fa click su un determinato
     * child item.
     */
    public interface ItemClickListener {
        /**
         * childPosition is the position given to onBindChildViewHolder. parentPosition is the
         * index stored in onParentListItemExpanded.
         */
        void onItemClick(int childPosition, int parentPosition, String recyclerType);
    }
}
