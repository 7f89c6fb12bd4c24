/*
 * Lists the diary entries passed in at creation and sends the user on to related screens.
 * newInstance wraps the list with Parceler into the arguments, and onCreate unwraps it.
 * onCreateView hands the list to a DiaryRecyclerAdapter, together with this fragment as its
 * PhotoDiaryListener. The inspiration button, the add button and a tapped photo each open another
 * fragment in container_fragment_layout, while the PDF button opens a web address in another app.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.DiaryActivity;
import it.lorletia.percorso1000giorni.adapters.DiaryRecyclerAdapter;
import it.lorletia.percorso1000giorni.models.Diary;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ShowDiaryFragment extends Fragment
    implements DiaryRecyclerAdapter.PhotoDiaryListener {

  private static final String DIARY_KEY = "diary_list";
  @Bind(R.id.ispirati_button) Button mIspiratiButton;
  @Bind(R.id.diary_recycler) RecyclerView mDiaryRecycler;
  private View rootView;
  private List<Diary> mDiaryList = new ArrayList<>();

  public static ShowDiaryFragment newInstance(List<Diary> diaryList) {
    ShowDiaryFragment fragment = new ShowDiaryFragment();
    Bundle args = new Bundle();
    args.putParcelable(DIARY_KEY, Parcels.wrap(diaryList));
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The arguments must hold the list under DIARY_KEY, and newInstance is the place shown that
    // puts it there.
    mDiaryList = Parcels.unwrap(getArguments().getParcelable(DIARY_KEY));
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.diary_list_layout, container, false);
    ButterKnife.bind(this, rootView);
    mIspiratiButton.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));

    // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip a
    // layout pass when items change.
    mDiaryRecycler.setHasFixedSize(true);
    RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
    mDiaryRecycler.setLayoutManager(lm);
    DiaryRecyclerAdapter adapter =
        new DiaryRecyclerAdapter(mDiaryList, getActivity(), this);
    mDiaryRecycler.setAdapter(adapter);
    return rootView;
  }

  @OnClick(R.id.ispirati_button) public void onIspiratiPressed() {
    MilestonesListFragment fragment = MilestonesListFragment.newInstance();
    // add with a back stack entry, rather than replace, keeps this list underneath, so Back
    // returns to it. The add and photo handlers follow the same pattern.
    getActivity().getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.container_fragment_layout, fragment)
        .addToBackStack(null)
        .commit();
  }

  @OnClick(R.id.add_button) public void onAddPressed() {
    CaricaFotoFragment fragment = CaricaFotoFragment.newInstance(null);
    getActivity().getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.container_fragment_layout, fragment)
        .addToBackStack(null)
        .commit();
  }

  /**
   * Called by the adapter when a photo is tapped; it opens UpdatePhotoFragment for that diary
   * entry on top of this list.
   */
  @Override public void onPhotoPressed(Diary diary) {
    UpdatePhotoFragment fragment = UpdatePhotoFragment.newInstance(diary);
    getActivity().getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.container_fragment_layout, fragment)
        .addToBackStack(null)
        .commit();
  }

  @OnClick(R.id.show_pdf_button) public void onPdfPressed() {
    // The host activity must be a DiaryActivity, or this cast throws ClassCastException. The
    // address carries the user id held by the application and the child id from that activity.
    String url = "http://app-server.example/printpdf?user_id="
        + ((LorletiaApplication) getActivity().getApplication()).mUser.userId
        + "&child_id="
        + ((DiaryActivity) getActivity()).mChildId;

    // ACTION_VIEW with the parsed address leaves the choice of app, such as a browser, to the
    // system.
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(url));
    startActivity(i);
  }
}
