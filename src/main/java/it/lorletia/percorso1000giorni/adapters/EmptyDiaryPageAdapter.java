/*
 * Supplies DiaryGuide fragments to a FragmentPagerAdapter, which creates a new fragment only when
 * the pager asks for a page it has not already stored.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.lorletia.percorso1000giorni.fragments.DiaryGuide1Fragment;
import it.lorletia.percorso1000giorni.fragments.DiaryGuide2Fragment;
import it.lorletia.percorso1000giorni.fragments.DiaryGuide3Fragment;

/**
 * Pages through the three diary guide fragments.
 */
public class EmptyDiaryPageAdapter extends FragmentPagerAdapter {

    public EmptyDiaryPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 map to the first two guides; any other position, including 2, returns
        // the third guide.
        return position == 0 ? DiaryGuide1Fragment.newInstance() : position == 1 ? DiaryGuide2Fragment.newInstance() : DiaryGuide3Fragment.newInstance();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
