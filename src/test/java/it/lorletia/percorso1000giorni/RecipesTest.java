/*
 * Drives the recipe screens for a logged-in mother whose child is dated eight months back:
 * choosing stages in the filter pane, listing and searching recipes, opening one, rating and
 * sharing it, and playing a recipe video. Most tests start from recipesOfStages, which opens the
 * empty recipe list from the drawer, ticks stage rows in the filter fragment and waits for the
 * given count. tap and openRecipe wait for the expected fragment to be on top, because fragment
 * changes do not happen at once. answerNext and a changed HardcodeData.cookie make one request
 * fail, and fake package entries decide which share apps seem installed.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import it.lorletia.percorso1000giorni.activities.AllRecipesActivity;
import it.lorletia.percorso1000giorni.activities.FavoritesRecipesActivity;
import it.lorletia.percorso1000giorni.activities.RecipeVideosActivity;
import it.lorletia.percorso1000giorni.fragments.RecipeDetailFragment;
import it.lorletia.percorso1000giorni.fragments.RecipeFiltersFragment;
import it.lorletia.percorso1000giorni.fragments.RecipeListFragment;
import it.lorletia.percorso1000giorni.fragments.VideoDetailFragment;
import it.lorletia.percorso1000giorni.models.Recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RecipesTest extends AppTestBase {

    /**
     * Each test gets a fresh account, a mother's with a child dated eight months back, and works
     * from the screen that login returns.
     */
    private Activity loggedIn() {
        return login(newAccount(HardcodeData.MOM_STATE, monthsFromNow(-8)), PASSWORD);
    }

    private static RecyclerView recipes(Activity screen) {
        return screen.findViewById(R.id.recipes_recycler);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title_text)).getText().toString();
    }

    /** Taps a button of the fragment on top, and waits until the given kind of fragment is on top. */
    private void tap(Activity screen, int button, Class<? extends Fragment> then) {
        // The click goes to the view of the current top fragment, then waitUntil polls until a
        // fragment of class then is on top. When the tap leaves the pane where it is, as reset
        // does, callers pass that pane's own class.
        topFragment(screen).getView().findViewById(button).performClick();
        waitUntil(() -> then.isInstance(topFragment(screen)));
    }

    /** Ricette per fase: from its empty state, ticks the stage rows at the given positions and applies them. */
    private AllRecipesActivity recipesOfStages(Activity from, int count, int... rows) {
        // With no filter chosen the screen shows its empty layout, and that layout's button is
        // what opens the filter pane.
        AllRecipesActivity screen = openFromDrawer(from, AllRecipesActivity.class, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_recipes_layout).getVisibility());
        tap(screen, R.id.empty_recipes_button, RecipeFiltersFragment.class);
        RecyclerView terms = topFragment(screen).getView().findViewById(R.id.filters_recycler);
        // Positions count the filter recycler's laid-out rows, so ticking 0 and 2 picks the first
        // and the third stage.
        for (int position : rows) {
            row(terms, position).findViewById(R.id.check_button).performClick();
        }
        tap(screen, R.id.applica_filtri_button, RecipeListFragment.class);
        // Waits for the adapter count and not for a fragment, because the list fills only after
        // its request returns.
        waitUntil(() -> recipes(screen).getAdapter().getItemCount() == count);
        return screen;
    }

    private RecipeDetailFragment openRecipe(Activity screen, RecyclerView list, int position) {
        // Clicking the row itself opens the detail fragment, and the cast below relies on the wait
        // before it.
        row(list, position).performClick();
        waitUntil(() -> topFragment(screen) instanceof RecipeDetailFragment);
        return (RecipeDetailFragment) topFragment(screen);
    }

    @Test
    public void twoChosenStagesListTheirRecipesUnderTheirStageAndTheSearchNarrowsThem() {
        // Stage rows 0 and 2 together give three recipes: two under the first stage's header and
        // one under the second's, as the header checks on positions 1 and 2 show.
        AllRecipesActivity screen = recipesOfStages(loggedIn(), 3, 0, 2);

        RecyclerView list = recipes(screen);
        assertEquals(Arrays.asList("Crema di riso con zucchine", "Crema di mela e biscotto", "Passato di verdure con tacchino"),
                Arrays.asList(title(row(list, 0)), title(row(list, 1)), title(row(list, 2))));
        assertEquals("Prima pappa", header(list, 1));
        assertEquals("La pappa si trasforma", header(list, 2));

        ((EditText) screen.findViewById(R.id.search_edit)).setText("CREMA");
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) screen.findViewById(R.id.search_edit)).setText("");
        assertEquals(3, list.getAdapter().getItemCount());

        // Leaving the filter pane with back, without applying, keeps the list at three and keeps
        // the ticks: on reopening, row 2 is still chosen and row 1 is not.
        tap(screen, R.id.filter_button, RecipeFiltersFragment.class);
        screen.onBackPressed();
        waitUntil(() -> topFragment(screen) instanceof RecipeListFragment && list.getAdapter().getItemCount() == 3);
        tap(screen, R.id.filter_button, RecipeFiltersFragment.class);
        RecyclerView terms = topFragment(screen).getView().findViewById(R.id.filters_recycler);
        assertTrue(row(terms, 2).findViewById(R.id.check_button).isSelected());
        assertFalse(row(terms, 1).findViewById(R.id.check_button).isSelected());
        // Reset clears the ticks and the filter pane stays on top. Applying with nothing chosen
        // brings back the empty layout and empties the app-wide filter list.
        tap(screen, R.id.reset_button, RecipeFiltersFragment.class);
        tap(screen, R.id.applica_filtri_button, RecipeListFragment.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_recipes_layout).getVisibility());
        assertTrue(app().recipeFiltersList.isEmpty());
    }

    @Test
    public void recipesAreSortedByStageAndEachStageHasOneHeader() {
        // Opened without filters, and the made-up list goes straight to the fragment's completion
        // callback, so no request is involved.
        AllRecipesActivity screen = openFromDrawer(loggedIn(), AllRecipesActivity.class, null);
        List<Recipe> unsorted = new ArrayList<>();
        // Builds three recipes with stages 10, 8 and 10, whose ids and titles are 0, 1 and 2 in
        // that order.
        for (int stage : new int[] {10, 8, 10}) {
            Recipe r = new Recipe();
            r.recipeId = unsorted.size();
            r.stage = stage;
            r.stageName = "fase " + stage;
            r.title = "ricetta " + unsorted.size();
            unsorted.add(r);
        }

        ((RecipeListFragment) topFragment(screen)).onCompleteAPICall(unsorted);

        RecyclerView list = recipes(screen);
        // Sorting by stage puts ricetta 1 (stage 8) first and keeps ricetta 0 ahead of ricetta 2
        // inside stage 10.
        assertEquals("ricetta 1", title(row(list, 0)));
        assertEquals("ricetta 0", title(row(list, 1)));
        assertEquals("fase 8", header(list, 0));
        assertEquals("fase 10", header(list, 2));
        // The decoration at index 0 is the sticky-header one. Positions 1 and 2 share stage 10 and
        // so share one header view, while position 0 has its own.
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        assertSame(headers.getHeaderView(list, 1), headers.getHeaderView(list, 2));
        assertNotSame(headers.getHeaderView(list, 0), headers.getHeaderView(list, 1));
    }

    @Test
    public void ratingARecipeShowsGreenAndPutsItAmongTheFavouritesWithThatRating() {
        Activity home = loggedIn();
        // Before any rating the favourites screen shows its empty text, and the stage filter is
        // then chosen from this screen's drawer.
        FavoritesRecipesActivity none = openFromDrawer(home, FavoritesRecipesActivity.class, null);
        waitUntil(() -> none.findViewById(R.id.empty_favorites_text).getVisibility() == View.VISIBLE);
        // Stage row 0 alone gives two recipes, and position 1 is the one rated below.
        AllRecipesActivity screen = recipesOfStages(none, 2, 0);

        RecipeDetailFragment detail = openRecipe(screen, recipes(screen), 1);
        View page = detail.getView();
        assertEquals("Crema di mela e biscotto", ((TextView) page.findViewById(R.id.nome_text)).getText().toString());
        // The ingredient layout holds one child view for each ingredient: two for this recipe.
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ingredienti_list_layout)).getChildCount());
        assertTrue(((TextView) page.findViewById(R.id.descrizione_text)).getText().toString().startsWith("Grattugia mezza mela"));
        // Tapping the fourth heart rates the recipe four. The confirming snackbar names the recipe
        // and uses the platform's dark green.
        page.findViewById(R.id.fourth_heart).performClick();
        waitUntil(() -> snackbar(screen) != null);
        assertTrue(snackbar(screen).getText().toString().contains("Crema di mela e biscotto"));
        assertEquals(app().getResources().getColor(android.R.color.holo_green_dark), snackbarColor(screen));

        FavoritesRecipesActivity favourites = openFromDrawer(screen, FavoritesRecipesActivity.class, null);
        RecyclerView list = favourites.findViewById(R.id.favorites_recycler);
        waitUntil(() -> list.getAdapter() != null);
        // In the favourites row the hearts up to the rating are visible and the next one is gone.
        // When the recipe is reopened, the detail marks the hearts up to the rating as selected.
        View favourite = row(list, 0);
        assertEquals("Crema di mela e biscotto", title(favourite));
        assertEquals(View.VISIBLE, favourite.findViewById(R.id.fourth_heart).getVisibility());
        assertEquals(View.GONE, favourite.findViewById(R.id.fifth_heart).getVisibility());
        View reopened = openRecipe(favourites, list, 0).getView();
        assertTrue(reopened.findViewById(R.id.fourth_heart).isSelected());
        assertFalse(reopened.findViewById(R.id.fifth_heart).isSelected());
    }

    private void install(String packageName, String activity) {
        // Registers a fake activity for a plain-text ACTION_SEND under the given package. The
        // share buttons below behave differently once these entries exist, so they decide whether
        // an app counts as installed.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activity;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    /** Taps a button, then lets the main looper run: ButterKnife ignores any tap until it has. */
    private void press(View page, int button) {
        page.findViewById(button).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void aRecipeIsSharedOnFacebookTwitterOrByMail() {
        AllRecipesActivity screen = recipesOfStages(loggedIn(), 2, 0);
        View page = openRecipe(screen, recipes(screen), 0).getView();
        // The image address is built from the staging base, and both Facebook paths carry it.
        String image = HardcodeData.URL_STAGING + "/img/piatto.png";

        // With neither app installed, Facebook falls back to viewing its web sharer with the image
        // address, and Twitter only shows a snackbar.
        press(page, R.id.facebook_button);
        Intent sharer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sharer.getAction());
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + image, sharer.getDataString());
        press(page, R.id.twitter_button);
        assertEquals("Non hai installato Twitter sul tuo device", snackbar(screen).getText().toString());

        install("com.facebook.katana", "com.facebook.composer.ShareHandler");
        install("com.twitter.android", "com.twitter.composer.twitterComposer");
        // Once both apps are installed, each share is an intent aimed at that app's package, and
        // Facebook gets the image address as EXTRA_TEXT.
        press(page, R.id.facebook_button);
        Intent facebook = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(image, facebook.getStringExtra(Intent.EXTRA_TEXT));
        press(page, R.id.twitter_button);
        assertEquals("com.twitter.android", shadowOf(app()).getNextStartedActivity().getPackage());
        // Mail needs no installed app: it is an ACTION_SEND whose subject carries the recipe title
        // and whose body starts with the ingredients, one "- " line each.
        press(page, R.id.mail_button);
        Intent mail = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Millegiorni - Ricetta: Crema di riso con zucchine", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ingredienti\n- Brodo vegetale\n- Zucchine"));
    }

    @Test
    public void aRecipeVideoOpensItsEmbedPage() {
        // Two videos come back, and tapping the title view of row 1, not the row itself, opens the
        // detail fragment.
        RecipeVideosActivity screen = openFromDrawer(loggedIn(), RecipeVideosActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recipe_video_recycler);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 1).findViewById(R.id.title_text).performClick();
        waitUntil(() -> topFragment(screen) instanceof VideoDetailFragment);

        // The WebView is loaded with HTML data holding a YouTube embed iframe for that video, read
        // back through the shadow's last loaded data.
        WebView player = topFragment(screen).getView().findViewById(R.id.video_view);
        assertTrue(shadowOf(player).getLastLoadData().data.contains("src=\"http://www.youtube.com/embed/Tz9gBn5CxWq\""));
    }

    @Test
    public void anExpiredSessionShowsTheServersErrorOverTheRecipeVideos() {
        Activity home = loggedIn();
        // Replacing the cookie that login stored makes the video request go with a different
        // session. The screen then shows the reply's message in the platform's light red.
        HardcodeData.cookie = "SESS=expired";

        RecipeVideosActivity screen = openFromDrawer(home, RecipeVideosActivity.class, null);

        waitUntil(() -> snackbar(screen) != null);
        assertTrue(snackbar(screen).getText().toString().startsWith("Sessione scaduta"));
        assertEquals(app().getResources().getColor(android.R.color.holo_red_light), snackbarColor(screen));
    }

    @Test
    public void aFailedRecipeSearchShowsAnErrorInRedAndStopsTheSpinner() {
        AllRecipesActivity screen = openFromDrawer(loggedIn(), AllRecipesActivity.class, null);
        tap(screen, R.id.empty_recipes_button, RecipeFiltersFragment.class);
        row(topFragment(screen).getView().findViewById(R.id.filters_recycler), 0).findViewById(R.id.check_button).performClick();
        // Queues a status 500 with an empty object for the search path before the apply tap, so
        // the search that tap starts is the one that fails.
        answerNext("/recipe/search/", 500, "{}");
        tap(screen, R.id.applica_filtri_button, RecipeListFragment.class);

        // After the error snackbar the list fragment's spinner must be gone, so a failed reply
        // also ends the loading state.
        awaitErrorSnackbar(screen);
        assertEquals(View.GONE, topFragment(screen).getView().findViewById(R.id.progress_spinner).getVisibility());
    }
}
