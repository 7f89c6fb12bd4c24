/*
 * Runs the form that adds a child to the logged-in user. The form takes a name, a male or female
 * choice and a birth date, and it enables the add button only while the name field has text. A
 * click on the add button hands the user, the name, the chosen type and the date button's text to
 * AddChildPresenter. The presenter's outcome comes back through onError or onCompleteAPICall. On
 * success the child is stored in the application list and in preferences, a confirmation snackbar
 * is shown, and when it goes away the screen moves to ProfiloActivity and closes itself.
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
import it.lorletia.percorso1000giorni.presenters.AddChildPresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AddChildActivity extends DrawerMenuActivity {

    @Bind(R.id.child_name_edit)
    EditText mChildNameEdit;

    @Bind(R.id.male_button)
    Button mMaleButton;

    @Bind(R.id.female_button)
    Button mFemaleButton;

    @Bind(R.id.birth_date_button)
    Button mDateButton;

    @Bind(R.id.add_child_inner_button)
    Button mAddChildButton;

    @BindColor(R.color.white)
    int white;

    @BindString(R.string.add_child)
    String addChild;

    /**
     * Read from the application in onCreate and passed unchanged with every add request.
     */
    private UserLogin activeUser;
    /**
     * Starts as female to match the female button, which onCreate marks as selected; only the two
     * gender click handlers change it afterwards.
     */
    private Integer childType = HardcodeData.FEMALE_CHILD;
    private DatePickerDialog mBirthDatePickerDialog;
    private AddChildPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_child_layout);
        // Must follow setContentView, because the views looked up here come from that layout, and
        // must precede every use of the bound fields below.
        ButterKnife.bind(this);
        initializeToolbar();

        activeUser = ((LorletiaApplication) getApplication()).mUser;

        // Each text change sets the button to match the field, so an empty name (length 0)
        // disables it and any character enables it again.
        RxTextView.textChangeEvents(mChildNameEdit)
                .subscribe(event -> {
                    mAddChildButton.setEnabled(event.text().length() > 0);
                });

        if (mPresenter == null) {
            mPresenter = new AddChildPresenter(this);
        }

        initTypeface();

        mToolbarTitle.setText(addChild);

        // female is the default selection
        mFemaleButton.setSelected(true);
        // disable button until name edit text has something

        mAddChildButton.setEnabled(false);

        mDateButton.setTextColor(white);
        // The initial date uses the same dd-MM-yyyy form that the picker callback builds, so the
        // presenter receives one format whether or not the user opens the picker.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);
        DateTime time = new DateTime();
        mDateButton.setText(fmt.print(time));

        // The date is sent as the button's visible text, not as a date object, so whatever the
        // button shows is what the request carries.
        RxView.clicks(mAddChildButton).subscribe(click -> mPresenter.callAPIWithParams(activeUser,
                mChildNameEdit.getText().toString(), childType, mDateButton.getText().toString()));
        // The two gender handlers keep exactly one button selected and keep childType in step with
        // it.
        RxView.clicks(mMaleButton).subscribe(click -> {
            mMaleButton.setSelected(true);
            mFemaleButton.setSelected(false);
            childType = HardcodeData.MALE_CHILD;
        });

        RxView.clicks(mFemaleButton).subscribe(click -> {
            mMaleButton.setSelected(false);
            mFemaleButton.setSelected(true);
            childType = HardcodeData.FEMALE_CHILD;
        });
    }

    private void initTypeface() {
        Typeface miso = (LorletiaApplication.fontCache.get("miso"));
        Typeface eagleBold = (LorletiaApplication.fontCache.get("eagleBold"));
        mChildNameEdit.setTypeface(miso);
        mMaleButton.setTypeface(miso);
        mFemaleButton.setTypeface(miso);
        mDateButton.setTypeface(miso);
        mAddChildButton.setTypeface(eagleBold);
    }


    /**
     * A new dialog is built on every press and always opens on today's date, not on the date the
     * button currently shows.
     */
    private void createDatePickerDialog() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which the DatePickerDialog constructor also expects.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        mBirthDatePickerDialog = new DatePickerDialog(this, R.style.LorletiaDialogTheme,
                (datePicker, pickedYear, pickedMonth, pickedDay) -> {

                    String dayString;
                    // Single-digit values get a leading zero, so pickedDay 5 becomes "05" while 17
                    // stays "17".
                    if (String.valueOf(pickedDay).length() == 1) {
                        dayString = "0" + String.valueOf(pickedDay);
                    } else {
                        dayString = String.valueOf(pickedDay);
                    }

                    String monthString;
                    // pickedMonth is zero-based, so 8 becomes "09" and 10 becomes "11".
                    if (String.valueOf(pickedMonth + 1).length() == 1) {
                        monthString = "0" + String.valueOf(pickedMonth + 1);
                    } else {
                        monthString = String.valueOf(pickedMonth + 1);
                    }

                    String yearString = String.valueOf(pickedYear);
                    String date = dayString + "-" + monthString + "-" + yearString;
                    mDateButton.setText(date);
                    mDateButton.setTextColor(white);
                }, year, month, day);

        // set max date to today
        mBirthDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
    }

    /**
     * This annotation and the generated binder both point the birth-date click at this method.
     */
    @OnClick(R.id.birth_date_button)
    public void onPickerPressed () {
        createDatePickerDialog();
        mBirthDatePickerDialog.show();
    }

    public void onError(String error) {
        // The error text goes into a snackbar anchored to the parent_layout view.
        LorletiaUtils.showSnackbar(this, error, findViewById(R.id.parent_layout));
    }

    /**
     * The new child is appended to the application-wide list, and to the saved "children_list"
     * that the next start restores, before the user leaves this screen.
     */
    public void onCompleteAPICall(Child child) {
        ((LorletiaApplication) getApplication()).mChildList.add(child);
        // The whole list is serialized again with Gson and replaces the previous value, and
        // apply() writes it without blocking this call.
        getSharedPreferences("lorletia_prefs", MODE_PRIVATE).edit().putString("children_list", new Gson().toJson(((LorletiaApplication) getApplication()).mChildList)).apply();

        Snackbar snack = Snackbar.make(findViewById(R.id.parent_layout), "Bambino aggiunto con successo",
                Snackbar.LENGTH_SHORT);

        View v = snack.getView();
        v.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
        // Navigation is tied to the snackbar view leaving the window, which happens when the
        // snackbar is dismissed, so the message is seen before the screen changes.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // The interface requires this method, but nothing needs to happen on attach.
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ActivityOptions options = ActivityOptions.makeCustomAnimation(AddChildActivity.this,
                        R.anim.fade_in, R.anim.fade_out);
                final Bundle extras = options.toBundle();
                Intent intent = new Intent(AddChildActivity.this, ProfiloActivity.class);
                // Request code 1 and the fade animations go with the intent, and finish() removes
                // this screen so back does not return to the form.
                AddChildActivity.this.startActivityForResult(intent, 1, extras);
                AddChildActivity.this.finish();
            }
        });

        snack.show();


    }
}
