/*
 * A scrolling form with a child name field, female and male buttons, a birth date button, and two
 * acconsento image buttons with their texts, all built from its own layout resource. Each of the
 * three constructors calls init. init inflates the layout into the view, binds the annotated
 * fields and gives the text-bearing views one shared font.
 */
package it.lorletia.percorso1000giorni.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;

public class ChildDataRegistrationScrollView extends ScrollView {

	/**
	 * Public fields are read from outside the view, while the two acconsento text fields stay
	 * package-private.
	 */
	@Bind(R.id.child_name_edit) public EditText mChildNameEdit;
	@Bind(R.id.female_button) public Button mFemaleButton;
	@Bind(R.id.male_button) public Button mMaleButton;
	@Bind(R.id.birth_date_button) public Button mBirthDateButton;
	@Bind(R.id.acconsento_1_button) public ImageButton mAcconsento1Button;
	@Bind(R.id.acconsento_1_text) TextView mAcconsento1Text;
	@Bind(R.id.acconsento_2_button) public ImageButton mAcconsento2Button;
	@Bind(R.id.acconsento_2_text) TextView mAcconsento2Text;

	public ChildDataRegistrationScrollView(Context context) {
		super(context);
		init();
	}

	public ChildDataRegistrationScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChildDataRegistrationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Inflating with attachToRoot true makes the layout a child of this ScrollView. This must
		// come before ButterKnife.bind, or its required lookups would find nothing.
		LayoutInflater.from(getContext()).inflate(R.layout.scroll_child_data_registration_layout, this, true);
		ButterKnife.bind(this);

		Typeface misoTypeface = LorletiaApplication.fontCache.get("miso");

		// The two acconsento image buttons are skipped here because ImageButton has no typeface.
		mChildNameEdit.setTypeface(misoTypeface);
		mFemaleButton.setTypeface(misoTypeface);
		mMaleButton.setTypeface(misoTypeface);
		mBirthDateButton.setTypeface(misoTypeface);
		mAcconsento1Text.setTypeface(misoTypeface);
		mAcconsento2Text.setTypeface(misoTypeface);
	}

}
