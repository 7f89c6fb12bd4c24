/*
 * Screen that titles the drawer toolbar with a bound string resource and hosts a
 * TappeCrescitaListFragment in its container layout.
 */
package it.lorletia.percorso1000giorni.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.TappeCrescitaListFragment;

public class TappeCrescitaActivity extends DrawerMenuActivity {

	@BindString(R.string.tappe_crescita_two_rows)
	String tappe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tappe_layout);
		// Binding must happen before the tappe field is used for the toolbar title below.
		ButterKnife.bind(this);
		initializeToolbar();
		mToolbarTitle.setText(tappe);

		TappeCrescitaListFragment fragment = TappeCrescitaListFragment.newInstance();
		// The fragment is added only on a fresh start, since after recreation the fragment manager
		// restores the earlier one and adding it again would duplicate it.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.container_fragment_layout, fragment).commit();
	}
}
