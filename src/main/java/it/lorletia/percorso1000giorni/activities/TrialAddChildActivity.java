/*
 * Collects a child's name, sex and birth date for the trial version and hands them to a
 * TrialAddPresenter; on success it saves the child and moves to the screen matching it. onCreate
 * binds the views, applies cached fonts, and subscribes Rx listeners. These keep the add button
 * enabled only for a non-empty name, track the chosen sex in childType and send the form on click.
 * The birth date button opens a DatePickerDialog that writes a dd-MM-yyyy date into the button
 * text, and that text is the value sent. onCompleteAPICall stores the child in the application
 * lists and SharedPreferences, then navigates once its Snackbar disappears.
 */
package it.lorletia.percorso1000giorni.activities;

import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.presenters.TrialAddPresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Activity that shows the prompt to enter information within the trial version.
 */
public class TrialAddChildActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.toolbar_title) TextView mToolbarTitle;

    @Bind(R.id.child_name_edit) EditText mChildNameEdit;
    @Bind(R.id.male_button) Button mMaleButton;
    @Bind(R.id.female_button) Button mFemaleButton;
    @Bind(R.id.birth_date_button) Button mDateButton;
    @Bind(R.id.add_child_inner_button) Button mAddChildButton;
    @Bind(R.id.registrazione_completa_text) TextView mRegistrazioneText;

    @BindColor(R.color.white) int white;

    /**
     * Starts as the female value to agree with the female button being selected by default in
     * onCreate; the male and female click handlers keep the two in step.
     */
    private Integer childType = HardcodeData.FEMALE_CHILD;

    private Typeface eagleBold,miso;

    private TrialAddPresenter mPresenter;
    private DatePickerDialog mBirthDatePickerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.trial_add_child_layout);
        // Must follow setContentView, because binding looks up the views in the layout just set,
        // and every bound field is used right after.
        ButterKnife.bind(this);

        eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        miso = LorletiaApplication.fontCache.get("miso");

        if(mPresenter == null) {
            mPresenter = new TrialAddPresenter(this);
        }

        initToolbar();

        mChildNameEdit.setTypeface(miso);
        mMaleButton.setTypeface(miso);
        mFemaleButton.setTypeface(miso);
        mDateButton.setTypeface(miso);
        mRegistrazioneText.setTypeface(miso);
        mAddChildButton.setTypeface(eagleBold);

        // Enables the add button only while the name has at least one character: typing "A"
        // enables it, and deleting it disables it again.
        RxTextView.textChangeEvents(mChildNameEdit).subscribe(textViewTextChangeEvent -> {
            mAddChildButton.setEnabled((textViewTextChangeEvent.text().length() > 0));
        });

        //Selected by default.
        mFemaleButton.setSelected(true);
        // Disabled from the start, since the name field begins empty.
        mAddChildButton.setEnabled(false);
        //Set white text initially.
        mDateButton.setTextColor(white);
        //Set today's date.
        final DateTimeFormatter fmt = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);
        // The button starts with today's date in the same dd-MM-yyyy pattern that the picker
        // writes and onCompleteAPICall parses, so submitting without picking sends today.
        mDateButton.setText(fmt.print(new DateTime()));

        RxView.clicks(mAddChildButton).subscribe(aVoid -> {
            // Sends the current sex, the raw name text and the date exactly as shown on the
            // button; no other validation happens here.
            mPresenter.callTrial(childType, mChildNameEdit.getText().toString(), mDateButton.getText().toString());
        });

        RxView.clicks(mMaleButton).subscribe(aVoid -> {
            mMaleButton.setSelected(true);
            mFemaleButton.setSelected(false);
            childType = HardcodeData.MALE_CHILD;
        });

        RxView.clicks(mFemaleButton).subscribe(aVoid -> {
            mMaleButton.setSelected(false);
            mFemaleButton.setSelected(true);
            childType = HardcodeData.FEMALE_CHILD;
        });

    }

    /**
     * Setup custom Toolbar.
     */
    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // Clears only the DISPLAY_SHOW_TITLE bit, so the custom mToolbarTitle view is the only
        // title shown.
        getSupportActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        mToolbarTitle.setTypeface(eagleBold);
    }

    /**
     * Initialize the DatePickerDialog.
     */
    private void createDatePickerDialog() {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // A new dialog is built on every press, so it always opens on the current date rather than
        // on a previously chosen one.
        mBirthDatePickerDialog = new DatePickerDialog(this, R.style.LorletiaDialogTheme, (datePicker, y, m, d) -> {
            // Pads day and month to two digits. The picker's month is zero-based, so day 7 and
            // month 2 give "07-03-" followed by the year.
            String day_string = (String.valueOf(d).length() == 1) ? "0"+String.valueOf(d) : String.valueOf(d);
            String month_string = (String.valueOf(m+1).length() == 1) ? "0"+ String.valueOf(m+1): String.valueOf(m+1);
            String year_string = String.valueOf(y);
            String date = day_string + "-" + month_string + "-" + year_string;
            mDateButton.setText(date);
            mDateButton.setTextColor(white);
        }, year, month, day);
    }

    /**
     * On pressed the calendar button, show the dialog box.
     */
    @OnClick(R.id.birth_date_button)
    public void onPickerPressed() {
        createDatePickerDialog();
        mBirthDatePickerDialog.show();
    }

    /**
     * Remove the activity.
     */
    @Override
    public void onBackPressed() {
        // Resets the flag that onCompleteAPICall sets to true just before moving on.
        super.onBackPressed();
        ((LorletiaApplication) getApplication()).isAfterFirstLaunch = false;
    }

    /**
     * If the call goes well, store the value inside the LorletiaApplication for later use.
     * Store user information inside SharedPreferences and start an Snackbar for user feedback.
     * After the Snackbar goes away start the activity matching the child.
     *
     * @param child the child box containing the child object.
     * @Usage we want to store user data after the trial registration/
     */
    public void onCompleteAPICall(Child child) {

        Class c;
        // An empty birth date marks a pregnancy rather than a born child, so it goes to the
        // pregnancy list and the pregnancy week screen.
        if(child.dataDiNascita.equals("")) {
            c = PregnancyWeekActivity.class;
            ((LorletiaApplication) getApplication()).mPregnancyList.add(child);
        } else {
            //Check if date of birth is less then 5 months ago.
            DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);
            DateTime valueDt = new DateTime(dtf.parseDateTime(child.dataDiNascita));
            // The parsed date is at midnight, while the cutoff keeps the current time. A child
            // born 3 months ago goes to ConsigliPrimiMesiActivity; one born 7 months ago, or
            // exactly 5 months ago, goes to MenuFoodActivity.
            if(valueDt.isAfter(new DateTime(new Date()).minusMonths(5))) {
                c = ConsigliPrimiMesiActivity.class;
            } else {
                c = MenuFoodActivity.class;
            }
            ((LorletiaApplication) getApplication()).mChildList.add(child);
        }

        SharedPreferences sharedPref = getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("trial", true);
        // Both whole lists are serialized again on each call, so the saved JSON mirrors the
        // application lists, including earlier entries.
        String pregnanciesJson = new Gson().toJson(((LorletiaApplication) getApplication()).mPregnancyList);
        editor.putString("pregnancy_list", pregnanciesJson);
        String childrenJson = new Gson().toJson(((LorletiaApplication) getApplication()).mChildList);
        editor.putString("children_list", childrenJson);
        editor.putLong("timestamp_trial", new Date().getTime());
        editor.putBoolean("autologin", true);
        // apply writes to disk asynchronously, but the new values are visible in the in-memory
        // preferences at once.
        editor.apply();

        Snackbar snack = Snackbar.make(findViewById(R.id.parent_layout), "Versione di prova attivata", Snackbar.LENGTH_SHORT);
        View v = snack.getView();
        v.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
        // Navigation waits until the Snackbar view is detached, that is after it is dismissed, so
        // the user sees the confirmation first.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                ((LorletiaApplication) getApplication()).isAfterFirstLaunch = true;
                Bundle transitionBundle = ActivityOptions.makeCustomAnimation(TrialAddChildActivity.this, R.anim.fade_in,R.anim.fade_out).toBundle();
                Intent intent = new Intent(TrialAddChildActivity.this, c);
                intent.putExtra("CHILD_ID", child.childId);
                startActivityForResult(intent, 1, transitionBundle);
                // Runs after the new activity is started and finishes this activity and those
                // below it in the task, so back does not return to the form.
                finishAffinity();
            }
        });
        snack.show();
    }

    /**
     * In case of error show an error Snackbar under the layout (and not over it as Toast).
     *
     * @param error the error message
     * @Usage to show feedback for errors.
     */
    public void onError(String error) {
        // Shown inside parent_layout, the same container the success Snackbar uses.
        LorletiaUtils.showSnackbar(TrialAddChildActivity.this, error, findViewById(R.id.parent_layout));
    }
}
