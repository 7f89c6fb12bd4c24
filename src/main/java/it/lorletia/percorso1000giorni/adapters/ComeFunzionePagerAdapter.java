/*
 * Supplies seven fragment pages. The first and last pages each use their own screen class, and the
 * five in between share one fragment type that is built with its position.
 */
package it.lorletia.percorso1000giorni.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.lorletia.percorso1000giorni.fragments.ComeFunziona1Fragment;
import it.lorletia.percorso1000giorni.fragments.ComeFunziona2Fragment;
import it.lorletia.percorso1000giorni.fragments.ComeFunziona3Fragment;

public class ComeFunzionePagerAdapter extends FragmentPagerAdapter {
    public ComeFunzionePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // For example, position 0 gives ComeFunziona1Fragment, 6 gives ComeFunziona3Fragment, and
        // 3 gives ComeFunziona2Fragment built with 3.
        return position == 0 ? ComeFunziona1Fragment.newInstance() : position == 6 ? ComeFunziona3Fragment.newInstance() : ComeFunziona2Fragment.newInstance(position);

    }

    @Override
    public int getCount() {
        return 7;
    }
}
