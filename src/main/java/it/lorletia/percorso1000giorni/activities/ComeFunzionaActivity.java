/*
 * Shows a paged introduction with a dot indicator and buttons leading to login or registration.
 * onCreate binds the views, gives both buttons the bold font, then attaches a
 * ComeFunzionePagerAdapter to the pager before handing the pager to the indicator. Leaving with
 * back clears the application's isAfterFirstLaunch flag.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.ComeFunzionePagerAdapter;

import me.relex.circleindicator.CircleIndicator;

/**
 * Come Funziona activity
 * controller: ComeFunzionePagerAdapter
 */
public class ComeFunzionaActivity extends BaseActivity {


    @Bind(R.id.view_pager_come_funziona) ViewPager mViewPager;

    @Bind(R.id.login_button) Button mLoginButton;
    @Bind(R.id.register_button) Button mRegisterButton;

    @Bind(R.id.circle_indicator) CircleIndicator mCircleIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.come_funziona_layout);
        ButterKnife.bind(this);
        initViews();

        // The child fragment manager is not used; pages are managed by the activity's support
        // fragment manager.
        ComeFunzionePagerAdapter adapter = new ComeFunzionePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The pager already has its adapter here, so the indicator is attached to a pager whose
        // pages are set.
        mCircleIndicator.setViewPager(mViewPager);
    }

    private void initViews() {
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        mLoginButton.setTypeface(eagleBold);
        mRegisterButton.setTypeface(eagleBold);
    }

    @OnClick(R.id.login_button)
    public void onLoginPressed() {
        // This screen is not finished, so back from login or registration returns here.
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.register_button)
    public void onRegisterPressed() {
        Intent i = new Intent(this, RegistrationActivity.class);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and only then is the application-wide flag
        // cleared.
        super.onBackPressed();
        ((LorletiaApplication)getApplication()).isAfterFirstLaunch = false;
    }
}
