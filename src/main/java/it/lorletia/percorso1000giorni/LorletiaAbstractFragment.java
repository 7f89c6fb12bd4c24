package it.lorletia.percorso1000giorni;

import android.support.v4.app.Fragment;

/**
 * Every fragment should have the child ID, so it's placed inside a generic abstract class.
 */
public abstract class LorletiaAbstractFragment<T> extends Fragment implements FragmentPresenter<T> {
    public Integer mChildId;
}
