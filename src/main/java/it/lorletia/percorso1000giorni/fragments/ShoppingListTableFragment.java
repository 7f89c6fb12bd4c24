/*
 * Shows the shopping list for one child and week. newInstance stores both ids as arguments and
 * onCreate reads them back. onCreateView inflates the layout, binds the views, disables the
 * select-all, add and mail buttons, and creates a presenter that receives this fragment. The
 * public methods onCompleteAPICall, onError and showProgressBar update the screen. A non-empty
 * result fills the list, creates the adapter and enables the three buttons, so their handlers only
 * run once mItemList and adapter exist. Select-all, the add dialog and the mail action all work on
 * the single list held by mItemList and the adapter.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.FaseAllattamentoActivity;
import it.lorletia.percorso1000giorni.adapters.ShoppingRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.ShoppingListItem;
import it.lorletia.percorso1000giorni.presenters.ShoppingListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingListTableFragment extends Fragment {

  private static final String CHILD_ID_KEY = "CHILD_ID_KEY";
  private static final String WEEK_KEY = "WEEK_KEY";
  @Bind(R.id.mail_button) ImageButton mMailButton;
  @Bind(R.id.select_all_button) Button mSelectAllButton;
  @Bind(R.id.add_button) ImageButton mAddButton;
  @Bind(R.id.shopping_recycler) RecyclerView mShoppingRecycler;
  @Bind(R.id.progress_spinner) ProgressBar mProgressBar;
  @Bind(R.id.empty_shopping_text) TextView mEmptyMenuText;
  @Bind(R.id.empty_shopping_layout) LinearLayout mEmptyMenuLayout;
  @Bind(R.id.modifica_fasi_button) Button mModificaFasiButton;
  public Integer mChildId;
  public Integer mWeekId;
  private View rootView;
  private ShoppingRecyclerAdapter adapter;
  /**
   * Replaced by the very list object passed to onCompleteAPICall, not a copy, so the select-all
   * and add handlers change that list in place.
   */
  private List<ShoppingListItem> mItemList = new ArrayList<>();
  private ShoppingListPresenter mPresenter;

  /**
   * putInt unboxes both values, so passing null for either one throws NullPointerException.
   */
  public static ShoppingListTableFragment newInstance(Integer childId,
      Integer week) {
    ShoppingListTableFragment fragment = new ShoppingListTableFragment();
    Bundle args = new Bundle();
    args.putInt(CHILD_ID_KEY, childId);
    args.putInt(WEEK_KEY, week);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getInt returns 0 when a key is absent, for example when the fragment was built without
    // newInstance.
    mChildId = getArguments().getInt(CHILD_ID_KEY);
    mWeekId = getArguments().getInt(WEEK_KEY);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.shopping_recycler_layout, container,
        false);
    ButterKnife.bind(this, rootView);
    mSelectAllButton.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));
    mSelectAllButton.setEnabled(false);
    mAddButton.setEnabled(false);
    mMailButton.setEnabled(false);
    mProgressBar.getIndeterminateDrawable()
        .setColorFilter(ContextCompat.getColor(getActivity(), R.color.white),
            PorterDuff.Mode.SRC_IN);

    // An existing presenter is kept when the view is rebuilt, so only the first onCreateView of
    // this instance constructs one.
    if (mPresenter == null) {
      mPresenter = new ShoppingListPresenter(this);
    }

    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The presenter is dropped only when the host activity itself is finishing; in every other
    // destroy the field keeps it.
    if (getActivity().isFinishing()) {
      mPresenter = null;
    }
  }

  /**
   * Needs rootView, so it must be called after onCreateView; the snackbar is anchored to the
   * parent_layout view inside it.
   */
  public void onError(String error) {
    LorletiaUtils.showSnackbar(getActivity(), error,
        rootView.findViewById(R.id.parent_layout));
  }

  public void onCompleteAPICall(List<ShoppingListItem> itemList) {
    // An empty result shows the empty-state layout, leaves the three buttons disabled and creates
    // no adapter. A list of three items takes the else branch instead: the buttons are enabled and
    // the items are shown in a vertical list through a new adapter.
    if (itemList.size() == 0) {
      mEmptyMenuLayout.setVisibility(View.VISIBLE);
      mEmptyMenuText.setTypeface(LorletiaApplication.fontCache.get("miso"));
      mModificaFasiButton.setTypeface(
          LorletiaApplication.fontCache.get("eagleBold"));
    } else {
      mMailButton.setEnabled(true);
      mAddButton.setEnabled(true);
      mSelectAllButton.setEnabled(true);

      mItemList = itemList;
      RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
      mShoppingRecycler.setLayoutManager(lm);
      adapter = new ShoppingRecyclerAdapter(mItemList, getActivity());
      mShoppingRecycler.setAdapter(adapter);
    }
  }

  public void showProgressBar(boolean show) {
    mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.modifica_fasi_button) public void onModificaFasiPressed() {
    Intent intent = new Intent(getActivity(), FaseAllattamentoActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // The child id is taken from the host activity's own launching intent, which must carry extras
    // because getExtras() returns null otherwise. CLEAR_TOP removes any activities above an
    // existing FaseAllattamentoActivity in the task.
    intent.putExtra("CHILD_ID", getActivity().getIntent().getExtras().
        getInt("CHILD_ID"));
    startActivity(intent);
  }

  @OnClick(R.id.select_all_button) public void onSelectedPressed(Button button) {
    // The selected state drives both the label and every item. From unselected, one press selects
    // the button, shows DESELEZIONA TUTTO and checks all items; the next press reverses all three.
    button.setSelected(!button.isSelected());
    button.setText(
        button.isSelected() ? "DESELEZIONA TUTTO" : "SELEZIONA TUTTO");
    for (ShoppingListItem item : mItemList) {
      item.checked = button.isSelected();
    }
    adapter.updateList(mItemList);
  }

  @OnClick(R.id.mail_button) public void onMailPressed() {

    // The list is read back from the adapter, and only checked items are written. With A checked
    // and B unchecked, the body is the header line followed by "- A". With nothing checked, only
    // the header is sent.
    List<ShoppingListItem> itemList = adapter.getList();
    StringBuilder sb = new StringBuilder();
    sb.append("Lista della spesa:");
    sb.append('\n');
    for (ShoppingListItem item : itemList) {
      if (item.checked) {
        sb.append("- ");
        sb.append(item.descrizione);
        sb.append('\n');
      }
    }

    Intent emailIntent = new Intent(Intent.ACTION_SEND);
    emailIntent.setType("text/plain");
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Lista della spesa");
    emailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
    // The chooser offers every app that handles a plain-text ACTION_SEND, not only mail clients.
    startActivity(Intent.createChooser(emailIntent, "Invia mail..."));
  }

  @OnClick(R.id.add_button) public void onAddPressed() {
    AddCustomItemFragment fragment = AddCustomItemFragment.newInstance(mChildId, mWeekId);
    // When the dialog closes, append the custom item it stored in the application, if any
    fragment.setOnDismissListener(dialogInterface -> {
      HashMap<String, String> newCustomMap =
          ((LorletiaApplication) getActivity().getApplication()).newShoppingListCustomItemMap;
      // A saved item is signalled by a nome key in the application-wide map. When nome is present,
      // itemId must hold a decimal integer, because Integer.valueOf throws otherwise.
      if (newCustomMap.containsKey("nome")) {
        ShoppingListItem newItem = new ShoppingListItem();
        newItem.descrizione = newCustomMap.get("nome");
        newItem.checked = false;
        newItem.itemId = Integer.valueOf(newCustomMap.get("itemId"));
        newItem.icona =
            "http://app-server.example/themes/lorletia/img/icona_prodotto_generico.png";
        newItem.tipo = "custom";
        mItemList.add(newItem);
        adapter.updateList(mItemList);
        // Clearing the shared map stops the same item from being added again when a later dialog
        // is dismissed without saving.
        newCustomMap.clear();
      }

    });
    fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    // The dialog is shown through the child fragment manager under the tag add_ingredient, so it
    // is nested in this fragment rather than in the activity.
    fragment.show(getChildFragmentManager(), "add_ingredient");
  }
}
