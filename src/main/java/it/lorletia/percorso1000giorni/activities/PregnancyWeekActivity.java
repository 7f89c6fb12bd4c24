/*
 * Shows one pregnancy article per week with a horizontal strip of week tabs. onCreate binds views,
 * sets the toolbar title, reads the child id and tints the spinner; the list of articles then
 * arrives through onCompletedAPICall, which builds one tab per distinct week and shows the first
 * week straight away. Tapping a tab looks the article up again by the week stored in the tab's tag
 * and redraws the title, text, image, date and the list of related items. mTotalList is the shared
 * state that both the tab builder and getArticleFromWeek read.
 */
package it.lorletia.percorso1000giorni.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.LorletiaUtils;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Approfondimento;
import it.lorletia.percorso1000giorni.models.PregnancyArticle;
import it.lorletia.percorso1000giorni.presenters.PregnancyWeekPresenter;

import java.util.ArrayList;
import java.util.List;

public class PregnancyWeekActivity extends DrawerMenuActivity {

    @BindString(R.string.weeks) String weeks;

    @Bind(R.id.diary_text) TextView mDiaryText;
    @Bind(R.id.day_text) TextView mDayText;
    @Bind(R.id.date_text) TextView mDateText;
    @Bind(R.id.week_title_text) TextView mArticleTitleText;
    @Bind(R.id.week_description_text) TextView mArticleDescriptionText;
    @Bind(R.id.week_image) ImageView mArticleImage;
    @Bind(R.id.weeks_horizontal_layout) LinearLayout mWeeksHorizontalLayout;
    @Bind(R.id.progress_spinner) public ProgressBar mProgressBar;
    @Bind(R.id.date_layout) RelativeLayout mDateLayout;
    @Bind(R.id.content_scroll) ScrollView mContentScroll;
    @Bind(R.id.approfondimenti_layout) LinearLayout mApprofondimentiLayout;

    private PregnancyWeekPresenter mPresenter;

    /**
     * Read from the intent in onCreate and passed on unchanged when the diary is opened.
     */
    public Integer mChildId;

    private List<PregnancyArticle> mTotalList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregnancy_week_layout);
        ButterKnife.bind(this);

        initializeToolbar();
        mToolbarTitle.setText(weeks);

        mChildId = getIntent().getIntExtra("CHILD_ID",0);

        if(mPresenter == null){
            mPresenter = new PregnancyWeekPresenter(this);
        }

        // SRC_IN paints the spinner's indeterminate drawable entirely in the dark blue brand
        // color, whatever its own colors are.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.darkblue_lorletia), PorterDuff.Mode.SRC_IN);

        initTypeface();

    }

    /**
     * Entry point for a loaded list; it reveals the hidden content areas and builds the tabs. The
     * list is kept by reference, not copied.
     */
    public void onCompletedAPICall(final List<PregnancyArticle> articleList) {

        mTotalList = articleList;

        mWeeksHorizontalLayout.setVisibility(View.VISIBLE);
        mDateLayout.setVisibility(View.VISIBLE);
        mContentScroll.setVisibility(View.VISIBLE);

        // Distinct week numbers in first-seen order; for articles in weeks "5", "5", "6" this
        // yields ["5", "6"], so two tabs.
        List<String> weekList = new ArrayList<>();

        for(PregnancyArticle article: mTotalList){

            if(!weekList.contains(article.weekNumber)) {

                weekList.add(article.weekNumber);

            }

        }

        for(int i = 0; i < weekList.size(); i++){

            final String weekNumber = weekList.get(i);

            // The tab is inflated with the strip as parent for layout params but not attached yet;
            // addView below attaches it.
            View dayItem = LayoutInflater.from(this).inflate(R.layout.days_pager_item, mWeeksHorizontalLayout, false);
            // The tag carries the week so the shared click logic can recover it from the tapped
            // view.
            dayItem.setTag(weekNumber);

            TextView dayNameText = (TextView) dayItem.findViewById(R.id.day_name_text);
            TextView dayNumberText = (TextView) dayItem.findViewById(R.id.day_number_text);

            Typeface miso = LorletiaApplication.fontCache.get("miso");
            Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");

            dayNameText.setTypeface(miso);
            dayNumberText.setTypeface(eagleBold);

            String weekStr = "Settimana";

            dayNameText.setText(weekStr);
            dayNumberText.setText(weekNumber);

            mWeeksHorizontalLayout.addView(dayItem);

            dayItem.setOnClickListener((v) -> {
                // Clears the selected state on every tab before marking the tapped one, so only
                // one tab shows as selected.
                for(int tabIndex = 0; tabIndex < mWeeksHorizontalLayout.getChildCount(); tabIndex++) {
                    View child = mWeeksHorizontalLayout.getChildAt(tabIndex);
                    child.setSelected(false);
                }

                String localWeekNumber = (String) v.getTag();
                PregnancyArticle article = getArticleFromWeek(localWeekNumber);

                mArticleTitleText.setText(article.title);
                mArticleDescriptionText.setText(article.description);
                // An empty image string skips loading, and the image view keeps whatever picture
                // it showed before.
                if(!article.image.equals("")){
                    Picasso.with(this).load(article.image).into(mArticleImage);
                }
                String dayString = "Settimana " + article.weekNumber;
                mDayText.setText(dayString);
                mDateText.setText(article.date);

                fillApprofondimentiLayout(article);

                v.setSelected(true);
            });

            // The first tab is selected and rendered without a tap. getChildAt(0) is the tab just
            // added only when the strip held no children before this call.
            if(i == 0){
                dayItem.setSelected(true);
                View firstTab = mWeeksHorizontalLayout.getChildAt(i);
                String localWeekNumber = (String) firstTab.getTag();
                PregnancyArticle article = getArticleFromWeek(localWeekNumber);

                mArticleTitleText.setText(article.title);
                mArticleDescriptionText.setText(article.description);
                if(!article.image.equals("")){
                    Picasso.with(this).load(article.image).into(mArticleImage);
                }
                String dayString = "Settimana " + article.weekNumber;
                mDayText.setText(dayString);
                mDateText.setText(article.date);

                fillApprofondimentiLayout(article);
            }

        }
        
    }

    /**
     * removeAllViews runs first so switching weeks replaces the related items instead of appending
     * to them; an article with no related items leaves the area empty.
     */
    private void fillApprofondimentiLayout(PregnancyArticle article) {

        mApprofondimentiLayout.removeAllViews();

        for(Approfondimento approfondimento: article.approfondimenti){

            View apprItem = LayoutInflater.from(this).inflate(R.layout.approfondimento_item, mApprofondimentiLayout, false);

            TextView apprTitleText = (TextView)apprItem.findViewById(R.id.approfondimento_title_text);
            TextView apprDescriptionText = (TextView)apprItem.findViewById(R.id.approfondimento_description_text);
            ImageView apprImage = (ImageView)apprItem.findViewById(R.id.approfondimento_image);

            Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
            Typeface miso = LorletiaApplication.fontCache.get("miso");

            apprTitleText.setTypeface(eagleBold);
            apprDescriptionText.setTypeface(miso);

            apprTitleText.setText(approfondimento.title);
            apprDescriptionText.setText(approfondimento.description);

            if(!approfondimento.image.equals("")){
                Picasso.with(this).load(approfondimento.image).into(apprImage);
            }

            mApprofondimentiLayout.addView(apprItem);

        }

    }

    public void onError(String error) {
        LorletiaUtils.showSnackbar(this, error, findViewById(R.id.parent_layout));
    }

    /**
     * Scans the whole list without stopping, so when several articles share a week the last one
     * wins; for weeks "5", "5", "6" and the week "5", the second article is returned. The result
     * is null when no article matches.
     */
    private PregnancyArticle getArticleFromWeek(String weekNumber){

        PregnancyArticle articleSelected = null;

        for(PregnancyArticle article: mTotalList){

            if(article.weekNumber.equals(weekNumber)) {

                articleSelected = article;

            }

        }

        return articleSelected;

    }

    /**
     * GONE rather than INVISIBLE, so the hidden spinner takes no space in the layout.
     */
    public void showProgressBar(boolean showProgressBar) {
        mProgressBar.setVisibility(showProgressBar ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is dropped only when the activity is really closing, not when it is
        // destroyed for a configuration change.
        if(isFinishing()){
            mPresenter = null;
        }
    }

    /**
     * Titles use the bold face and body texts the other; both faces come from the application's
     * shared font cache.
     */
    private void initTypeface(){

        Typeface eagleBold = LorletiaApplication.fontCache.get("eagleBold");
        Typeface miso = LorletiaApplication.fontCache.get("miso");

        mDiaryText.setTypeface(miso);
        mDayText.setTypeface(miso);
        mDateText.setTypeface(miso);
        mArticleTitleText.setTypeface(eagleBold);
        mArticleDescriptionText.setTypeface(miso);

    }

    @OnClick(R.id.diary_layout)
    public void onDiaryPressed() {
        Intent diaryIntent = new Intent(this, DiaryActivity.class);
        // CLEAR_TOP means that, if a DiaryActivity is already in the back stack, the activities
        // above it are closed instead of stacking a second copy.
        diaryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The child id that onCreate read, 0 when the intent carried none.
        diaryIntent.putExtra("CHILD_ID", mChildId);
        startActivity(diaryIntent);
    }

}
