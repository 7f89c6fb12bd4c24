/*
 * Runs the login screen. It binds the views, keeps Entra disabled until the mail matches a pattern
 * and the password has at least five characters, and passes the login to a static LoginPresenter.
 * Public methods hand out the typed mail and password and receive progress, success and error
 * reports. A new presenter is made when onCreate finds none or is restoring after a rotation, and
 * again in onRestart. The navigation buttons drop the presenter. On success the screen opens the
 * given intent and closes the whole task stack beneath it.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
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
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.RecoveryPasswordDialogFragment;
import it.lorletia.percorso1000giorni.presenters.LoginPresenter;

import rx.Observable;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.mail_edit)
    public EditText mMailEdit;
    @Bind(R.id.password_edit)
    public EditText mPasswordEdit;
    @Bind(R.id.recupera_pwd_button)
    Button mRecuperaPwdButton;
    @Bind(R.id.entra_button)
    Button mEntraButton;
    @Bind(R.id.home_button)
    Button mHomeButton;
    @Bind(R.id.register_button)
    Button mRegisterButton;

    @Bind(R.id.progress_spinner)
    public ProgressBar mProgressBar;


    /**
     * Static, but a screen recreated after a rotation makes a new one, as a presenter keeps the
     * screen it was made with; it is cleared when leaving for another screen or on a real finish.
     */
    private static LoginPresenter mPresenter;

    private Typeface eagleBold;
    private Typeface miso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_layout);
        // Binding must follow setContentView, because the binder finds the views in the layout
        // that was just set.
        ButterKnife.bind(this);

        // A recreated screen makes a new presenter: the one kept from before the rotation would
        // still read from and report to the destroyed screen.
        if (mPresenter == null || savedInstanceState != null) {
            mPresenter = new LoginPresenter(this);
        }

        // The fonts are fetched before initToolbar and initViews, which apply them.
        eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        miso = LorletiaApplication.fontCache.get("miso");

        initToolbar();
        initViews();

        Observable<TextViewTextChangeEvent> mailChangeObservable = RxTextView.textChangeEvents(mMailEdit);
        Observable<TextViewTextChangeEvent> passwordChangeObservable = RxTextView.textChangeEvents(mPasswordEdit);
        // combineLatest emits only after both fields have emitted, then again on each edit to
        // either field. For example, a matching mail with "abcd" gives false, since the length is
        // 4; "abcde" gives true.
        mEntraButton.setEnabled(false);
        Observable
                .combineLatest(mailChangeObservable, passwordChangeObservable, (mailNewText, passwordNewText) -> {

                    boolean emailCheck = HardcodeData.EMAIL_ADDRESS_PATTERN.matcher(mailNewText.text()).matches();
                    boolean passwordCheck = passwordNewText.text().length() >= 5;

                    return emailCheck && passwordCheck;
                })
                .subscribe(mEntraButton::setEnabled);

        // SRC_IN keeps the spinner's shape but paints it white.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this,R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing tells a real finish apart from a rotation. On a rotation the presenter is
        // kept until the next onCreate replaces it.
        if (isFinishing())
            mPresenter = null;
    }

    private void initViews() {
        mMailEdit.setTypeface(miso);
        mPasswordEdit.setTypeface(miso);
        mEntraButton.setTypeface(eagleBold);
        mHomeButton.setTypeface(eagleBold);
        mRegisterButton.setTypeface(eagleBold);
        mRecuperaPwdButton.setTypeface(miso);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // Only the show-title flag is cleared, so the custom toolbar_title TextView shows the
        // title instead of the default one.
        getSupportActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        mToolbarTitle.setTypeface(eagleBold);
    }

    @OnClick(R.id.register_button)
    public void onRegisterPressed() {
        // The presenter is dropped when leaving for another screen. onRestart builds a new one if
        // the user comes back.
        Intent registerIntent = new Intent(this, RegistrationActivity.class);
        startActivity(registerIntent);
        mPresenter = null;
    }

    @OnClick(R.id.recupera_pwd_button)
    public void onRecuperaPressed() {
        Intent recuperaPasswordIntent = new Intent(this, RecuperaPasswordActivity.class);
        startActivity(recuperaPasswordIntent);
        mPresenter = null;
    }

    @OnClick(R.id.home_button)
    public void onHomePressed() {
        ((LorletiaApplication) getApplication()).isAfterFirstLaunch = false;
        // isAfterFirstLaunch is reset before going home, the opposite of the successful-login
        // path.
        Intent homeIntent = new Intent(this, HomeActivity.class);
        startActivity(homeIntent);
        mPresenter = null;
    }


    @OnClick(R.id.entra_button)
    public void onEntraPressed() {
        // The presenter is non-null here: onCreate or onRestart always sets it again before the
        // screen can be tapped after a navigation has cleared it.
        mPresenter.login();
    }

    public void onCompletedAPIServicesCall(Intent intent) {
        ((LorletiaApplication) getApplication()).isAfterFirstLaunch = true;
        startActivity(intent);
        // finishAffinity also closes the activities below this one in the task, so pressing back
        // after login does not return here.
        finishAffinity();
    }

    public void onError(String error) {

        // an error with the "temp:" prefix carries the id whose password must be changed
        if(error.contains("temp:")){
            mProgressBar.setVisibility(View.GONE);
            // Skips the five characters of "temp:", so "temp:42" gives "42".
            String lorletiaId = error.substring(5, error.length());
            showNewPasswordPopup(lorletiaId);
        }else{
            // The snackbar is attached to parent_layout. The spinner is hidden in both branches.
            LorletiaUtils.showSnackbar(this, error, findViewById(R.id.parent_layout));
            mProgressBar.setVisibility(View.GONE);
        }

    }

    public void showProgressBar(boolean isVisible) {
        mProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public String getUsername() {
        return mMailEdit.getText().toString();
    }

    public String getPassword() {
        return mPasswordEdit.getText().toString();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ((LorletiaApplication) getApplication()).isAfterFirstLaunch = false;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Every restart makes a presenter tied to this instance, replacing any older one.
        mPresenter = new LoginPresenter(this);
    }

    private void showNewPasswordPopup(String lorletiaId) {
        RecoveryPasswordDialogFragment newFragment = RecoveryPasswordDialogFragment.newInstance(lorletiaId);
        // changePasswordOk is read when the dialog is dismissed. Only a successful change clears
        // the password and asks for the new one; a cancel leaves both fields as they were.
        newFragment.setOnDismissListener((dialogInterface) -> {
            if (newFragment.changePasswordOk) {
                mPasswordEdit.setText("");
                mPasswordEdit.setHint("NUOVA PASSWORD");
            }
        });
        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        newFragment.show(getSupportFragmentManager(), "new_pwd");
    }
}
