/*
 * Binds TappeCrescitaActivity's tappe field to the tappe_crescita_two_rows string resource, after
 * the parent binder has handled the drawer views.
 */
package it.lorletia.percorso1000giorni.activities;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class TappeCrescitaActivity$$ViewBinder<T extends TappeCrescitaActivity> extends DrawerMenuActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // Reads the string through the context taken from the source.
        target.tappe = finder.getContext(source).getResources().getString(R.string.tappe_crescita_two_rows);
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

    }
}
