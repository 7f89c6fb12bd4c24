/*
 * Shows the diary of one child. onCreate reads the child id from the intent, looks up the child's
 * name in the application's child and pregnancy lists, styles the buy-products text and the title,
 * and creates a DiaryPresenter that is handed this activity. onCompletedTask then puts either a
 * diary fragment or an empty-state fragment into the container, and onError shows a snackbar. A
 * click on the buy layout opens the product purchase screen for the same child.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.fragments.EmptyDiaryFragment;
import it.lorletia.percorso1000giorni.fragments.ShowDiaryFragment;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.Diary;
import it.lorletia.percorso1000giorni.presenters.DiaryPresenter;

import java.util.List;

public class DiaryActivity extends DrawerMenuActivity {

    /**
     * Child id from the CHILD_ID extra, and the matching child's name, or null when no child
     * matches.
     */
    public Integer mChildId;
    public String mChildName;
    @Bind(R.id.buy_products_text)
    TextView mBuyProductsText;
    private DiaryPresenter mPresenter;
    @BindString(R.string.diary)
    String diary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diary_layout);
        ButterKnife.bind(this);
        initializeToolbar();
        // If the extra is missing the id is 0. The name is looked up among the born children, then
        // among the pregnancies; if neither has a matching id, mChildName stays null.
        mChildId = getIntent().getIntExtra("CHILD_ID", 0);

        for (Child child : ((LorletiaApplication)getApplication()).mChildList) {
            if (child.childId == mChildId) {
                mChildName = child.nome;
                break;
            }
        }
        for (Child child : ((LorletiaApplication)getApplication()).mPregnancyList) {
            // The null check keeps the first matching pregnancy and skips this list entirely once
            // a born child has matched.
            if (mChildName == null && child.childId == mChildId) {
                mChildName = child.nome;
            }
        }

        // The typeface comes from the application's cache under the key "miso".
        mBuyProductsText.setTypeface(LorletiaApplication.fontCache.get("miso"));
        mToolbarTitle.setText(diary);

        // The presenter is created once for this instance and is given the activity itself. A
        // recreated instance whose diary fragment was restored from its saved state loads nothing.
        if (mPresenter == null && getSupportFragmentManager().findFragmentById(R.id.container_fragment_layout) == null) {
            mPresenter = new DiaryPresenter(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter reference is dropped only when the activity is leaving for good, not when
        // it is destroyed for a configuration change.
        if (isFinishing()) {
            mPresenter = null;
        }
    }

    @OnClick(R.id.buy_product_layout)
    public void onBuyPressed() {
        Intent intent = new Intent(this, AcquistaProdottiActivity.class);
        // With CLEAR_TOP, an AcquistaProdottiActivity already in the task is brought forward and
        // the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id is read again from the original extras, not from mChildId; a missing key gives 0.
        intent.putExtra("CHILD_ID", getIntent().getExtras().getInt("CHILD_ID"));
        startActivity(intent);
    }

    public void onCompletedTask(List<Diary> response) {
        // Receives the loaded entries. Example: a list of three entries shows ShowDiaryFragment
        // with those three, and an empty list shows EmptyDiaryFragment.
        if (response.size() != 0) {
            ShowDiaryFragment showDiaryFragment = ShowDiaryFragment.newInstance(response);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_fragment_layout, showDiaryFragment)
                    .commit();
        } else {
            EmptyDiaryFragment emptyDiaryFragment = EmptyDiaryFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_fragment_layout, emptyDiaryFragment)
                    .commit();
        }
    }

    public void onError(String error) {
        // The snackbar is anchored to the parent_layout view.
        LorletiaUtils.showSnackbar(this, error, findViewById(R.id.parent_layout));
    }
}
