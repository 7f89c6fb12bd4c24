/*
 * Home screen offering four entries: how it works, trial, registration and login. Each opens its
 * own activity. onCreate styles the buttons with a font from the assets. It then reads the trial
 * start time from private shared preferences and disables the trial button once fifteen days have
 * passed since then. Leaving with back also clears the application's first-launch flag.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;

import java.util.Date;

import org.joda.time.DateTime;

public class HomeActivity extends BaseActivity {

    @Bind(R.id.come_funziona_button)
    Button mComeFunzionaButton;
    @Bind(R.id.trial_button)
    Button mTrialButton;
    @Bind(R.id.register_button)
    Button mRegisterButton;
    @Bind(R.id.login_home_button)
    Button mLoginButton;

    private Typeface eagleBold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);

        // Must come before any use of the button fields below, which are null until bound.
        ButterKnife.bind(this);

        // The font is loaded from the assets on each create and shared by all four buttons.
        eagleBold = Typeface.createFromAsset(getAssets(), "fonts/eagle-bold.ttf");

        mComeFunzionaButton.setTypeface(eagleBold);
        mTrialButton.setTypeface(eagleBold);
        mRegisterButton.setTypeface(eagleBold);
        mLoginButton.setTypeface(eagleBold);

        SharedPreferences prefs = this.getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE);

        // With no stored start time the default is the current moment, so the check below sees a
        // trial that starts now and leaves the button enabled.
        long trialTimestamp = prefs.getLong("timestamp_trial", new Date().getTime());


        DateTime beginTrialTime = new DateTime(trialTimestamp);
        DateTime now = new DateTime();

        // Example: a trial stored as started at noon on day 0 ends its window at noon on day 15.
        // Any launch after that disables the trial button, while at that exact instant it stays
        // enabled, because isBefore is strict.
        if (beginTrialTime.plusDays(15).isBefore(now)) {

            mTrialButton.setEnabled(false);
        }


    }

    @OnClick(R.id.login_home_button)
    public void onLoginPressed() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.register_button)
    public void onRegistrationPressed() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.come_funziona_button)
    public void onComeFunzionaPressed() {
        Intent intent = new Intent(this, ComeFunzionaActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.trial_button)
    public void onTrialPressed() {
        Intent intent = new Intent(this, TrialAddChildActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the application's isAfterFirstLaunch flag
        // is set to false.
        super.onBackPressed();
        ((LorletiaApplication) (getApplication())).isAfterFirstLaunch = false;
    }
}
