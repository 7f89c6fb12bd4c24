/*
 * Shows a dialog where the user types a new password twice and sends it to the server, together
 * with their id and a derived token, to replace a temporary password. newInstance puts the id in
 * the arguments bundle and onCreate reads it back. onCreateView binds the views and keeps save
 * enabled only while both fields hold the same non-empty text. onSavePressed sends the request off
 * the main thread, and on success it sets changePasswordOk before dismissing. onDismiss then
 * passes the event to any listener set through setOnDismissListener.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.retrofit_services.UserLoginService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecoveryPasswordDialogFragment extends DialogFragment {

    @Bind(R.id.title_text)
    TextView mTitleText;

    @Bind(R.id.password_edit)
    EditText mPasswordEdit;

    @Bind(R.id.ripeti_password_edit)
    EditText mRepeatPasswordEdit;

    @Bind(R.id.save_button)
    Button mSaveButton;

    private String mLorletiaId;
    /**
     * Set to true only on a reply with code 200, just before dismiss, so a dismiss listener can
     * tell success from any other close.
     */
    public boolean changePasswordOk;
    /**
     * Holds the pending change request so onDestroy can cancel it. Each save press replaces it.
     */
    private Subscription mSubscription;

    private DialogInterface.OnDismissListener onDismissListener;


    /**
     * onCreate reads the id back from getArguments under the same "MELLINID" key, so the fragment
     * has to be built here.
     */
    public static RecoveryPasswordDialogFragment newInstance (String lorletiaID) {
        RecoveryPasswordDialogFragment recoveryPasswordDialogFragment = new RecoveryPasswordDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("MELLINID", lorletiaID);

        recoveryPasswordDialogFragment.setArguments(bundle);
        return recoveryPasswordDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLorletiaId = getArguments().getString("MELLINID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recovery_pwd_dialog_layout, container, false);
        ButterKnife.bind(this, rootView);

        Typeface miso = LorletiaApplication.fontCache.get("miso");

        mPasswordEdit.setTypeface(miso);
        mRepeatPasswordEdit.setTypeface(miso);
        mTitleText.setTypeface(miso);

        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        mSaveButton.setTypeface(eagleBold);
        // Starts disabled. The combined stream below turns it on once the fields qualify.
        mSaveButton.setEnabled(false);

        Observable<TextViewTextChangeEvent> passwordObs = RxTextView.textChangeEvents(mPasswordEdit);

        Observable<TextViewTextChangeEvent> repeatPasswordObs = RxTextView.textChangeEvents(mRepeatPasswordEdit);

        // combineLatest recomputes whenever either field changes, pairing that event with the
        // latest one from the other field. For example, "abc" and "abc" enable save and "abc" and
        // "ab" disable it. Two empty fields also disable it, because the length checks fail even
        // though the texts are equal.
        Observable.combineLatest(passwordObs, repeatPasswordObs, (password, repeatPassword) -> {
            boolean isPasswordOk = false;
            boolean isRepeatPasswordOk = false;
            boolean areEqual = false;

            if(password.text().length() > 0) {
                isPasswordOk = true;
            }

            if(repeatPassword.text().length() > 0) {
                isRepeatPasswordOk = true;
            }

            if(password.text().toString().equals(repeatPassword.text().toString())) {
                areEqual = true;
            }

            return isPasswordOk && isRepeatPasswordOk && areEqual;

        }).subscribe(s -> mSaveButton.setEnabled(s));

        return rootView;
    }

    @OnClick(R.id.save_button)
    public void onSavePressed() {

        UserLoginService service = LorletiaUtils.createRestAdapter().create(UserLoginService.class);

        String password = mPasswordEdit.getText().toString();
        String passwordAgain = mRepeatPasswordEdit.getText().toString();
        // The token is the hex MD5 of a fixed prefix joined to the user id. It is sent with both
        // password fields.
        String token = md5("LORLETIA-PWD-TOKEN-" + mLorletiaId);

        // The call runs on the io scheduler and the reply is handled on the main thread, because
        // the callbacks show dialogs and dismiss the fragment.
        mSubscription = service.rx_changeTempPassword(password, passwordAgain, mLorletiaId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    Log.e("ERROR", e.getLocalizedMessage());
                })
                .subscribe(new Observer<StringResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage("Si è verificato un problema.")
                                .setNegativeButton("Ok", (dialogInterface, i) -> dismiss())
                                .show();
                    }

                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // Any other code shows the server's error text. In that case, and on
                        // failure, pressing Ok dismisses without setting changePasswordOk.
                        if(stringResponse.code == 200) {
                            changePasswordOk = true;
                            dismiss();
                        }else {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(stringResponse.error)
                                    .setNegativeButton("Ok", (dialogInterface, i) -> dismiss())
                                    .show();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a late reply from reaching callbacks that would build dialogs on,
        // and dismiss, a destroyed fragment.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Hashes the default-charset bytes of source and writes each digest byte in lowercase hex
     * without padding, so 0x0a gives "a" and 0xff gives "ff". If MD5 is unavailable, it returns
     * the empty string.
     */
    private String md5(String source) {
        String md5ed = "";
        try {
            MessageDigest mdEnc = MessageDigest.getInstance("MD5");
            mdEnc.update(source.getBytes());
            byte[] messageDigest = mdEnc.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                hexString.append(Integer.toHexString(0xff & aMessageDigest));
            }
            md5ed = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5ed;
    }
}
