/*
 * Pages through a list of alternatives, one centred TextView per entry, each showing that entry's
 * descrizione in the "miso" typeface from the application's font cache. instantiateItem adds the
 * view to the container and returns the view itself as the page key, so isViewFromObject compares
 * by identity and destroyItem removes that same view.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.models.AlternativeIngredient;

import java.util.List;

/**
 * Pages through one ingredient's alternatives, a TextView with its descrizione each. Index 0 is
 * the ingredient as it is in the plate.
 */
public class AlternativePagerAdapter extends PagerAdapter {
    /**
     * Held as passed, not copied; getCount reads its size on each call, so the pager only sees
     * later changes to this list after notifyDataSetChanged.
     */
    private List<AlternativeIngredient> mAlternatives;
    private Context mContext;

    public AlternativePagerAdapter(List<AlternativeIngredient> alternatives, Context context) {
        mAlternatives = alternatives;
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        // The typeface comes from the shared cache by key, so every page shares one Typeface
        // instance instead of loading its own.
        textView.setTypeface(LorletiaApplication.fontCache.get("miso"));
        textView.setText(mAlternatives.get(position).descrizione);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mAlternatives.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
