/*
 * Shows a splash layout and then sends the user to a start screen chosen from values stored in the
 * "lorletia_prefs" SharedPreferences. onCreate picks the path: an expired trial, or no trial and
 * no autologin, leads to HomeActivity after a short delay. An active trial leads to
 * handleTrialMode, and autologin leads to handleAutologinMode. Both restore the user, the
 * pregnancy list, the child list and the cookie from stored JSON into the application object and
 * HardcodeData, then open a screen chosen from the first child's dates. Both helpers rely on
 * sharedPref, gson and application, which onCreate assigns only in its else branch, before calling
 * them.
 */
package it.lorletia.percorso1000giorni.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.UserLogin;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SplashScreenActivity extends BaseActivity {

	/**
	 * Delay in milliseconds before the delayed navigations start, so the splash stays visible for
	 * about half a second.
	 */
	private static final int SPLASH_DISPLAY_DELAY = 500;

	private SharedPreferences sharedPref;
	private Gson gson;
	private LorletiaApplication application;
	private Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		// isAfterFirstLaunch lives on the Application object, so it is reset whenever the process
		// restarts. If the splash already ran in this process and the launcher icon starts it
		// again with MAIN, the activity closes at once without any routing.
		if(((LorletiaApplication) getApplication()).isAfterFirstLaunch == true &&
				getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
				&& getIntent().getAction() != null
				&& getIntent().getAction().equals(Intent.ACTION_MAIN)) {
			finish();
		}
		else {
			((LorletiaApplication) getApplication()).isAfterFirstLaunch = true;
			sharedPref = getSharedPreferences("lorletia_prefs", MODE_PRIVATE);
			gson = new Gson();
			application = ((LorletiaApplication) getApplication());
			boolean isTrialModeOn = sharedPref.getBoolean("trial", false);
			if (isTrialModeOn) {
				// When no trial start is stored, the current time is used instead, so the trial
				// counts as just begun and not expired. For example, a trial begun 16 days ago has
				// its day-15 mark before now and takes the expiry branch.
				long trialTimestamp = sharedPref.getLong("timestamp_trial", new Date().getTime());
				DateTime beginTrialTime = new DateTime(trialTimestamp);
				DateTime now = new DateTime();
				// the trial expires 15 days after it began
				if (beginTrialTime.plusDays(15).isBefore(now)) {
					// Clearing both flags sends later launches down the non-trial path, to home.
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putBoolean("trial", false);
					editor.putBoolean("autologin", false);
					editor.apply();
					new Handler().postDelayed(() -> {
						Intent intent = new Intent(this, HomeActivity.class);
						startActivity(intent);
						finish();
					}, SPLASH_DISPLAY_DELAY);
				} else {
					handleTrialMode();
				}
			} else {
				boolean autologin = sharedPref.getBoolean("autologin", false);
				if (autologin) {
					handleAutologinMode();
				} else {
					new Handler().postDelayed(() -> {
						Intent intent = new Intent(this, HomeActivity.class);
						startActivity(intent);
						finish();
					}, SPLASH_DISPLAY_DELAY);
				}
			}
		}
	}

	/**
	 * Restores the stored session and chooses the start screen. The choice is held in the
	 * resultIntent field, which the delayed runnable reads when it fires.
	 */
	private void handleAutologinMode() {
		String userString = sharedPref.getString("user", "");
		application.mUser = gson.fromJson(userString, UserLogin.class);
		String pregnancyListJson = sharedPref.getString("pregnancy_list", "");
		Type type = new TypeToken<List<Child>>() {
		}.getType();
		application.mPregnancyList = gson.fromJson(pregnancyListJson, type);
		String childrenListJson = sharedPref.getString("children_list", "");
		application.mChildList = gson.fromJson(childrenListJson, type);
		HardcodeData.cookie = sharedPref.getString("cookies_pref", "");
		Child child;
		// Prefers the first born child; the first pregnancy is used only when the child list is
		// empty.
		if (application.mChildList.size() != 0) {
			child = application.mChildList.get(0);
		} else {
			child = application.mPregnancyList.get(0);
		}
		String birthDateString = child.dataDiNascita;
		// A non-empty due date means a pregnancy record. That screen starts in a new task that
		// replaces the existing one, while the other branches only clear the activities above the
		// target.
		if (!child.dataDiAttesa.equals("")) {
			resultIntent = new Intent(this, PregnancyWeekActivity.class);
			resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			resultIntent.putExtra("CHILD_ID", child.childId);
		} else {
			// Birth dates are stored as day-month-year strings with dashes, and parsing fails on
			// any other layout.
			DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy");
			dtf = dtf.withLocale(Locale.ITALY);
			DateTime birthDt = new DateTime(dtf.parseDateTime(birthDateString));
			DateTime nowDt = new DateTime(new Date());
			boolean isBetweenFiveAndSixMonths;
			if (birthDt.isBefore(nowDt.minusMonths(5)) && birthDt.isAfter(nowDt.minusMonths(6))) {
				isBetweenFiveAndSixMonths = true;
			} else {
				isBetweenFiveAndSixMonths = false;
			}
			// Children born less than 5 months ago get ConsigliPrimiMesiActivity. For example, a
			// baby born 4 months ago is after now minus 5 months, while one born 5.5 months ago
			// falls between the 5- and 6-month marks and gets MenuFoodActivity.
			if (birthDt.isAfter(nowDt.minusMonths(5))) {
				resultIntent = new Intent(this, ConsigliPrimiMesiActivity.class);
				resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				resultIntent.putExtra("CHILD_ID", child.childId);
			} else if (isBetweenFiveAndSixMonths) {
				resultIntent = new Intent(this, MenuFoodActivity.class);
				resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				resultIntent.putExtra("CHILD_ID", child.childId);
			} else {
				resultIntent = new Intent(this, MenuFoodActivity.class);
				resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				resultIntent.putExtra("CHILD_ID", child.childId);
			}
		}
		new Handler().postDelayed(() -> {
			startActivity(resultIntent);
			finish();
		}, SPLASH_DISPLAY_DELAY);
	}

	/**
	 * Restores the same session data as handleAutologinMode, but chooses the screen by whether a
	 * birth date is present. It starts that screen at once, without the splash delay, using a fade
	 * transition.
	 */
	private void handleTrialMode() {
		String userString = sharedPref.getString("user", "");
		application.mUser = gson.fromJson(userString, UserLogin.class);
		String pregnancyListJson = sharedPref.getString("pregnancy_list", "");
		Type type = new TypeToken<List<Child>>() {
		}.getType();
		application.mPregnancyList = gson.fromJson(pregnancyListJson, type);
		String childrenListJson = sharedPref.getString("children_list", "");
		application.mChildList = gson.fromJson(childrenListJson, type);
		HardcodeData.cookie = sharedPref.getString("cookies_pref", "");
		Class<?> intentClass;
		Child child;
		if (application.mChildList.size() != 0) {
			child = application.mChildList.get(0);
		} else {
			child = application.mPregnancyList.get(0);
		}
		if (!child.dataDiNascita.equals("")) {
			DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy");
			dtf = dtf.withLocale(Locale.ITALY);
			DateTime birthDt = new DateTime(dtf.parseDateTime(child.dataDiNascita));
			// Uses the same 5-month cut-off as the autologin path, but has no separate
			// 5-to-6-month case.
			if (birthDt.isAfter(new DateTime(new Date()).minusMonths(5))) {
				intentClass = ConsigliPrimiMesiActivity.class;
			} else {
				intentClass = MenuFoodActivity.class;
			}
		} else {
			intentClass = PregnancyWeekActivity.class;
		}
		Bundle extras = ActivityOptions.makeCustomAnimation(SplashScreenActivity.this, R.anim.fade_in, R.anim.fade_out).toBundle();
		Intent intent = new Intent(this, intentClass);
		intent.putExtra("CHILD_ID", child.childId);
		startActivityForResult(intent, 1, extras);
		finish();
	}
}
