/*
 * A screen where the user enters an e-mail address and asks for the password to be sent again.
 * onCreate inflates the layout, binds views and click handlers through ButterKnife, applies fonts,
 * and ties the send button's enabled state to the text field. Pressing send calls resendPassword
 * on an IO thread and shows a spinner while the call runs. The result comes back on the main
 * thread: a green snackbar with the server's message when the code is 200, an error snackbar
 * otherwise. The home and register buttons only start other activities.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.retrofit_response.RecuperaPasswordResponse;
import it.lorletia.percorso1000giorni.retrofit_services.UserLoginService;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecuperaPasswordActivity extends AppCompatActivity {

    /**
     * Fields are package-private so the generated binder in this package can assign them; they are
     * null before ButterKnife.bind and after unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar                   mToolbar;
    @Bind(R.id.toolbar_title)
    TextView                  mToolbarTitle;
    @Bind(R.id.inserisci_text)
    TextView                  mInserisciText;
    @Bind(R.id.mail_edit)
    EditText                  mMailEdit;
    @Bind(R.id.invia_button)
    Button                    mInviaButton;
    @Bind(R.id.home_button)
    Button                    mHomeButton;
    @Bind(R.id.register_button)
    Button                    mRegistratiButton;
    @Bind(R.id.progress_spinner)
    ProgressBar               mProgressBar;

    Typeface                  eagleBold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before bind, because the binder looks up every view in this
        // hierarchy and fails on any that is missing.
        setContentView(R.layout.recupera_password_layout);

        ButterKnife.bind(this);

        // Loaded before initToolbar and initViews because both read eagleBold; calling them first
        // would pass them a null typeface.
        eagleBold = Typeface.createFromAsset(getAssets(), "fonts/eagle-bold.ttf");

        initToolbar();
        initViews();

        // RxTextView emits the current text as soon as it is subscribed, so an empty field leaves
        // the button disabled from the start.
        Observable<TextViewTextChangeEvent> mailObservable = RxTextView.textChangeEvents(mMailEdit);

        // The send button is enabled only while the typed text is a valid e-mail address
        mailObservable.map(mail -> HardcodeData.EMAIL_ADDRESS_PATTERN.matcher(mail.text()).matches()).subscribe(mInviaButton::setEnabled);

        // SRC_IN paints the spinner's drawable white while keeping its shape.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
    }

    private void initViews() {
        Typeface normal = Typeface.createFromAsset(getAssets(), "fonts/miso.otf");
        mInserisciText.setTypeface(normal);
        mMailEdit.setTypeface(normal);

        mInviaButton.setTypeface(eagleBold);
        mHomeButton.setTypeface(eagleBold);
        mRegistratiButton.setTypeface(eagleBold);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // The mask limits the change to the show-title bit, which is cleared, so the default title
        // is hidden and the custom mToolbarTitle view shows instead.
        getSupportActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        mToolbarTitle.setTypeface(eagleBold);
    }

    /**
     * A new REST adapter is created on every press. The field's current text is sent as it is, and
     * the button is enabled only while that text matches the e-mail pattern.
     */
    @OnClick(R.id.invia_button)
    public void onInviaPressed() {
        UserLoginService service = LorletiaUtils.createRestAdapter().create(UserLoginService.class);

        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // delivers the callbacks on the UI thread so they can touch views. doOnSubscribe runs on
        // the subscribing thread, which is the click's main thread here.
        service.resendPassword(mMailEdit.getText().toString()).subscribeOn(Schedulers.io())
                                                              .observeOn(AndroidSchedulers.mainThread())
                                                              .doOnSubscribe(() -> mProgressBar.setVisibility(View.VISIBLE))
                                                              .doOnCompleted(() -> mProgressBar.setVisibility(View.GONE))
                                                              .doOnError(e -> Log.e("ERROR", e.getLocalizedMessage()))
                                                              .subscribe(new Observer<RecuperaPasswordResponse>() {
                                                                  @Override
                                                                  public void onCompleted() {

                                                                  }

                                                                  // The spinner is hidden here because doOnCompleted
                                                                  // does not run when the call fails.
                                                                  @Override
                                                                  public void onError(Throwable e) {
                                                                      Log.e("ERROR", e.getLocalizedMessage());
                                                                      mProgressBar.setVisibility(View.GONE);
                                                                      LorletiaUtils.showSnackbar(getBaseContext(), e.getLocalizedMessage(),
                                                                                                 findViewById(R.id.parent_layout));
                                                                  }

                                                                  @Override
                                                                  public void onNext(RecuperaPasswordResponse recuperaPasswordResponse) {
                                                                      mProgressBar.setVisibility(View.GONE);
                                                                      // The HTTP layer can succeed while the body reports
                                                                      // failure. For example, a body with code 404 takes
                                                                      // the else branch and shows its error text in the
                                                                      // red snackbar.
                                                                      if (recuperaPasswordResponse.code == 200) {
                                                                          LorletiaUtils.showGreenSnackbar(getBaseContext(),
                                                                                                        recuperaPasswordResponse.response.message,
                                                                                                        findViewById(R.id.parent_layout));
                                                                      } else {
                                                                          LorletiaUtils.showSnackbar(getBaseContext(),
                                                                                                   recuperaPasswordResponse.error,
                                                                                                   findViewById(R.id.parent_layout));
                                                                      }

                                                                  }
                                                              });


    }

    /**
     * The current activity is not finished, so it stays on the back stack below the home screen.
     */
    @OnClick(R.id.home_button)
    public void onHomePressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.register_button)
    public void onRegisterPressed() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        startActivity(intent);
    }
}
