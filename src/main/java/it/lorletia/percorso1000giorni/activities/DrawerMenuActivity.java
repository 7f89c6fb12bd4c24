/*
 * Abstract base activity that gives its subclasses a right-side navigation drawer with fixed
 * buttons and three expandable lists: children, pregnancies and recipes. onCreate builds the
 * inner-entry lists, then a subclass calls initializeToolbar once the views are bound, which sets
 * up the toolbar, drawer listener and fonts and then fills the drawer. The fill reads trial mode
 * from shared preferences and the user and children from LorletiaApplication. Recycler heights are
 * set by hand and animated on each expand and collapse. Taps navigate nowhere here: they store a
 * target id in mItemToOpenWhenDrawerCloses and the parent row in mParentOfClickedChild, then close
 * the drawer, whose listener is the DrawerClickListener given this activity.
 */
package it.lorletia.percorso1000giorni.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import it.lorletia.percorso1000giorni.DrawerMenuContents;
import it.lorletia.percorso1000giorni.HardcodeData;
import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.adapters.BambinoExpandableAdapter;
import it.lorletia.percorso1000giorni.listeners.DrawerClickListener;
import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.ExpandableItemBambino;
import it.lorletia.percorso1000giorni.models.ExpandableItemBambinoInside;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Implementing the adapter's ItemClickListener routes inner-entry taps from all three recyclers
 * into onItemClick, along with the recycler's type key.
 */
public abstract class DrawerMenuActivity extends BaseActivity
        implements BambinoExpandableAdapter.ItemClickListener {


    /**
     * These ids become button tags that clickListener copies into mItemToOpenWhenDrawerCloses.
     * They share that number space with the ids onItemClick derives: children as-is or +8,
     * pregnancy +14, recipes +20.
     */
    private static final Integer PROFILO_ACTIVITY_ID = 0;
    private static final Integer ADD_CHILD_ACTIVITY_ID = 14;
    private static final Integer ADD_PREGNANCY_ACTIVITY_ID = 20;
    private static final Integer TAPPE_CRESCITA_ACTIVITY_ID = 24;
    private static final Integer CONSIGLI_UTILI_ACTIVITY_ID = 25;
    private static final Integer GUIDA_ACTIVITY_ID = 26;
    private static final Integer VERSIONE_COMPLETA_ACTIVITY_ID = 27;

    /**
     * Type keys handed to each BambinoExpandableAdapter, compared in onItemClick and copied into
     * childType.
     */
    private static final String CHILDREN = "CHILDREN";
    private static final String PREGNANCY = "PREGNANCY";
    private static final String RECIPES = "RECIPES";
    @Bind(R.id.add_child_button)
    Button mAddChildButton;
    @Bind(R.id.add_pregnancy_button)
    Button mAddPregnancyButton;
    @Bind(R.id.esci_trial_button)
    Button mEsciTrialButton;
    @Bind(R.id.children_recycler)
    RecyclerView mChildrenRecycler;
    @Bind(R.id.consiglio_button)
    Button mConsiglioButton;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.header_bambini_text)
    TextView mHeaderBambiniText;
    @Bind(R.id.header_pregnancy_text)
    TextView mHeaderPregnancyText;
    @Bind(R.id.parent_scroll)
    ScrollView mParentScroll;
    @Bind(R.id.pregnancy_recycler)
    RecyclerView mPregnancyRecycler;
    @Bind(R.id.profilo_button)
    Button mProfiloButton;
    @Bind(R.id.recipes_recycler)
    RecyclerView mRecipesRecycler;
    @Bind(R.id.tappe_crescita_button)
    Button mTappeButton;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.versione_completa_button)
    Button mVersioneCompletaButton;
    @Bind(R.id.guida_button)
    Button mGuidaButton;
    @Bind(R.id.first_dashed_to_hide)
    View firstDashedView;
    @Bind(R.id.second_dashed_to_hide)
    View secondDashedView;
    @Bind(R.id.first_inner_layout)
    LinearLayout mFirstInnerLayout;
    /**
     * -1 means no target is pending. It is written just before the drawer is closed by onItemClick
     * or clickListener.
     */
    public int mItemToOpenWhenDrawerCloses = -1;
    /**
     * -1 after a fixed-button tap; otherwise the parent row index reported by the adapter of the
     * tapped entry.
     */
    public int mParentOfClickedChild = -1;
    public DrawerMenuContents mDrawerMenuContents;
    /**
     * Each setup method reassigns this field, and recipes runs last. So after populateDrawerItems
     * it holds the recipes adapter, the only one onRestoreInstanceState reaches.
     */
    private BambinoExpandableAdapter adapter;
    public String childType;
    private Typeface misoBold;
    /**
     * Menu position of the running subclass. clickListener compares it with button tags so that
     * the button for the current screen records nothing.
     */
    private int selectedPosition;

    /**
     * Parent rows for the three adapters, appended to by the setup methods.
     */
    private List<ParentListItem> bambiniList = new ArrayList<>();
    private List<ParentListItem> pregnancyList = new ArrayList<ParentListItem>();
    private List<ParentListItem> recipesList = new ArrayList<ParentListItem>();
    /**
     * Built once in onCreate and shared by every parent row of the same kind, so every row of a
     * kind shows the same entries. Their sizes drive the height maths.
     */
    private List<ExpandableItemBambinoInside> expandableCompleteList;
    private List<ExpandableItemBambinoInside> expandableUnderFiveMonthsList;
    List<ExpandableItemBambinoInside> expandablePregnancyList;
    List<ExpandableItemBambinoInside> expandableRecipesList;
    /**
     * Set once the pregnancy or recipes recycler has grown for an expanded row; a collapse resets
     * them, so the next expansion grows the recycler again.
     */
    boolean mPregnancyAlreadyExpanded = false;
    boolean mRecipesAlreadyExpanded = false;


    /**
     * The inner lists must exist before initializeToolbar, because the setup methods pass them
     * into each parent row and size the recyclers from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expandableCompleteList = createCompleteExpandableList();
        expandableUnderFiveMonthsList = createUnderFiveMonthsExpandableList();
        expandablePregnancyList = createExpandablePregnancyList();
        expandableRecipesList = createExpandableRecipesList();

    }

    /**
     * Needs the bound views and the application's user and child lists. mDrawerMenuContents and
     * misoBold are set here before populateDrawerItems reads them.
     */
    protected void initializeToolbar() {
        mDrawerMenuContents = new DrawerMenuContents(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mDrawerLayout.setDrawerListener(new DrawerClickListener(this));


        // Toggles the drawer on the right edge; onBurgerPressed does the same on Gravity.END.
        mToolbar.setNavigationOnClickListener(view -> {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });

        // Fonts come from an application-wide cache keyed by name. misoBold is kept in a field
        // because populateDrawerItems applies it to every button and header.
        misoBold = LorletiaApplication.fontCache.get("misoBold");
        mToolbarTitle.setTypeface(LorletiaApplication.fontCache.get("eagleBold"));

        populateDrawerItems();

    }

    private void populateDrawerItems() {
        // Looked up with the runtime class, so each subclass gets its own position.
        selectedPosition = mDrawerMenuContents.getPosition(this.getClass());

        // Each tag is the id clickListener hands over when that button is tapped. Every button
        // given clickListener below is tagged here, which the Integer cast there requires.
        mProfiloButton.setTag(PROFILO_ACTIVITY_ID);
        mAddChildButton.setTag(ADD_CHILD_ACTIVITY_ID);
        mConsiglioButton.setTag(CONSIGLI_UTILI_ACTIVITY_ID);
        mTappeButton.setTag(TAPPE_CRESCITA_ACTIVITY_ID);
        mAddPregnancyButton.setTag(ADD_PREGNANCY_ACTIVITY_ID);
        mVersioneCompletaButton.setTag(VERSIONE_COMPLETA_ACTIVITY_ID);
        mGuidaButton.setTag(GUIDA_ACTIVITY_ID);

        mProfiloButton.setTypeface(misoBold);
        mAddChildButton.setTypeface(misoBold);
        mAddPregnancyButton.setTypeface(misoBold);
        mTappeButton.setTypeface(misoBold);
        mConsiglioButton.setTypeface(misoBold);
        mGuidaButton.setTypeface(misoBold);
        mHeaderBambiniText.setTypeface(misoBold);
        mHeaderPregnancyText.setTypeface(misoBold);
        mVersioneCompletaButton.setTypeface(misoBold);
        mEsciTrialButton.setTypeface(misoBold);


        // Check trial mode
        SharedPreferences prefs = this.getSharedPreferences(
                "lorletia_prefs", Context.MODE_PRIVATE);
        // A missing key counts as not in trial.
        boolean isTrialModeOn = prefs.getBoolean("trial", false);

        if (isTrialModeOn) {
            // Remaining trial days
            long timestampTrial = prefs.getLong("timestamp_trial", new Date().getTime());
            DateTime trialDt = new DateTime(timestampTrial);
            DateTime now = new DateTime();
            // Joda's Interval requires the start not to lie after the end, so a stored timestamp
            // later than now makes this constructor throw.
            Interval interval = new Interval(trialDt, now);



            // getStandardDays counts whole 24-hour days and truncates. For example, a start 3 days
            // and 5 hours ago gives 3, so the label reads 15 - 3 = 12 days left.
            long dayInterval = interval.toDuration().getStandardDays();
            String profileText = "Profilo - " + String.valueOf(15L - dayInterval) + " giorni rimanenti";
            mProfiloButton.setText(profileText);
            // In trial the profile and add buttons are disabled, and the full-version and exit
            // buttons are shown. Only the full-version button gets clickListener inside this
            // branch.
            mProfiloButton.setEnabled(false);
            mAddChildButton.setEnabled(false);
            mAddPregnancyButton.setEnabled(false);
            mVersioneCompletaButton.setVisibility(View.VISIBLE);

            mEsciTrialButton.setVisibility(View.VISIBLE);
            mVersioneCompletaButton.setOnClickListener(clickListener);


        } else {

            // Outside trial mUser must be set, since its profileState is read here.
            Integer userGender = ((LorletiaApplication) this.getApplication()).mUser.profileState;

            if (userGender.equals(HardcodeData.MOM_STATE)) {
                mProfiloButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_mom_small), null, null, null);

            } else {
                mProfiloButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_dad_small), null, null, null);

            }
            // Any state other than MOM_STATE gets the dad label, matching the icon branch above.
            mProfiloButton.setText((userGender.equals(HardcodeData.MOM_STATE)) ? "Profilo mamma" : "Profilo papà");
            mVersioneCompletaButton.setVisibility(View.GONE);
            mEsciTrialButton.setVisibility(View.GONE);
            // The dashed dividers are hidden together with the trial-only buttons.
            firstDashedView.setVisibility(View.GONE);
            secondDashedView.setVisibility(View.GONE);

        }

        // Set in both modes. While a button is disabled in trial, Android delivers no clicks to
        // it.
        mProfiloButton.setOnClickListener(clickListener);

        mAddChildButton.setOnClickListener(clickListener);
        mConsiglioButton.setOnClickListener(clickListener);
        mTappeButton.setOnClickListener(clickListener);
        mGuidaButton.setOnClickListener(clickListener);
        mAddPregnancyButton.setOnClickListener(clickListener);

        // The order fixes which adapter the adapter field ends up holding: recipes, as it is set
        // last.
        setupChildrenRecyclerView();
        setupPregnancyRecyclerView();
        setupRecipesRecyclerView();

    }

    /**
     * Every pregnancy row gets the same five-entry expandablePregnancyList.
     */
    private void setupPregnancyRecyclerView() {
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        mPregnancyRecycler.setLayoutManager(lm);
        List<Child> pregnancyChildrenList = ((LorletiaApplication) getApplication()).mPregnancyList;


        // Setting the correct height for the recycler layout to display all children
        for (Child child : pregnancyChildrenList) {
            pregnancyList.add(new ExpandableItemBambino(child.nome, child.sesso, expandablePregnancyList));
        }

        // The collapsed height is 50dp per row, converted to pixels before the row count
        // multiplies it. At density 2.0 with 3 pregnancies that is 100 * 3 = 300 px; with none it
        // is 0.
        final float density = getResources().getDisplayMetrics().density;
        final float px = 50 * density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) px * pregnancyList.size());
        mPregnancyRecycler.setLayoutParams(params);

        // Create the adapter for recycler
        adapter = new BambinoExpandableAdapter(this, pregnancyList, PREGNANCY);

        adapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onListItemExpanded(int position) {

                // Inner entries are counted as 45dp each, and collapseItem uses the same figure.
                final float density = getResources().getDisplayMetrics().density;
                final float px = 45 * density;

                // opening the chosen child, animate its height expansion
                if (!mPregnancyAlreadyExpanded) {
                    ValueAnimator anim =
                            ValueAnimator.ofInt(mPregnancyRecycler.getMeasuredHeight(),
                                    (int) (mPregnancyRecycler.getMeasuredHeight() + (expandablePregnancyList.size() * px)));
                    anim.addUpdateListener(animator -> {
                        int val = (Integer) animator.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = mPregnancyRecycler.getLayoutParams();
                        layoutParams.height = val;
                        mPregnancyRecycler.setLayoutParams(layoutParams);
                        // Set on the first frame; switching rows keeps the height, as every row
                        // has the same entries.
                        mPregnancyAlreadyExpanded = true;
                    });
                    anim.setDuration(100);
                    anim.start();
                }

            }

            @Override
            public void onListItemCollapsed(int position) {
                // collapseItem shrinks by the full pregnancy list size, the same amount this
                // listener grew it by.
                mPregnancyAlreadyExpanded = false;
                collapseItem(mPregnancyRecycler, position);
            }
        });

        // Set adapter to recycler
        mPregnancyRecycler.setAdapter(adapter);
    }

    /**
     * Rows sit in bambiniList order, while onItemClick and getMultiplier index mChildList by the
     * adapter's parent position.
     */
    private void setupChildrenRecyclerView() {
        LinearLayoutManager lm =
                new LinearLayoutManager(this);

        mChildrenRecycler.setLayoutManager(lm);
        List<Child> childrenList = ((LorletiaApplication) getApplication()).mChildList;

        // Setting the correct height for the recycler layout to display all children
        for (Child child : childrenList) {
            // Children with an empty birth date get no row. The others get the under-five-months
            // list or the complete list, depending on getMenuType.
            if (!child.dataDiNascita.equals("")) {
                // getMenuType parses the date as dd-MM-yyyy, so a non-empty value in another
                // format throws here.
                if (getMenuType(child).equals("DRAWER_WITHOUT_MENU")) {
                    bambiniList.add(new ExpandableItemBambino(child.nome, child.sesso, expandableUnderFiveMonthsList));
                } else {
                    bambiniList.add(new ExpandableItemBambino(child.nome, child.sesso, expandableCompleteList));
                }
            }
        }

        final float density = getResources().getDisplayMetrics().density;
        final float px = 50 * density;
        // Kept as a final local so the expand listener measures from the collapsed size and not
        // from the current height. At density 2.0 with 2 children it is 200 px.
        final int collapsedHeight = (int) px * bambiniList.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, collapsedHeight);
        mChildrenRecycler.setLayoutParams(params);

        // Create the adapter for recycler
        adapter = new BambinoExpandableAdapter(this, bambiniList, CHILDREN);

        adapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onListItemExpanded(int position) {
                // The target height is collapsedHeight plus the expanded child's entries at 45dp.
                // At density 2.0 with 2 rows, an under-five-months child (4 entries) gives 200 +
                // 360 = 560 px, and an older child (7 entries) gives 200 + 630 = 830 px. The start
                // is the current measured height, so moving from one open child to another
                // animates between their totals.
                final float density = getResources().getDisplayMetrics().density;
                final float px = 45 * density;

                // opening the chosen child, animate its height to the rows plus its entries; a
                // child expanded before was closed by the adapter without onListItemCollapsed
                ValueAnimator anim =
                        ValueAnimator.ofInt(mChildrenRecycler.getMeasuredHeight(),
                                (int) (collapsedHeight + (getMultiplier(position) * px)));
                anim.addUpdateListener(animator -> {
                    int val = (Integer) animator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = mChildrenRecycler.getLayoutParams();
                    layoutParams.height = val;
                    mChildrenRecycler.setLayoutParams(layoutParams);
                });
                anim.setDuration(100);
                anim.start();
            }

            @Override
            public void onListItemCollapsed(int position) {
                // collapseItem calls getMultiplier(position) to shrink by this child's own entry
                // count.
                collapseItem(mChildrenRecycler, position);
            }
        });


        // Set adapter to recycler
        mChildrenRecycler.setAdapter(adapter);
    }

    /**
     * There is always one parent row here, labelled with the all-recipes text, passing 0 where the
     * other rows pass a child's sex, and holding the three recipe entries.
     */
    private void setupRecipesRecyclerView() {
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        mRecipesRecycler.setLayoutManager(lm);
        recipesList.add(new ExpandableItemBambino("TUTTE LE RICETTE", 0, expandableRecipesList));


        final float density = getResources().getDisplayMetrics().density;
        final float px = 50 * density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) px * recipesList.size());
        mRecipesRecycler.setLayoutParams(params);

        // Create the adapter for recycler
        adapter = new BambinoExpandableAdapter(this, recipesList, RECIPES);

        adapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onListItemExpanded(int position) {

                final float density = getResources().getDisplayMetrics().density;
                final float px = 45 * density;

                // opening the chosen child, animate its height expansion
                if (!mRecipesAlreadyExpanded) {
                    ValueAnimator anim =
                            ValueAnimator.ofInt(mRecipesRecycler.getMeasuredHeight(),
                                    (int) (mRecipesRecycler.getMeasuredHeight() + (expandableRecipesList.size() * px)));
                    anim.addUpdateListener(animator -> {
                        int val = (Integer) animator.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = mRecipesRecycler.getLayoutParams();
                        layoutParams.height = val;
                        mRecipesRecycler.setLayoutParams(layoutParams);
                        // Set on every animation frame, the first frame included.
                        mRecipesAlreadyExpanded = true;
                    });
                    anim.setDuration(100);
                    anim.start();
                }

            }

            @Override
            public void onListItemCollapsed(int position) {
                mRecipesAlreadyExpanded = false;
                collapseItem(mRecipesRecycler, position);
            }
        });

        // Set adapter to recycler
        mRecipesRecycler.setAdapter(adapter);
    }

    /**
     * Shrinks from the current measured height by the entry count times 45dp. This assumes the
     * last expansion grew the recycler by exactly that much. For example, a pregnancy recycler
     * measured at 750 px at density 2.0 animates to 750 - 450 = 300 px.
     */
    final void collapseItem(RecyclerView recyclerView, int position) {
        final float density = getResources().getDisplayMetrics().density;
        final float px = 45 * density;
        float itemCount;
        // The count is chosen by comparing recycler references: children use the collapsed child's
        // list size, recipes use 3, and any other recycler uses the pregnancy list's 5.
        itemCount = recyclerView == mChildrenRecycler ? getMultiplier(position)
                : recyclerView == mRecipesRecycler ? expandableRecipesList.size() : expandablePregnancyList.size();

        // closing the chosen item, animate its height reduction
        ValueAnimator anim =
                ValueAnimator.ofInt(recyclerView.getMeasuredHeight(),
                        (int) (recyclerView.getMeasuredHeight() - (px * itemCount )));
        anim.addUpdateListener(animator -> {
            int val = (Integer) animator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = val;
            recyclerView.setLayoutParams(layoutParams);
        });
        anim.setDuration(100);
        anim.start();
    }

    /**
     * Four entries for children under five months; only the last one carries a drawable.
     * getMultiplier returns this size for those children.
     */
    private List<ExpandableItemBambinoInside> createUnderFiveMonthsExpandableList() {
        int icon_baby = R.drawable.icon_baby;

        List<ExpandableItemBambinoInside> bambiniInsideList = new ArrayList<>();
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Consigli"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Video"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Diario"));

        bambiniInsideList.add(new ExpandableItemBambinoInside(icon_baby, "Modifica dati bimbo"));
        return bambiniInsideList;

    }

    /**
     * Seven entries for older children; the last two carry drawables. getMultiplier returns 7 for
     * these children.
     */
    private List<ExpandableItemBambinoInside> createCompleteExpandableList() {

        int carrello = R.drawable.carrello_burger;
        int icon_baby = R.drawable.icon_baby;

        List<ExpandableItemBambinoInside> bambiniInsideList = new ArrayList<>();
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Menu"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Consigli"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Diario"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Modifica Fase o Allattamento"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Lista della spesa"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(carrello, "Acquista i prodotti Lorletia"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(icon_baby, "Modifica dati bimbo"));

        return bambiniInsideList;

    }

    /**
     * Five entries, shared by every pregnancy row.
     */
    private List<ExpandableItemBambinoInside> createExpandablePregnancyList() {
        int icon_baby = R.drawable.icon_baby;

        List<ExpandableItemBambinoInside> bambiniInsideList = new ArrayList<>();
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Settimane"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Video"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Consigli nutrizionali"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Diario"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(icon_baby, "Modifica dati bimbo"));
        return bambiniInsideList;

    }

    /**
     * Three entries for the single recipes row.
     */
    private List<ExpandableItemBambinoInside> createExpandableRecipesList() {
        List<ExpandableItemBambinoInside> bambiniInsideList = new ArrayList<>();
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Ricette per fase"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Ricette preferite"));
        bambiniInsideList.add(new ExpandableItemBambinoInside(0, "Video"));

        return bambiniInsideList;

    }

    /**
     * Turns an entry tap into a target id and closes the drawer. rightPosition is childPosition
     * minus parentPosition, and each recycler type adds its own offset. For example, childPosition
     * 5 with parentPosition 2 gives 3, which becomes 3 or 11 for a child, 17 for a pregnancy or 23
     * for recipes.
     */
    @Override
    public void onItemClick(int childPosition, int parentPosition, String recyclerType) {
        int rightPosition = childPosition - parentPosition;
        mParentOfClickedChild = parentPosition;
        if (recyclerType.equals(CHILDREN)) {
        // Regular child
            childType = CHILDREN;
            List<Child> childrenList = ((LorletiaApplication) getApplication()).mChildList;
            // parentPosition is used directly as an index into mChildList.
            Child child = childrenList.get(mParentOfClickedChild);
            String menuType = getMenuType(child);
            // getMenuType returns only these two strings, so one of the two branches always sets
            // the id.
            if (menuType.equals("DRAWER_WITH_MENU")) {
                mItemToOpenWhenDrawerCloses = rightPosition;
            } else if (menuType.equals("DRAWER_WITHOUT_MENU")) {
                // The +8 keeps under-five-months ids apart from the ids of older children.
                mItemToOpenWhenDrawerCloses = rightPosition + 8;
            }
        } else if (recyclerType.equals(PREGNANCY)) {
            childType = PREGNANCY;
            // Pregnancy
            mItemToOpenWhenDrawerCloses = rightPosition + 14;
        } else {
            // Any type other than CHILDREN or PREGNANCY is treated as recipes.
            childType = RECIPES;
            mItemToOpenWhenDrawerCloses = rightPosition + 20;

        }

        // Nothing is started here; closeDrawers closes every open drawer, and the drawer listener
        // handles what follows.
        mDrawerLayout.closeDrawers();


    }

    /**
     * Number of items in the expandable list of a child, used to compute the recycler height.
     *
     * @param parentPosition parent position of a child, expandible item
     * @return the number of inner items of the child's expandable list
     */
    final int getMultiplier(int parentPosition) {
        List<Child> childrenList = ((LorletiaApplication) getApplication()).mChildList;
        int itemCount;
        // Returns 4 for a child under five months and 7 otherwise, matching the two lists built in
        // onCreate.
        Child child = childrenList.get(parentPosition);
        if (getMenuType(child).equals("DRAWER_WITHOUT_MENU")) {
            itemCount = expandableUnderFiveMonthsList.size();
        } else {
            itemCount = expandableCompleteList.size();
        }
        return itemCount;
    }

    /**
     * Choose the drawer menu type from the child's birth date
     * @param child current child
     * @return "DRAWER_WITHOUT_MENU" if the child was born less than five months ago, "DRAWER_WITH_MENU" otherwise
     */
    private String getMenuType(Child child) {
        // The pattern is day-month-year separated by dashes. parseDateTime throws
        // IllegalArgumentException on an empty or differently formatted string.
        DateTimeFormatter dtf = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ITALY);

        DateTime birthDt = new DateTime(dtf.parseDateTime(child.dataDiNascita));

        String menuType;
        // The comparison is strict and uses the current time in the default zone. A birth instant
        // exactly five months back therefore counts as DRAWER_WITH_MENU.
        if (birthDt.isAfter(new DateTime(new Date()).minusMonths(5))) {
            menuType = "DRAWER_WITHOUT_MENU";
        } else {
            menuType = "DRAWER_WITH_MENU";
        }

        return menuType;
    }


    /**
     * Tapping the button of the screen already shown keeps any earlier pending id and only closes
     * the drawer. Any other button records its tag and resets mParentOfClickedChild to -1 to mark
     * a fixed-button source.
     */
    private View.OnClickListener clickListener = v -> {
        if (selectedPosition != ((Integer) v.getTag())) {
            mItemToOpenWhenDrawerCloses = (Integer) v.getTag();
            mParentOfClickedChild = -1;
        }
        // In all cases, close the drawer
        mDrawerLayout.closeDrawers();

    };

    /**
     * Same toggle as the toolbar navigation icon.
     */
    @OnClick(R.id.burger_button)
    public void onBurgerPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * An open drawer consumes the back press. Otherwise isAfterFirstLaunch is cleared before the
     * default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            ((LorletiaApplication) this.getApplication()).isAfterFirstLaunch = false;
            super.onBackPressed();
        }
    }


    /**
     * Only the adapter left in the field, the recipes one, gets its expanded state back.
     * initializeToolbar must have run by now, or adapter is still null.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restore state for the adapter
        adapter.onRestoreInstanceState(savedInstanceState);
    }

    @OnClick(R.id.esci_trial_button)
    public void onExitTrialPressed() {
        deleteGlobalVarsAndBackToHome();
    }

    /**
     * Clears the trial and autologin flags with apply, which writes to disk asynchronously. It
     * then resets the shared lists, filters, user and cookie held in memory.
     */
    private void deleteGlobalVarsAndBackToHome() {
        SharedPreferences sharedPref = this.getSharedPreferences(
                "lorletia_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("trial", false);
        editor.putBoolean("autologin", false);
        editor.apply();

        ((LorletiaApplication) this.getApplication()).mChildList = new ArrayList<Child>();
        ((LorletiaApplication) this.getApplication()).mPregnancyList= new ArrayList<Child>();
        ((LorletiaApplication) this.getApplication()).recipeFiltersList = new ArrayList<>();
        ((LorletiaApplication) this.getApplication()).newShoppingListCustomItemMap = new HashMap<>();
        ((LorletiaApplication) this.getApplication()).selectedTerm = null;
        ((LorletiaApplication) this.getApplication()).mUser = null;
        HardcodeData.cookie = null;

        // HomeActivity is started first. finishAffinity then finishes this activity and the ones
        // below it in the task that share its affinity, leaving the new screen on top.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finishAffinity();
    }

}
