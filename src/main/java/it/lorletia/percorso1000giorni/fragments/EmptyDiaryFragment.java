/*
 * Shows a set of swipeable pages with a dot indicator. onCreateView inflates the layout, binds the
 * pager and the indicator, gives the pager an EmptyDiaryPageAdapter and then links the indicator
 * to the pager.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.EmptyDiaryPageAdapter;

import me.relex.circleindicator.CircleIndicator;

public class EmptyDiaryFragment extends Fragment {

    @Bind(R.id.view_pager_empty_diary)
    ViewPager mViewPager;

    @Bind(R.id.circle_indicator)
    CircleIndicator mCircleIndicator;

    public static EmptyDiaryFragment newInstance() {
        return new EmptyDiaryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        final View rootView = inflater.inflate(R.layout.empty_diary_layout, container, false);
        ButterKnife.bind(this, rootView);

        // The page fragments are managed by this fragment's child manager, so they are restored
        // with it and into its own pager.
        EmptyDiaryPageAdapter adapter = new EmptyDiaryPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // The indicator is linked only after setAdapter, so the pager already has its pages when
        // the indicator attaches to it.
        mCircleIndicator.setViewPager(mViewPager);

        return rootView;
    }
}
