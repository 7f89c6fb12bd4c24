/*
 * Shows a dialog where the user enters a name and a quantity for a custom shopping-list item for
 * one child and week, then sends it to ShoppingListService. The child and week ids travel in the
 * arguments bundle from newInstance to onCreate. onCreateView keeps the add button enabled only
 * while both fields hold text. onAddPressed sends the request. On a response code of 200 it stores
 * the name, the quantity and the returned id in the application's shared map and dismisses the
 * dialog. That dismissal in turn notifies any listener set through setOnDismissListener.
 */
package it.lorletia.percorso1000giorni.fragments;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.retrofit_services.ShoppingListService;

import retrofit.RestAdapter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddCustomItemFragment extends DialogFragment
{
	private static final String CHILD_ID_KEY = "CHILD_ID_KEY";
	private static final String WEEK_KEY = "WEEK_KEY";

	private Integer mChildId;
	private Integer mWeekId;

	@Bind(R.id.name_edit)	EditText mNameEdit;
	@Bind(R.id.quantity_edit)	EditText mQuantityEdit;
	@Bind(R.id.add_button)	Button mAddButton;

	private DialogInterface.OnDismissListener onDismissListener;

	/**
	 * The ids are stored with putInt, so passing a null Integer throws a NullPointerException on
	 * unboxing.
	 */
	public static AddCustomItemFragment newInstance(Integer childId, Integer weekId)
	{
		AddCustomItemFragment fragment = new AddCustomItemFragment();
		Bundle args = new Bundle();
		args.putInt(CHILD_ID_KEY, childId);
		args.putInt(WEEK_KEY, weekId);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// These are read from the arguments rather than from fields set in newInstance, so they
		// are available again when the fragment is recreated.
		mChildId = getArguments().getInt(CHILD_ID_KEY);
		mWeekId = getArguments().getInt(WEEK_KEY);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.add_custom_ingredient_layout, container, false);
		ButterKnife.bind(this, rootView);

		Typeface miso = LorletiaApplication.fontCache.get("miso");
		mNameEdit.setTypeface(miso);
		mQuantityEdit.setTypeface(miso);
		mAddButton.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));
		// The button starts disabled. Its state comes from the combined stream below, which emits
		// only after both fields have produced a text event.
		mAddButton.setEnabled(false);

		Observable<TextViewTextChangeEvent> nameObs = RxTextView.textChangeEvents(mNameEdit);
		Observable<TextViewTextChangeEvent> quantityObs = RxTextView.textChangeEvents(mQuantityEdit);

		Observable.combineLatest(nameObs, quantityObs, (TextViewTextChangeEvent name, TextViewTextChangeEvent quantity) ->
		{
			// Only the length is checked, so a name made of a single space counts as filled and
			// enables the button.
			boolean nameOk = name.text().length() > 0;
			boolean quantityOk = quantity.text().length() > 0;

			return nameOk && quantityOk;
		}).subscribe((enabled) -> mAddButton.setEnabled(enabled));

		return rootView;
	}

	@OnClick(R.id.add_button)
	public void onAddPressed()
	{
		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(HardcodeData.URL_STAGING).build();
		ShoppingListService service = restAdapter.create(ShoppingListService.class);
		// The request is subscribed on the io scheduler and its results are delivered on the main
		// thread. This lets onNext read the fields and dismiss the dialog safely.
		service.rx_addCustomItem(HardcodeData.cookie, mChildId, mWeekId, mNameEdit.getText().toString(), mQuantityEdit.getText().toString())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribeOn(Schedulers.io())
		.doOnError((throwable -> { Log.e("ERROR", throwable.getLocalizedMessage());}))
		.subscribe(new Observer<StringResponse>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(StringResponse stringResponse) {

				// Any other code leaves the dialog open and the application map unchanged.
				if(stringResponse.code == 200)
				{
					((LorletiaApplication)getActivity().getApplication()).newShoppingListCustomItemMap.put("nome", mNameEdit.getText().toString());
					((LorletiaApplication)getActivity().getApplication()).newShoppingListCustomItemMap.put("quantity", mQuantityEdit.getText().toString());
					((LorletiaApplication)getActivity().getApplication()).newShoppingListCustomItemMap.put("itemId", stringResponse.response.message);

					dismiss();
				}

			}
		});
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener)
	{
		this.onDismissListener = onDismissListener;
	}

	/**
	 * Runs on every dismissal, whether the user closes the dialog or onNext calls dismiss. The
	 * optional listener is called after the superclass handling.
	 */
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		if(onDismissListener != null)
			onDismissListener.onDismiss(dialog);
	}
}
