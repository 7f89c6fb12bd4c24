/*
 * Lets the user edit or delete one entry of the app-wide pregnancy list, chosen by the CHILD_ID
 * extra. onCreate loads that entry into the name field, the gender buttons and the date button. A
 * combined watch on the name and date text keeps the update button disabled while both still match
 * the saved values. The date picker writes a dd-MM-yyyy string into the date button and sets
 * isChildDateBeforeNow, which decides whether the server and the local lists treat that date as a
 * birth date or a due date. After a successful update or delete, the local lists change only once
 * the green confirmation snackbar leaves the screen. Both lists are then written to shared
 * preferences and another screen is started.
 */
package it.lorletia.percorso1000giorni.activities;

import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.UserLogin;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ChildrenService;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModificaGravidanzaActivity extends DrawerMenuActivity {

    @Bind(R.id.child_name_edit)
    EditText mChildNameEdit;

    @Bind(R.id.birth_date_button)
    Button mDateButton;

    @Bind(R.id.male_button)
    Button mMaleButton;

    @Bind(R.id.female_button)
    Button mFemaleButton;

    @Bind(R.id.update_child_button)
    Button mUpdateButton;

    @Bind(R.id.delete_child_button)
    Button mDeleteChild;

    @Bind(R.id.oppure_text)
    TextView mOppureText;

    @Bind(R.id.dopo_parto_text)
    TextView mDopoPartoText;

    /**
     * Filled by the view binder and used as the date button's text color, both on load and after a
     * pick.
     */
    @BindColor(R.color.white) int white;

    /**
     * Key of the int extra that names the entry to edit; getInt yields 0 when the key is absent.
     */
    private static final String CHILD_ID = "CHILD_ID";

    //Dialog
    private DatePickerDialog mBirthDatePickerDialog;

    /**
     * The entry whose id matches mChildId; its values are the baseline the update button compares
     * against, and edits on screen never change it.
     */
    Child mCurrentChild;
    private UserLogin activeUser;
    private Integer mChildId;

    /**
     * Set inside the delete lookup lambda, which can assign a field but not a local.
     */
    Child childToDelete;

    //Gender of the pregnancy
    Integer childType;

    //Flag to set the SharedPrefs based on the user's selection
    boolean isChildDateBeforeNow;

    //Retrofit
    private ChildrenService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifica_gravidanza_layout);
        ButterKnife.bind(this);
        initializeToolbar();

        activeUser = ((LorletiaApplication) getApplication()).mUser;
        List<Child> pregnancyChildrenList = ((LorletiaApplication) getApplication()).mPregnancyList;

        Bundle mBundle = getIntent().getExtras();
        // getExtras() must be non-null here, so the screen has to be started with extras.
        mChildId = mBundle.getInt(CHILD_ID);

        // The lambda cannot assign a local, so the match goes into a field; with duplicate ids the
        // last match wins, and with no match mCurrentChild stays null and the title line below
        // throws.
        Stream.of(pregnancyChildrenList).filter(child -> child.childId == mChildId).forEach(
                child -> mCurrentChild = child
        );
        this.mToolbarTitle.setText(mCurrentChild.nome);

        initTypeface();
        mUpdateButton.setEnabled(false);

        mChildNameEdit.setText(mCurrentChild.nome);
        mFemaleButton.setSelected(mCurrentChild.sesso == HardcodeData.FEMALE_CHILD);
        mMaleButton.setSelected(mCurrentChild.sesso == HardcodeData.MALE_CHILD);

        // An empty birth date marks an entry still awaiting birth, so the due date is shown
        // instead; enableUpdateButton picks its baseline by the same rule.
        if (mCurrentChild.dataDiNascita.equals("")) {
            mDateButton.setText(mCurrentChild.dataDiAttesa);
        } else {
            mDateButton.setText(mCurrentChild.dataDiNascita);
        }

        mDateButton.setTextColor(white);

        // childType starts as the saved gender and changes only through the two gender buttons;
        // onUpdatePressed sends it and updateChildrenArray stores it.
        childType = mCurrentChild.sesso;

        // Must run after the fields are filled: the first combined emission then compares the
        // saved text with itself and leaves update disabled.
        enableUpdateButton();

        // In trial mode only deletion is blocked; updating still works.
        boolean trial = getSharedPreferences("lorletia_prefs", MODE_PRIVATE).getBoolean("trial", false);
        if (trial) mDeleteChild.setEnabled(false);

        // A gender tap enables update directly, bypassing the text comparison; a later text change
        // re-runs that comparison and can disable the button again even though the gender differs.
        RxView.clicks(mMaleButton).subscribe(
                click -> {
                    mMaleButton.setSelected(true);
                    mFemaleButton.setSelected(false);
                    childType = HardcodeData.MALE_CHILD;
                    mUpdateButton.setEnabled(true);
                }
        );

        RxView.clicks(mFemaleButton).subscribe(
                click -> {
                    mMaleButton.setSelected(false);
                    mFemaleButton.setSelected(true);
                    childType = HardcodeData.FEMALE_CHILD;
                    mUpdateButton.setEnabled(true);
                }
        );


        // Built last, but it is used only from click handlers, which run after onCreate has
        // returned.
        service = LorletiaUtils.createRestAdapter().create(ChildrenService.class);

    }

    /*
    * Init the Buttons only if one of the two fields is different from the data contained in the
    * mCurrentChild object. This can be done only if the two changed data is different from before.
    * */
    private void enableUpdateButton() {
        // RxBinding emits each view's current text on subscription, so combineLatest has a value
        // from both sources at once and evaluates immediately.
        Observable<TextViewTextChangeEvent> nameChangeObservable = RxTextView.textChangeEvents(mChildNameEdit);
        Observable<TextViewTextChangeEvent> dateChangeObservable = RxTextView.textChangeEvents(mDateButton);

        // Example: saved name Luca, user deletes the last letter: nameUnchanged becomes false, the
        // function returns false and the subscriber enables update; typing the letter back returns
        // true and disables it again.
        Observable.combineLatest(nameChangeObservable, dateChangeObservable, (nameObs, dateObs) -> {
            //on name change check that the name doesn't equals the mCurrentChild.name
            // and on date change check that the nascitaDate is not equal to the mCurrentChildDateBirth..
            boolean nameUnchanged = nameObs.text().toString().equals(mCurrentChild.nome);
            boolean dateUnchanged;
            if (mCurrentChild.dataDiNascita.equals("")) {
                dateUnchanged = dateObs.text().equals(mCurrentChild.dataDiAttesa);
            } else {
                dateUnchanged = dateObs.text().equals(mCurrentChild.dataDiNascita);
            }
            return nameUnchanged && dateUnchanged; //True while both fields still match the saved data.
        }).subscribe(
                b -> mUpdateButton.setEnabled(!b)
        );
    }


    private void initTypeface() {
        Typeface miso = LorletiaApplication.fontCache.get("miso");
        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        mChildNameEdit.setTypeface(miso);
        mMaleButton.setTypeface(miso);
        mFemaleButton.setTypeface(miso);
        mDateButton.setTypeface(miso);
        mUpdateButton.setTypeface(eagleBold);
        mDeleteChild.setTypeface(eagleBold);
        mOppureText.setTypeface(miso);
        mDopoPartoText.setTypeface(miso);
    }

    /**
     * Built anew on every press, so the picker always opens on today's date rather than on the
     * date shown.
     */
    private void createDatePickerDialog() {
        //Calendar
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        mBirthDatePickerDialog = new DatePickerDialog(this, R.style.LorletiaDialogTheme,
                (datePicker, y, m, d) -> {
                    String dayOfMonth;
                    // Pads to two digits: day 5 and zero-based month 2 become 05 and 03, giving
                    // 05-03- followed by the four-digit year, the same pattern parsed below.
                    if (String.valueOf(d).length() == 1) {
                        dayOfMonth = "0" + String.valueOf(d);
                    } else {
                        dayOfMonth = String.valueOf(d);
                    }

                    String monthOfYear;
                    if (String.valueOf(m + 1).length() == 1) {
                        monthOfYear = "0" + String.valueOf(m + 1);
                    } else {
                        monthOfYear = String.valueOf(m + 1);
                    }
                    String actYear = String.valueOf(y);

                    String textToSet = dayOfMonth + "-" + monthOfYear + "-" + actYear;
                    mDateButton.setText(textToSet);

                    mDateButton.setTextColor(white);

                    // Parsed at start of day, so picking today gives midnight, which is already
                    // past, and counts as born; any later day counts as a due date.
                    DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);
                    DateTime dt = new DateTime(dtf.parseDateTime(textToSet));
                    // Set only here; if no date is picked in this session it keeps its default
                    // false, so the shown date is sent and stored as a due date.
                    isChildDateBeforeNow = dt.isBeforeNow();
                },
                year,
                month,
                day
        );
    }

    @OnClick(R.id.birth_date_button)
    public void onPickerPressed() {
        createDatePickerDialog();
        mBirthDatePickerDialog.show();
    }

    @OnClick(R.id.update_child_button)
    public void onUpdatePressed() {
        // Sends the button text as the date, either the picked dd-MM-yyyy value or the saved
        // string, as a birth date or a due date by the same rule that files it locally.
        service.rx_UpdateChildren(activeUser.userId, mCurrentChild.childId, mChildNameEdit.getText().toString(), childType, String.valueOf(activeUser.profileState), isChildDateBeforeNow ? mDateButton.getText().toString() : "", isChildDateBeforeNow ? "" : mDateButton.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // doOnError only logs; the same error still reaches onError below, which logs
                    // it again and shows it in a snackbar.
                    Log.e("ERROR", e.getLocalizedMessage());
                })
                .subscribe(new Observer<StringResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ERROR", e.getLocalizedMessage());
                        LorletiaUtils.showSnackbar(ModificaGravidanzaActivity.this, e.getLocalizedMessage(), findViewById(R.id.parent_layout));
                    }

                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // A delivered response with any code but 200 only shows its error text;
                        // only 200 goes on to change the local lists.
                        if (stringResponse.code == 200){
                            updateChildrenArray(stringResponse.response.message);
                        } else {
                            LorletiaUtils.showSnackbar(ModificaGravidanzaActivity.this, stringResponse.error, findViewById(R.id.parent_layout));
                        }
                    }
                })
        ;
    }

    private void updateChildrenArray(String message) {
        // The snackbar shows the server's message; the list changes wait in the detach listener
        // until it leaves the screen.
        Snackbar snack = Snackbar.make(findViewById(R.id.parent_layout), message, Snackbar.LENGTH_SHORT);
        View v = snack.getView();
        v.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));

        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                //Do something when the snackbar is hidden
                List<Child> childrenList = ((LorletiaApplication) getApplication()).mPregnancyList;
                // Builds a fresh entry from the screen instead of editing mCurrentChild, so the
                // baseline stays as loaded; createdMenu is carried over unchanged.
                Child updatedChild = new Child();
                updatedChild.childId = mCurrentChild.childId;
                updatedChild.nome = mChildNameEdit.getText().toString();
                updatedChild.sesso = childType;
                updatedChild.createdMenu = mCurrentChild.createdMenu;
                updatedChild.dataDiNascita = isChildDateBeforeNow ? mDateButton.getText().toString() : "";
                updatedChild.dataDiAttesa = isChildDateBeforeNow ? "" : mDateButton.getText().toString();

                // A born child moves from the pregnancy list to the children list.
                if (isChildDateBeforeNow) {
                    ((LorletiaApplication) getApplication()).mChildList.add(updatedChild);

                    // The loop stops right after the removal, so it never advances over the list
                    // it has just changed.
                    for (Child child : childrenList) {
                        if (child.childId == updatedChild.childId) {
                            ((LorletiaApplication) getApplication()).mPregnancyList.remove(child);
                            break;
                        }
                    }

                } else {
                    //se non dopo allora la set nella lista delle gravidanze (dove sei ora)
                    int position = 0;
                    // Finds the entry's index so that the updated copy replaces it in place and
                    // the list keeps its order.
                    for (int i = 0; i < childrenList.size(); i++) {
                        Child child = childrenList.get(i);
                        if (child.childId == mCurrentChild.childId) {
                            position = i;
                            break;
                        }
                    }

                    childrenList.set(position, updatedChild);

                    ((LorletiaApplication) getApplication()).mPregnancyList = childrenList;
                }

                // Writes both lists, so a born child is in the saved children too.
                updatePregnancySharedPrefs();
                // Read from the same preferences file that holds the trial flag.
                boolean autologin = getSharedPreferences("lorletia_prefs", MODE_PRIVATE).getBoolean("autologin", false);
                Bundle mBundle = ActivityOptions.makeCustomAnimation(ModificaGravidanzaActivity.this, R.anim.fade_in, R.anim.fade_out).toBundle();

                // Without autologin, or once born (no longer a pregnancy to reopen here), this opens
                // ProfiloActivity. Otherwise it relaunches this screen with the same CHILD_ID.
                if (!autologin || isChildDateBeforeNow) {
                    Intent intent = new Intent(ModificaGravidanzaActivity.this, ProfiloActivity.class);
                    ModificaGravidanzaActivity.this.startActivityForResult(intent, 1, mBundle);
                    ModificaGravidanzaActivity.this.finish();
                } else {
                    // Finishes, then restarts with the original intent and the same CHILD_ID, so
                    // the new instance reloads the entry from the updated list.
                    Intent startIntent = getIntent();
                    ModificaGravidanzaActivity.this.finish();
                    ModificaGravidanzaActivity.this.startActivityForResult(startIntent, 1, mBundle);
                }

            }
        });
        snack.show();
    }


    @OnClick(R.id.delete_child_button)
    public void deletePressed() {
        // Asks for confirmation; only Ok runs deleteChild, while the other button just closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage("Sei sicuro di voler eliminare questo bambino?")
                .setPositiveButton("Ok", (dialogInterface, i) -> {
                    deleteChild();
                    dialogInterface.dismiss();
                })
                .setNegativeButton("Annulla", (dialogInterface, i) -> dialogInterface.dismiss())
                .show()
        ;
    }

    private void deleteChild() {
        // Same threading as the update: the request runs on the io scheduler and results arrive on
        // the main thread.
        service.rx_deleteChild(activeUser.userId, mCurrentChild.childId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    Log.e("ERROR", e.getLocalizedMessage());

                })
                .subscribe(stringResponse -> {
                    // Same flow as the update: success shows a green snackbar and changes the
                    // lists when it leaves the screen, any other code shows the error text.
                    if (stringResponse.code == 200) {
                        Snackbar snack = Snackbar.make(findViewById(R.id.parent_layout), stringResponse.response.message, Snackbar.LENGTH_SHORT);
                        View v = snack.getView();
                        v.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
                        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View view) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View view) {
                                List<Child> childrenList = ((LorletiaApplication) getApplication()).mPregnancyList;

                                // Looks the entry up again by id in the current list; the last
                                // match is kept in childToDelete.
                                Stream.of(childrenList).filter(child -> child.childId == mCurrentChild.childId).forEach(
                                        child -> childToDelete = child
                                );

                                // Removes by object from the pregnancy list only; both lists are
                                // still rewritten to preferences below.
                                childrenList.remove(childToDelete);

                                ((LorletiaApplication) getApplication()).mPregnancyList = childrenList;
                                updatePregnancySharedPrefs();

                                Bundle mBundle = ActivityOptions.makeCustomAnimation(ModificaGravidanzaActivity.this, R.anim.fade_in, R.anim.fade_out).toBundle();
                                Intent intent = new Intent(ModificaGravidanzaActivity.this, ProfiloActivity.class);
                                ModificaGravidanzaActivity.this.startActivityForResult(intent, 1, mBundle);
                                ModificaGravidanzaActivity.this.finish();
                            }
                        });
                        snack.show();

                    } else {
                        LorletiaUtils.showSnackbar(ModificaGravidanzaActivity.this, stringResponse.error, findViewById(R.id.parent_layout));
                    }
                }, e -> LorletiaUtils.showSnackbar(ModificaGravidanzaActivity.this, e.getLocalizedMessage(), findViewById(R.id.parent_layout)));
    }

    /**
     * Serializes the whole pregnancy list as JSON under "pregnancy_list", and the children under
     * "children_list". apply() writes asynchronously.
     */
    final void updatePregnancySharedPrefs() {
        // The same preferences file from which this class reads the trial and autologin flags.
        SharedPreferences sharedPref = getSharedPreferences("lorletia_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        String childList = new Gson().toJson(((LorletiaApplication) getApplication()).mPregnancyList);
        editor.putString("pregnancy_list", childList);
        editor.putString("children_list", new Gson().toJson(((LorletiaApplication) getApplication()).mChildList));
        editor.apply();
    }
}
