/*
 * Collects a child's name, sex and date plus two consent toggles, and submits them with the
 * parameters passed in, turning a trial account into a registered one. `newInstance` stores that
 * map in the arguments, and `onCreate` reads it back. `onCreateView` binds the views, prefills
 * them from the first stored child or pregnancy, and keeps the confirm button enabled only while
 * name and date are set. `onConfermaPressed` adds the child fields to the map, posts it, saves the
 * returned cookie and user, then fetches the children list. `handleResponse` sorts those children
 * and picks the next screen; `publish` either shows the error or saves the lists and opens that
 * screen.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.ConsigliPrimiMesiActivity;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.activities.PregnancyWeekActivity;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserChildrenResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserResponse;
import it.lorletia.percorso1000giorni.retrofit_services.TrialService;
import it.lorletia.percorso1000giorni.retrofit_services.UserLoginService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit.client.Header;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TrialRegistrationChildFragment extends Fragment {
  /**
   * Compared with the map's "field_stato" value: when they match, the chosen date is sent as
   * `data_attesa` rather than `data_nascita`.
   */
  private static final String PREGNANCY_STATE = "1";
  private static final Integer FEMALE_CHILD = HardcodeData.FEMALE_CHILD;
  private static final Integer MALE_CHILD = HardcodeData.MALE_CHILD;

  @Bind(R.id.child_name_edit) EditText mChildNameEdit;
  @Bind(R.id.female_button) Button mFemaleButton;
  @Bind(R.id.male_button) Button mMaleButton;
  @Bind(R.id.birth_date_button) Button mBirthDateButton;
  @Bind(R.id.acconsento_1_text) TextView mAcconsento1Text;
  @Bind(R.id.acconsento_2_text) TextView mAcconsento2Text;
  @Bind(R.id.conferma_button) Button mConfermaButton;
  @BindColor(R.color.white) int white;


  private static final String MAP_KEY = "MAP_KEY";
  private View rootView;
  private DatePickerDialog mBirthDatePickerDialog;
  /**
   * 0 means no sex chosen; the enable check requires a non-zero value.
   */
  private Integer childType = 0;
  /**
   * The map from the previous step; `onConfermaPressed` adds the child fields to it in place and
   * sends the whole map.
   */
  private HashMap<String, String> paramsToSend;
  /**
   * These mirror the selected state of the two consent buttons; confirmation goes ahead only when
   * both are true.
   */
  boolean firstAgreed;
  boolean secondAgreed;
  /**
   * Set in `handleResponse` before `publish` on the success path; `publish` starts it only when
   * `error` is null.
   */
  private Intent resultIntent;
  /**
   * Null means success; it is reset at each confirm and set from a failed response's error text.
   */
  private String error;

  public static TrialRegistrationChildFragment newInstance(HashMap<String, String> paramsToSend) {
    TrialRegistrationChildFragment fragment = new TrialRegistrationChildFragment();
    Bundle b = new Bundle();
    // Stored as a serializable so it survives fragment recreation; `onCreate` reads it back under
    // the same key.
    b.putSerializable(MAP_KEY, paramsToSend);
    fragment.setArguments(b);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle b = getArguments();
    paramsToSend = (HashMap<String, String>) b.getSerializable(MAP_KEY);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.trial_registration_child_layout, container, false);
    // Must run before the typeface calls below, because the bound fields are null until it does.
    ButterKnife.bind(this, rootView);
    Typeface miso = LorletiaApplication.fontCache.get("miso");
    Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
    mChildNameEdit.setTypeface(miso);
    mFemaleButton.setTypeface(miso);
    mMaleButton.setTypeface(miso);
    mBirthDateButton.setTypeface(miso);
    mAcconsento1Text.setTypeface(miso);
    mAcconsento2Text.setTypeface(miso);
    mConfermaButton.setTypeface(eagleBold);

    // The dialog must exist before the birth-date click subscription below, which shows it.
    createDatePickerDialog();

    RxView.clicks(mBirthDateButton).subscribe(click -> mBirthDatePickerDialog.show());
    // The male and female buttons act as a radio pair: each click selects one, deselects the other
    // and sets `childType`.
    RxView.clicks(mMaleButton).subscribe(event -> {
      mMaleButton.setSelected(true);
      mFemaleButton.setSelected(false);
      childType = MALE_CHILD;
    });

    RxView.clicks(mFemaleButton).subscribe(event -> {
      mMaleButton.setSelected(false);
      mFemaleButton.setSelected(true);
      childType = FEMALE_CHILD;
    });

    /// HANDLING DATA TO SHOW
    Child child = null;
    // The pregnancy list is checked second, so it takes precedence. If both lists hold an entry,
    // the pregnancy entry is shown.
    LorletiaApplication lorletiaApplication = ((LorletiaApplication) (getActivity()).getApplication());
    if (lorletiaApplication.mChildList.size() != 0) child = lorletiaApplication.mChildList.get(0);
    if (lorletiaApplication.mPregnancyList.size() != 0)
      child = lorletiaApplication.mPregnancyList.get(0);

    mChildNameEdit.setText(child.nome);
    // Null dates become "" so the `equals` calls here and later do not throw. The expected date is
    // shown when present, otherwise the birth date.
    if (child.dataDiAttesa == null) child.dataDiAttesa = "";
    if (child.dataDiNascita == null) child.dataDiNascita = "";
    mBirthDateButton.setText(
        child.dataDiAttesa.equals("") ? child.dataDiNascita : child.dataDiAttesa);

    // Any sesso other than FEMALE_CHILD prefills as male, so childType is never 0 after this.
    if (child.sesso == FEMALE_CHILD) {
      mFemaleButton.setSelected(true);
      childType = FEMALE_CHILD;
    } else {
      mMaleButton.setSelected(true);
      childType = MALE_CHILD;
    }

    // Called after prefilling. RxBinding's text change events emit the current text on subscribe,
    // so the button state reflects the prefilled values at once.
    enabledRegistrationConfirmationButton();

    return rootView;
  }

  private void enabledRegistrationConfirmationButton() {
    Observable<TextViewTextChangeEvent> nameChangeObservable =
        RxTextView.textChangeEvents(mChildNameEdit);
    Observable<TextViewTextChangeEvent> dateChangeObservable =
        RxTextView.textChangeEvents(mBirthDateButton);
    // `combineLatest` re-evaluates whenever either text changes. `childType` is read at that
    // moment rather than observed, so picking a sex alone does not trigger a new check.
    Observable.combineLatest(nameChangeObservable, dateChangeObservable, (nameObs, dateObs) -> {
      boolean nameOk = false;
      boolean dateOK = false;
      if (nameObs.text().length() > 0) nameOk = true;
      // The date counts as set once the button text differs from "DATA DI NASCITA".
      if (!dateObs.text().toString().equals("DATA DI NASCITA")) dateOK = true;
      if (nameOk && dateOK && childType != 0) return true;
      return false;
    }).subscribe(mConfermaButton::setEnabled);
  }

  private void createDatePickerDialog() {
    // The picker opens on today's date.
    final Calendar c = Calendar.getInstance();
    int mYear = c.get(Calendar.YEAR);
    int mMonth = c.get(Calendar.MONTH);
    int mDay = c.get(Calendar.DAY_OF_MONTH);
    mBirthDatePickerDialog =
        new DatePickerDialog(getActivity(), R.style.LorletiaDialogTheme, (datePicker, y, m, d) -> {
          String day, yearString, month;
          if (String.valueOf(d).length() == 1) {
            day = "0" + String.valueOf(d);
          } else {
            day = String.valueOf(d);
          }

          if (String.valueOf(m + 1).length() == 1) {
            month = "0" + String.valueOf(m + 1);
          } else {
            month = String.valueOf(m + 1);
          }
          yearString = String.valueOf(y);
          // This layout matches the "dd-MM-yyyy" pattern that `handleResponse` parses.
          String date = day + "-" + month + "-" + yearString;
          mBirthDateButton.setText(date);
          // Switches the date text to white once a real date is picked.
          mBirthDateButton.setTextColor(white);
        }, mYear, mMonth, mDay);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.acconsento_1_button) public void onAcconsentoUnoPressed(ImageButton mButton) {
    // Toggles the button's selection and records the new state.
    mButton.setSelected(!mButton.isSelected());
    firstAgreed = mButton.isSelected();
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.acconsento_2_button) public void onAcconsentoDuePressed(ImageButton mButton) {
    mButton.setSelected(!mButton.isSelected());
    secondAgreed = mButton.isSelected();
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.conferma_button) public void onConfermaPressed() {
    // Both consents are required; otherwise only a snackbar is shown and nothing is sent.
    if (firstAgreed && secondAgreed) {
      error = null;
      String data_attesa;
      String data_nascita;
      // "field_stato" decides which of the two date keys receives the button text; the other key
      // is sent empty.
      if (paramsToSend.get("field_stato").equals(PREGNANCY_STATE)) {
        data_attesa = mBirthDateButton.getText().toString();
        data_nascita = "";
      } else {
        data_nascita = mBirthDateButton.getText().toString();
        data_attesa = "";
      }
      paramsToSend.put("nome_bambino", mChildNameEdit.getText().toString());
      // The sex is sent as its numeric value in string form.
      paramsToSend.put("sesso_bambino", String.valueOf(childType));
      paramsToSend.put("data_nascita", data_nascita);
      paramsToSend.put("data_attesa", data_attesa);

      TrialService service = LorletiaUtils.createRestAdapter().create(TrialService.class);
      UserLoginService userLoginService =
          LorletiaUtils.createRestAdapter().create(UserLoginService.class);
      // The register call runs on an IO thread, and results are observed on the main thread, so
      // the UI updates and `getActivity` calls below happen there.
      service.rx_fromTrialToRegister(HardcodeData.cookie,
          ((LorletiaApplication) (getActivity()).getApplication()).mUser.userId, paramsToSend)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .doOnError(error -> Log.e("ERROR", error.getLocalizedMessage()))
          .flatMap(response -> {
            String[] sessionCookies;
            // For each Set-Cookie header, the first segment before ';' is saved to preferences and
            // to `HardcodeData.cookie`; if there are several, the last one wins. The children
            // request below reads `HardcodeData.cookie`, so this step must come first.
            for (Header h : response.getHeaders()) {
              if (h.getName().equals("Set-Cookie")) {
                sessionCookies = h.getValue().split(";");
                SharedPreferences sharedPref =
                    getActivity().getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE);
                sharedPref.edit();
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("cookies_pref", sessionCookies[0]);
                editor.apply();

                HardcodeData.cookie = sessionCookies[0];
              }
            }

            // The body is parsed by hand into `UserResponse` because the call returns the raw
            // response with its headers. A failed conversion leaves `userResponse` null.
            GsonConverter converter = new GsonConverter(new Gson());
            UserResponse userResponse = null;
            try {
              userResponse = (UserResponse) converter.fromBody(response.getBody(), UserResponse.class);
            } catch (ConversionException ex) {
              ex.printStackTrace();
            }
            return Observable.just(userResponse);
          })
          .concatMap(userResponse -> {
            Observable<UserChildrenResponse> userChildrenObservable = Observable.empty();
            // Code 200 saves the autologin flag and user JSON, updates the application's user, and
            // returns the children request. Any other code records the error for `publish` and
            // returns an empty observable, so `onNext` is never reached.
            if (userResponse.code == 200) {
              /// SE E' LOGGATO QUANDO SI ENTRA NELL'APP IL LOGIN E' AUTOMATICO
              SharedPreferences sharedPref =
                  getActivity().getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE);
              SharedPreferences.Editor editor = sharedPref.edit();
              editor.putBoolean("autologin", true);
              editor.putString("user", new Gson().toJson(userResponse.userLogin));
              editor.apply();

              Log.e("SERVICE", "USER RESPONSE CODE OK WITH ID: " + userResponse.userLogin.userId);
              ((LorletiaApplication) (getActivity()).getApplication()).mUser =
                  userResponse.userLogin;
              userChildrenObservable =
                  userLoginService.rx_userChildren(HardcodeData.cookie, userResponse.userLogin.userId);
            } else {
              error = userResponse.error;
              publish();
            }
            return userChildrenObservable;
          })
          .onErrorResumeNext(throwable -> {
            LorletiaUtils.showSnackbar(getActivity(), "Si sono verificati dei problemi",
                rootView.findViewById(R.id.parent_layout));
            return Observable.empty();
          })
          .subscribe(new Observer<UserChildrenResponse>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable throwable) {
              Log.e("ERROR", throwable.getLocalizedMessage());
            }

            @Override public void onNext(UserChildrenResponse userChildrenResponse) {
              // Each children response decides the next screen.
              handleResponse(userChildrenResponse);
            }
          });
    } else {
      LorletiaUtils.showSnackbar(getActivity(),
          "Per proseguire è necessarrio aconsentire alla privacy",
          rootView.findViewById(R.id.parent_layout));
    }
  }

  private void handleResponse(UserChildrenResponse userChildrenResponse) {
    // On code 200, both application lists are rebuilt. Entries with an empty birth date go to the
    // pregnancy list and the rest to the children list; the first entry then decides where to go.
    if (userChildrenResponse.code == 200) {

      ((LorletiaApplication) (getActivity()).getApplication()).mChildList = new ArrayList<>();
      ((LorletiaApplication) (getActivity()).getApplication()).mPregnancyList = new ArrayList<>();
      for (Child child : userChildrenResponse.response) {
        if (child.dataDiNascita.equals("")) {
          ((LorletiaApplication) (getActivity()).getApplication()).mPregnancyList.add(child);
        } else {
          ((LorletiaApplication) (getActivity()).getApplication()).mChildList.add(child);
        }
      }
      Child child = userChildrenResponse.response.get(0);
      String birthDateString = child.dataDiNascita;

      if (!child.dataDiAttesa.equals("")) {
        // NB : IF THE FIRST CHILD IS PREGNANT I GO IN PREGNANCY PAGE
        resultIntent = new Intent(getActivity(), PregnancyWeekActivity.class);
        // NEW_TASK with CLEAR_TASK starts the pregnancy screen in a fresh task, replacing the
        // current one.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        resultIntent.putExtra("CHILD_ID", child.childId);
        publish();
      } else {
        // NB : IF THE FIRST CHILD IS BORN I GO IN CONSIGLI OR FOOD MENU
        DateTimeFormatter dtf =
            DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(java.util.Locale.ITALY);
        // Uses the same dd-MM-yyyy layout the date picker writes.
        DateTime birthDt = new DateTime(dtf.parseDateTime(birthDateString));

        // Born less than 5 months ago goes to the first months' Consigli, otherwise to the food
        // menu. For example, a birth 4 months ago is after now minus 5 months.
        if (birthDt.isAfter(new DateTime(new Date()).minusMonths(5))) {
          // IF BORN LESS THAN 5 MONTHS AGO GO IN CONSIGLI PRIMI MESI
          resultIntent = new Intent(getActivity(), ConsigliPrimiMesiActivity.class);
          // CLEAR_TOP removes any activities above an existing instance of the target.
          resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          resultIntent.putExtra("CHILD_ID", child.childId);
          publish();
        } else {
          resultIntent = new Intent(getActivity(), MenuFoodActivity.class);
          resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          resultIntent.putExtra("CHILD_ID", child.childId);
          publish();
        }
      }
    } else {
      error = userChildrenResponse.error;
      publish();
    }
  }

  /**
   * With an error set, only a snackbar is shown and the user stays here. Otherwise the trial flag
   * is cleared, both child lists are saved as JSON, and `resultIntent` is started.
   */
  private void publish() {
    if (error != null) {
      LorletiaUtils.showSnackbar(getActivity(), error, rootView.findViewById(R.id.parent_layout));
    } else {
      SharedPreferences sharedPref =
          getActivity().getSharedPreferences("lorletia_prefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPref.edit();
      editor.putBoolean("trial", false);

      Gson gson = new Gson();
      String json =
          gson.toJson(((LorletiaApplication) (getActivity()).getApplication()).mPregnancyList);
      editor.putString("pregnancy_list", json);

      gson = new Gson();
      json = gson.toJson(((LorletiaApplication) (getActivity()).getApplication()).mChildList);
      editor.putString("children_list", json);

      editor.apply();
      // The new screen is started before `finishAffinity`, which then finishes this activity and
      // those below it in the task with the same affinity.
      startActivity(resultIntent);
      getActivity().finishAffinity();
    }
  }
}
