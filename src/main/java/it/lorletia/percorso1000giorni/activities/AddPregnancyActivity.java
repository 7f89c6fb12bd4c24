/*
 * Lets the user enter an expected child's name, sex and date and pass them to
 * AddPregnancyPresenter. onCreate binds the views, builds the presenter and subscribes Rx
 * listeners. A text change enables the add button only for a non-empty name. The sex buttons swap
 * their selected state and set childType. An add click sends the user, name, childType and the
 * date button's text to callAPIWithParams. The date lives only as dd-MM-yyyy text on the date
 * button, set to today at start and rewritten by the picker. onError and onCompleteAPICall are the
 * public entry points for the outcome, and success ends by opening ProfiloActivity.
 */
package it.lorletia.percorso1000giorni.activities;

import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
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
import it.lorletia.percorso1000giorni.models.UserLogin;
import it.lorletia.percorso1000giorni.presenters.AddPregnancyPresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Add Pregnancy Activity
 * controller: AddPregnancyPresenter
 */
public class AddPregnancyActivity extends DrawerMenuActivity {

    @Bind(R.id.child_name_edit) EditText mChildNameEdit;

    @Bind(R.id.male_button) Button mMaleButton;
    @Bind(R.id.female_button) Button mFemaleButton;
    @Bind(R.id.birth_date_button) Button mDateButton;
    @Bind(R.id.add_child_inner_button) Button mAddChildButton;

    @BindString(R.string.add_pregnancy_two_rows) String addChild;
    @BindColor(R.color.white) int white;

    private DatePickerDialog mBirthDatePickerDialog;
    private AddPregnancyPresenter mPresenter;

    /**
     * Defaults to female to match the female button being selected in onCreate; the two click
     * subscriptions keep this value and the buttons' selected state in step.
     */
    private Integer childType = HardcodeData.FEMALE_CHILD;
    /**
     * Read once in onCreate from the application object and sent unchanged with every add request.
     */
    private UserLogin activeUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_child_layout);

        ButterKnife.bind(this);
        initializeToolbar();

        activeUser = ((LorletiaApplication)getApplication()).mUser;

        // Enables add only while the name has at least one character; deleting the last character
        // disables it again.
        RxTextView.textChangeEvents(mChildNameEdit)
                .subscribe(textViewTextChangeEvent ->
                        mAddChildButton.setEnabled(textViewTextChangeEvent.text().length() > 0));

        if(mPresenter == null){
            mPresenter = new AddPregnancyPresenter(this);
        }

        initTypeface();
        mToolbarTitle.setText(addChild);

        // Init default button
        mFemaleButton.setSelected(true);
        // Disabled as default
        mAddChildButton.setEnabled(false);
        // Set current date
        mDateButton.setTextColor(white);
        // The date button's text is the value sent to the presenter, and the picker writes the
        // same shape: two-digit day, two-digit month, four-digit year, joined by dashes.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);
        mDateButton.setText(fmt.print(new DateTime()));

        // Values are read at click time, so whatever sex, name and date are current when add is
        // pressed are sent.
        RxView.clicks(mAddChildButton).subscribe(aVoid ->
                mPresenter.callAPIWithParams(activeUser, mChildNameEdit.getText().toString(), childType, mDateButton.getText().toString()));

        // Only one sex button is selected at a time; each click sets both buttons and childType
        // together.
        RxView.clicks(mMaleButton)
                .subscribe(aVoid -> {
                    mMaleButton.setSelected(true);
                    mFemaleButton.setSelected(false);
                    childType = HardcodeData.MALE_CHILD;
                });
        RxView.clicks(mFemaleButton)
                .subscribe(aVoid -> {
                    mMaleButton.setSelected(false);
                    mFemaleButton.setSelected(true);
                    childType = HardcodeData.FEMALE_CHILD;
                });
    }

    /**
     * Fonts come from the application-wide cache by key: miso for the inputs, eagleBold for the
     * add button.
     */
    private void initTypeface() {
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");

        mChildNameEdit.setTypeface(miso);
        mMaleButton.setTypeface(miso);
        mFemaleButton.setTypeface(miso);
        mDateButton.setTypeface(miso);
        mAddChildButton.setTypeface(eagleBold);
    }
    /**
     * A fresh dialog is built on every open, starting at today; setMinDate blocks any earlier day,
     * so only today or later can be picked.
     */
    private void createDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        mBirthDatePickerDialog = new DatePickerDialog(this, R.style.LorletiaDialogTheme,
                (datePicker, selectedYear, selectedMonth, selectedDay) -> {
                    // Calendar months are zero-based, hence the +1, and single-digit parts get a
                    // leading zero. For example, month index 2 and day 7 become 07-03 followed by
                    // the year, matching the initial dd-MM-yyyy text.
                    String dayString = String.valueOf(selectedDay).length()==1? "0" + String.valueOf(selectedDay):String.valueOf(selectedDay);
                    String monthString = String.valueOf(selectedMonth + 1).length()==1? "0" + String.valueOf(selectedMonth + 1): String.valueOf(selectedMonth + 1);
                    String yearString = String.valueOf(selectedYear);
                    String date = dayString + "-" + monthString + "-" + yearString;
                    mDateButton.setText(date);
                    // Resets the text colour so a picked date looks the same as the initial one.
                    mDateButton.setTextColor(white);
                } , year, month, day);

        mBirthDatePickerDialog.getDatePicker().setMinDate(new Date().getTime());
    }

    /**
     * Reached through the binder's debounced listener; each press builds a new dialog and then
     * shows it.
     */
    @OnClick(R.id.birth_date_button)
    public void onPickerPressed() {
        createDatePickerDialog();
        mBirthDatePickerDialog.show();
    }

    /**
     * Shows the given message in a snackbar anchored to parent_layout; the screen stays open.
     */
    public void onError(String error){
        LorletiaUtils.showSnackbar(this, error, findViewById(R.id.parent_layout));
    }

    /**
     * The new child is added to the application-wide list, and to the saved "pregnancy_list" that
     * the next start restores, before leaving this screen.
     */
    public void onCompleteAPICall(Child child) {
        ((LorletiaApplication)getApplication()).mPregnancyList.add(child);
        // Saves the whole application list, not only the new child, as JSON; apply writes in the
        // background.
        getSharedPreferences("lorletia_prefs", MODE_PRIVATE).edit().putString("pregnancy_list", new Gson().toJson(((LorletiaApplication) getApplication()).mPregnancyList)).apply();

        Snackbar snack;
        snack = Snackbar.make(findViewById(R.id.parent_layout),
                "Bambino aggiunto con successo", Snackbar.LENGTH_SHORT);
        View v = snack.getView();
        v.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
        // Leaving is tied to the snackbar view detaching, which happens when it is dismissed, so
        // the success message is shown before the screen changes.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Bundle bundle = ActivityOptions
                        .makeCustomAnimation(AddPregnancyActivity.this, R.anim.fade_in, R.anim.fade_out)
                        .toBundle();

                Intent i = new Intent(AddPregnancyActivity.this, ProfiloActivity.class);
                // Opens the profile screen with a fade and finishes this one, so back does not
                // return to the filled-in form.
                AddPregnancyActivity.this.startActivityForResult(i, 1, bundle);
                finish();
            }
        });
        snack.show();
    }
}
