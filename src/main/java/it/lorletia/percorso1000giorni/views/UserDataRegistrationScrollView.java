/*
 * A scrolling registration form with name, surname and username fields, gravidanza, mom and dad
 * buttons, email, two password entries and a continue button. Any constructor runs init, which
 * inflates the layout, binds the fields and sets fonts. The miso face goes on every input and
 * choice button, and the eagleBold face on the continue button. The continue button starts
 * disabled.
 */
package it.lorletia.percorso1000giorni.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;

public class UserDataRegistrationScrollView extends ScrollView {

	@Bind(R.id.name_edit) public EditText mNameEdit;
	@Bind(R.id.surname_edit) public EditText mSurnameEdit;
	@Bind(R.id.username_edit) public EditText mUsernameEdit;
	@Bind(R.id.gravidanza_button) public Button mGravidanzaButton;
	@Bind(R.id.mom_button) public Button mMomButton;
	@Bind(R.id.dad_button) public Button mDadButton;
	@Bind(R.id.email_edit) public EditText mEmailEdit;
	@Bind(R.id.password_edit) public EditText mPasswordEdit;
	@Bind(R.id.repeat_password_edit) public EditText mRepeatPasswordEdit;
	@Bind(R.id.continue_button) public Button mContinueButton;

	public UserDataRegistrationScrollView(Context context) {
		super(context);
		init();
	}

	public UserDataRegistrationScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UserDataRegistrationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// The layout is attached as this view's child before binding, so the required lookups in
		// ButterKnife.bind can find every id.
		LayoutInflater.from(getContext()).inflate(R.layout.scroll_user_data_registration_layout, this, true);
		ButterKnife.bind(this);

		// Both faces are fetched once and shared by all the views below.
		Typeface eagleBoldTypeface = LorletiaApplication.fontCache.get("eagleBold");
		Typeface misoTypeface = LorletiaApplication.fontCache.get("miso");

		mNameEdit.setTypeface(misoTypeface);
		mSurnameEdit.setTypeface(misoTypeface);
		mUsernameEdit.setTypeface(misoTypeface);
		mGravidanzaButton.setTypeface(misoTypeface);
		mMomButton.setTypeface(misoTypeface);
		mDadButton.setTypeface(misoTypeface);
		mEmailEdit.setTypeface(misoTypeface);
		mPasswordEdit.setTypeface(misoTypeface);
		mRepeatPasswordEdit.setTypeface(misoTypeface);
		mContinueButton.setTypeface(eagleBoldTypeface);

		// Setting both flags keeps the button from looking active and from reacting to taps until
		// something turns them back on.
		mContinueButton.setEnabled(false);
		mContinueButton.setClickable(false);
	}

	public boolean mChildTabEnabled;

}
