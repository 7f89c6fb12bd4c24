/*
 * Shows an advice-request screen with a title, a description and two actions. One action opens an
 * app chooser for an email to a fixed address. The other opens the dialer with a fixed number.
 * Views and the title string come from the binder, so ButterKnife.bind must run before the title
 * and typefaces are set.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;

/**
 * Chiedi Consiglio activity
 */
public class ChiediConsiglioActivity extends DrawerMenuActivity {

    @BindString(R.string.chiedi_consiglio) String consigli;

    @Bind(R.id.descr_text) TextView mDescrText;
    @Bind(R.id.send_mail_text) TextView mSendUsMailText;
    @Bind(R.id.call_us_text) TextView mCallUsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chiedi_consigli_layout);

        ButterKnife.bind(this);
        initializeToolbar();

        mToolbarTitle.setText(consigli);

        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        // The description uses miso, and the two action labels use eagleBold, both taken from the
        // application's font cache.
        mDescrText.setTypeface(miso);
        mSendUsMailText.setTypeface(eagleBold);
        mCallUsText.setTypeface(eagleBold);
    }

    @OnClick(R.id.send_mail_button)
    public void onMailPressed() {
        Intent email = new Intent(Intent.ACTION_SEND);
        // Only the recipient is filled in; subject and body are left to whichever mail app the
        // user picks from the chooser.
        email.setType("text/html");
                /* Fill it with Data */
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@consumer-service.example"});

                /* Send it off to the Activity-Chooser */
        startActivity(Intent.createChooser(email, "Manda una mail"));

    }

    @OnClick(R.id.call_us_button)
    public void onCallPressed() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Uri.encode escapes the number before the tel: scheme is prefixed; ACTION_DIAL only fills
        // in the dialer, so the user still places the call.
        intent.setData(Uri.parse("tel:" + Uri.encode("800123456")));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
