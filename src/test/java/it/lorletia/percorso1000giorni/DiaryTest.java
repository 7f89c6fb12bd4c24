/*
 * Drives the diary screen end to end under Robolectric, covering the guide, milestones, adding,
 * editing, deleting and sharing entries, and the diary PDF. Each test first calls loginAs, which
 * sets the shared screen and childId, and then opens DiaryActivity for that child or pregnancy.
 * Tests act on the screen's fragments through taps and simulated activity results, then check both
 * the screen and the entries read back over the same DiaryService calls the app uses. addEntry
 * must run before the diary opens so that the diary loads with one row. Photos are small JPEGs
 * written into external storage and served by MediaStoreStandIn under the media authority.
 */
package it.lorletia.percorso1000giorni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backendstub.BackendStub;

import it.lorletia.percorso1000giorni.activities.DiaryActivity;
import it.lorletia.percorso1000giorni.fragments.CaricaFotoFragment;
import it.lorletia.percorso1000giorni.fragments.EmptyDiaryFragment;
import it.lorletia.percorso1000giorni.fragments.MilestonesListFragment;
import it.lorletia.percorso1000giorni.fragments.UpdatePhotoFragment;
import it.lorletia.percorso1000giorni.models.Diary;
import it.lorletia.percorso1000giorni.retrofit_services.DiaryService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit.mime.TypedFile;

/**
 * The diary, from the diary screen the drawer opens: its guide, milestones, adding an entry
 * with a photo, editing, deleting and sharing it, and the diary's PDF.
 */
public class DiaryTest extends AppTestBase {
    /**
     * Body of every seeded entry and of typed comments. Tests compare the stored description and
     * the update form's comment field against it.
     */
    private static final String COMMENT = "Prima altalena";

    /**
     * Activity left after login. Its startActivity and its diary bar launch the diary, so loginAs
     * must set it before any other helper runs.
     */
    private Activity screen;
    /**
     * Id of the account's first child or pregnancy. It goes both into the Intent extra and into
     * the direct service calls, so the screen and the test's own queries read the same diary.
     */
    private int childId;

    /** Logs in as a new parent of the given state, whose child is eight months old or due in four. */
    private void loginAs(int state) {
        // The pregnancy state gets a date four months ahead and reads the pregnancy list; any
        // other state gets a date eight months back and reads the child list.
        boolean pregnancy = state == HardcodeData.PREGNANCY_STATE;
        screen = login(newAccount(state, monthsFromNow(pregnancy ? 4 : -8)), PASSWORD);
        // get(0) expects the new account to hold at least one entry in the chosen list, and throws
        // otherwise.
        childId = (pregnancy ? app().mPregnancyList : app().mChildList).get(0).childId;
    }

    /** Opens the child's diary with the Intent the drawer sends. */
    private DiaryActivity startDiary() {
        // The Intent carries only the child id extra. The diary then loads its content
        // asynchronously, which is why openDiary and the tests wrap this in shown.
        screen.startActivity(new Intent(screen, DiaryActivity.class).putExtra(HardcodeData.CHILD_ID, childId));
        return next();
    }

    /** The child's diary screen, set up under the test's control (to recreate or destroy it). */
    private ActivityController<DiaryActivity> diaryController() {
        // setup runs create, start and resume at once. Keeping the controller lets a test recreate
        // the activity or drive it through pause, stop and destroy.
        return Robolectric.buildActivity(DiaryActivity.class,
                new Intent(screen, DiaryActivity.class).putExtra(HardcodeData.CHILD_ID, childId)).setup();
    }

    /** Opens the child's diary, and waits for its content. */
    private DiaryActivity openDiary() {
        return shown(startDiary());
    }

    private DiaryActivity shown(DiaryActivity diary) {
        // top stays null until a load places a fragment in the container. A refused load leaves it
        // null, which aDiaryTheServerRefusesShowsItsError checks.
        waitUntil(() -> top(diary) != null);
        return diary;
    }

    private static Fragment top(DiaryActivity diary) {
        // Guide, list, milestones and both forms all go into container_fragment_layout, so this
        // fragment tells which screen is showing.
        return diary.getSupportFragmentManager().findFragmentById(R.id.container_fragment_layout);
    }

    /** Taps a button and lets the screen answer (ButterKnife takes no other tap before that). */
    private static void tap(DiaryActivity diary, int id) {
        diary.findViewById(id).performClick();
        // Runs the main-looper tasks the click handler queued, so the screen has answered before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button that opens the given screen over the diary. */
    private void tapTo(DiaryActivity diary, int id, Class<? extends Fragment> opens) {
        tap(diary, id);
        // Tapping alone is not enough, because the fragment transaction may land later; this polls
        // until the expected screen is on top.
        waitUntil(() -> opens.isInstance(top(diary)));
    }

    /** The empty diary's last guide page. */
    private TextView guideQuestion(DiaryActivity diary) {
        assertTrue(top(diary) instanceof EmptyDiaryFragment);
        ViewPager pager = diary.findViewById(R.id.view_pager_empty_diary);
        // The guide has three pages, so index 2 is the last one. Jumping there without smooth
        // scrolling lets the pager build that page directly.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        // pronti_text only exists once the pager has built the last page, so the lookup must wait.
        waitUntil(() -> diary.findViewById(R.id.pronti_text) != null);
        return diary.findViewById(R.id.pronti_text);
    }

    /** The list of the given id, once it shows the given number of rows. */
    private RecyclerView rows(DiaryActivity diary, int id, int count) {
        RecyclerView list = diary.findViewById(id);
        // Counts attached row views, so once this returns the caller can click getChildAt
        // directly.
        waitUntil(() -> list.getChildCount() == count);
        return list;
    }

    /** Opens the diary and taps its one entry's photo. */
    private DiaryActivity openEntry() {
        DiaryActivity diary = openDiary();
        // Exactly one row means the seeded entry. Clicking it opens the update form for that
        // entry.
        rows(diary, R.id.diary_recycler, 1).getChildAt(0).performClick();
        waitUntil(() -> top(diary) instanceof UpdatePhotoFragment);
        return diary;
    }

    /** An entry of the child's diary, stored on the stub beforehand. */
    private void addEntry(String title) throws Exception {
        // Multipart text parts of the upload. The milestone value is sent as a plain string, like
        // the others.
        Map<String, String> parts = new HashMap<>();
        parts.put("date", "05-06-2025");
        parts.put("title", title);
        parts.put("body", COMMENT);
        parts.put("milestone", "24535");
        File photo = picture(new File(app().getCacheDir(), "seed.jpg"), 0x00ff00);
        // Uses the same service and cookie as the app and blocks on the first response, so the
        // entry exists on the server before the diary loads. A failed call throws here and fails
        // the test.
        LorletiaUtils.createRestAdapter().create(DiaryService.class).rx_addMilestone(HardcodeData.cookie, childId, parts,
                new TypedFile("image/jpg", photo)).toBlocking().first();
    }

    /**
     * Re-queries the server on each call. Tests call it inside waitUntil to poll until a save or
     * delete has reached the server.
     */
    private List<Diary> entries() {
        return LorletiaUtils.createRestAdapter().create(DiaryService.class).rx_getDiary(HardcodeData.cookie, childId)
                .toBlocking().first().diaryList;
    }

    /** A JPEG picture the test makes, as a gallery or camera app would leave it. */
    private static File picture(File file, int rgb) throws Exception {
        // For example, a 16 by 12 image shown at half its size comes out 8 pixels wide, which
        // theFormShowsTheChosenPhotoAtHalfItsSize checks.
        BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        // Sets one pixel to rgb. Each source passes its own value, so pictures from the gallery,
        // the camera and the seed differ in their bytes.
        image.setRGB(3, 3, rgb);
        // The parent may be the external storage root or the cache directory, and it must exist
        // before ImageIO writes.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * The phone's media store: content://media/external/images/media/NAME is the file NAME in the
     * external storage, where the camera writes and the gallery keeps its pictures.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Maps any content uri to the external-storage file named by its last path segment. For
         * example, a uri ending in gallery.jpg maps to gallery.jpg at the storage root, whatever
         * the authority.
         */
        static File file(Uri uri) { return new File(Environment.getExternalStorageDirectory(), uri.getLastPathSegment()); }
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores method and extras. It answers with a media uri built from the file name in path,
         * placed under EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + new File(path).getName()));
            return scanned;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Returns one row with the DATA column holding the file path, whatever the projection,
            // selection or order.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {file(uri).getPath()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is opened read-only whatever mode is asked. A missing file throws
            // FileNotFoundException.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Presses the form's photo button with the storage permission granted; the picture comes back
     * from the camera (written where the app asked) or from the gallery. Returns its file.
     */
    private File choosePhoto(DiaryActivity diary, boolean camera) throws Exception {
        // The permission is granted before the tap, so the photo button goes on to start the
        // chooser.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the provider under the media authority, so the app's queries and opens on
        // media uris reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        if (camera) {
            // With a resolvable capture activity the chooser carries a capture Intent among its
            // initial intents. Without one, the [0] lookup below would fail.
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app("camera"));
        }
        tap(diary, R.id.load_photo_button);
        // The chooser wraps the pick Intent as EXTRA_INTENT. The asserts check that it asks for
        // any image type.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The gallery answer. The camera branch replaces it with the uri the app chose for the
        // shot.
        Uri picture = Uri.parse("content://media/external/images/media/gallery.jpg");
        if (camera) {
            Intent shoot = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
            // The app names where the camera must write, and the picture is written at exactly
            // that uri.
            picture = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        File file = picture(MediaStoreStandIn.file(picture), camera ? 0x0000ff : 0xff0000);
        // A camera result has no data Intent, since the photo sits at EXTRA_OUTPUT. A gallery
        // result carries the picture's uri as its data.
        shadowOf(diary).receiveResult(chooser, Activity.RESULT_OK, camera ? null : new Intent().setData(picture));
        // The photo button hides once the form has taken the picture, so this marks the end of the
        // pick.
        waitUntil(() -> diary.findViewById(R.id.load_photo_button).getVisibility() == View.GONE);
        return file;
    }

    /**
     * Builds a resolvable app from a name. For example, app("camera") gives package
     * com.camera.android and activity com.camera.android.Share.
     */
    private static ResolveInfo app(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com." + name + ".android";
        info.activityInfo.name = "com." + name + ".android.Share";
        return info;
    }

    /** The bytes the stub serves at the url. */
    private static byte[] served(String url) throws Exception {
        // Reads the whole body at the image url, so uploads can be compared byte for byte with the
        // file that was picked.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private void save(DiaryActivity diary) {
        tap(diary, R.id.save_milestone_button);
        // Every save outcome is reported by a snackbar (success, missing photo, no change, error),
        // so that is what save waits for.
        waitUntil(() -> snackbar(diary) != null);
    }

    /** Lets the clock run too (the snackbar's time, the drawing of frames) until the condition holds. */
    private void waitLonger(BooleanSupplier condition) {
        waitUntil(() -> {
            // Each poll advances the main looper's clock by 200 ms, so delayed tasks such as the
            // snackbar's end and image drawing become due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the screen restarts itself after its snackbar, and opens it again. */
    private DiaryActivity reloaded() {
        // peek leaves the started Intent queued for next to pick up.
        waitLonger(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shown(next());
    }

    private static String text(DiaryActivity diary, int id) {
        // The cast covers EditText and the date button too, since both are TextViews.
        return ((TextView) diary.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewDiaryShowsTheGuideWhoseLastPageAsksTheMomIfSheIsReady() {
        loginAs(HardcodeData.MOM_STATE);

        // A mom account gets the feminine wording of the question.
        assertEquals("Sei pronta per iniziare?", guideQuestion(openDiary()).getText().toString());
    }

    @Test
    public void theGuideAsksADadIfHeIsReady() {
        loginAs(HardcodeData.DAD_STATE);

        // A dad account gets the masculine wording.
        assertEquals("Sei pronto per iniziare?", guideQuestion(openDiary()).getText().toString());
    }

    @Test
    public void thePregnancyWeeksDiaryBarOpensTheDiaryOfThePregnancy() {
        loginAs(HardcodeData.PREGNANCY_STATE);

        // Goes through the home screen's diary bar instead of startDiary, to check that the bar's
        // Intent carries the pregnancy's id.
        screen.findViewById(R.id.diary_layout).performClick();
        DiaryActivity diary = shown(next());

        assertEquals(childId, (int) diary.mChildId);
        assertTrue(top(diary) instanceof EmptyDiaryFragment);
    }

    @Test
    public void aDiaryTheServerRefusesShowsItsError() {
        loginAs(HardcodeData.MOM_STATE);
        // Clearing the cookie makes the server refuse the diary request.
        HardcodeData.cookie = null;

        DiaryActivity diary = startDiary();

        waitUntil(() -> snackbar(diary) != null);
        assertEquals("Sessione scaduta o non valida: accedi di nuovo", snackbar(diary).getText().toString());
        // After the refusal the screen shows the session error and places no fragment.
        assertNull(top(diary));
    }

    @Test
    public void aMilestoneOpensTheFormWithItsNameFixedAndTheEntryKeepsIt() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        addEntry("Al parco");
        DiaryActivity diary = openDiary();

        // The inspiration button leads to the milestone list, which holds four rows here.
        tapTo(diary, R.id.ispirati_button, MilestonesListFragment.class);
        RecyclerView milestones = rows(diary, R.id.milestone_recycler, 4);
        assertEquals("Il primo sorriso", ((TextView) milestones.getChildAt(0).findViewById(R.id.title_milestone_text)).getText().toString());
        milestones.getChildAt(0).performClick();
        waitUntil(() -> top(diary) instanceof CaricaFotoFragment);

        EditText name = diary.findViewById(R.id.milestone_name_edit);
        assertEquals("Il primo sorriso", name.getText().toString());
        // TYPE_NULL keeps the milestone's name from being typed over.
        assertEquals(InputType.TYPE_NULL, name.getInputType());
        choosePhoto(diary, false);
        save(diary);
        // Waits for the seeded entry plus the new one before reading the milestone id.
        waitUntil(() -> entries().size() == 2);
        assertEquals(1001, (int) entries().get(0).milestone.milestoneId);
    }

    @Test
    public void anEntryAddedWithAPhotoFromTheGalleryShowsInTheDiaryWithThatPhoto() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        DiaryActivity diary = openDiary();
        // Moves to the guide's last page before tapping carica_button.
        guideQuestion(diary);
        tapTo(diary, R.id.carica_button, CaricaFotoFragment.class);

        ((EditText) diary.findViewById(R.id.milestone_name_edit)).setText("Al parco");
        ((EditText) diary.findViewById(R.id.milestone_comment_edit)).setText(COMMENT);
        File photo = choosePhoto(diary, false);
        save(diary);
        assertEquals("Momento salvato con successo", snackbar(diary).getText().toString());
        DiaryActivity reloaded = reloaded();

        View row = rows(reloaded, R.id.diary_recycler, 1).getChildAt(0);
        // The row shows the name, then a space and the date, as the edit test's full text shows.
        assertTrue(((TextView) row.findViewById(R.id.milestone_text)).getText().toString().startsWith("Al parco "));
        Diary entry = entries().get(0);
        assertEquals(COMMENT, entry.description);
        // The stored image equals the picked file byte for byte, so the upload was sent unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(entry.image));
        ImageView shown = row.findViewById(R.id.diary_image);
        // The row's image loads asynchronously, so the clock has to run before a drawable appears.
        waitLonger(() -> shown.getDrawable() != null);
    }

    @Test
    public void theAddFormKeepsSavingOffWithoutANameAndAsksForTheMissingPhoto() {
        loginAs(HardcodeData.MOM_STATE);
        DiaryActivity diary = openDiary();
        guideQuestion(diary);
        tapTo(diary, R.id.carica_button, CaricaFotoFragment.class);

        View saveButton = diary.findViewById(R.id.save_milestone_button);
        // Save is disabled while the name is empty and enabled once it is typed. The photo is only
        // checked when saving.
        assertFalse(saveButton.isEnabled());
        ((EditText) diary.findViewById(R.id.milestone_name_edit)).setText("Al parco");
        assertTrue(saveButton.isEnabled());
        save(diary);
        assertEquals("Foto mancante", snackbar(diary).getText().toString());
        assertTrue(entries().isEmpty());
    }

    /** Opens the empty diary's add form and names the entry. */
    private DiaryActivity addForm(DiaryActivity diary) {
        guideQuestion(diary);
        tapTo(diary, R.id.carica_button, CaricaFotoFragment.class);
        ((EditText) diary.findViewById(R.id.milestone_name_edit)).setText("Al parco");
        return diary;
    }

    @Test
    public void aChooserClosedWithoutAPhotoLeavesThePhotoMissing() {
        loginAs(HardcodeData.MOM_STATE);
        DiaryActivity diary = addForm(openDiary());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        tap(diary, R.id.load_photo_button);
        // A cancelled result with no data leaves the form without a photo, and the save is
        // refused.
        shadowOf(diary).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        save(diary);

        assertEquals("Foto mancante", snackbar(diary).getText().toString());
        assertTrue(entries().isEmpty());
    }

    @Test
    public void theFormShowsTheChosenPhotoAtHalfItsSize() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        DiaryActivity diary = addForm(openDiary());

        choosePhoto(diary, false);

        Drawable shown = ((ImageView) diary.findViewById(R.id.loaded_photo_image)).getDrawable();
        // The picked image is 16 pixels wide, so half size gives 8.
        assertEquals(8, ((BitmapDrawable) shown).getBitmap().getWidth());
    }

    @Test
    public void aCameraPhotoReachesTheFormRecreatedWhileTheCameraWasOpen() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        ActivityController<DiaryActivity> controller = diaryController();
        addForm(shown(controller.get()));
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app("camera"));
        tap(controller.get(), R.id.load_photo_button);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        Intent shoot = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // The file appears at the output uri before recreation, as it would while the camera is in
        // front.
        picture(MediaStoreStandIn.file(shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 0x0000ff);

        DiaryActivity recreated = controller.recreate().get();
        // The new instance gets the result with no data Intent, so it can only find the photo
        // through what the form kept across recreation.
        shadowOf(recreated).receiveResult(chooser, Activity.RESULT_OK, null);

        assertEquals(View.GONE, recreated.findViewById(R.id.load_photo_button).getVisibility());
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.loaded_photo_image).getVisibility());
    }

    @Test
    public void leavingTheFormBeforeTheUploadIsAnsweredKeepsTheDiaryOpen() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        DiaryActivity diary = addForm(openDiary());
        choosePhoto(diary, false);

        List<Throwable> crashes = crashes();
        // Clicking without idling leaves the upload unanswered when back is pressed.
        diary.findViewById(R.id.save_milestone_button).performClick();
        diary.onBackPressed();   // before the answer
        // The upload still reaches the server after the form is gone.
        waitUntil(() -> entries().size() == 1);
        // Lets the upload's answer arrive after the form has left. No crash may be recorded, and
        // the guide must be on top.
        idleFor(1000);   // the answer comes meanwhile

        assertTrue(crashes.isEmpty());
        assertTrue(top(diary) instanceof EmptyDiaryFragment);
    }

    @Test
    public void theGuideShowsItsPagesAgainAfterTheScreenIsRecreated() {
        loginAs(HardcodeData.MOM_STATE);
        ActivityController<DiaryActivity> controller = diaryController();
        guideQuestion(shown(controller.get()));

        DiaryActivity recreated = controller.recreate().get();
        // Recreation reloads the diary. The pager must be rebuilt with its pages, not left empty.
        idleFor(1000);   // the diary loads again

        assertTrue(top(recreated) instanceof EmptyDiaryFragment);
        assertTrue(((ViewPager) top(recreated).getView().findViewById(R.id.view_pager_empty_diary)).getChildCount() > 0);
    }

    @Test
    public void anEditedEntryShowsItsNewNameDateAndPhoto() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        addEntry("Al parco");
        DiaryActivity diary = openEntry();

        assertEquals("Al parco", text(diary, R.id.milestone_name_edit));
        assertEquals(COMMENT, text(diary, R.id.milestone_comment_edit));
        // The update form opens filled with the seeded entry's name, comment and date.
        assertEquals("05-06-2025", text(diary, R.id.birth_date_button));
        ((EditText) diary.findViewById(R.id.milestone_name_edit)).setText("Al mare");
        tap(diary, R.id.birth_date_button);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 is the third month. The button shows it as 03 in
        // day-month-year order.
        picker.updateDate(2025, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(diary, R.id.birth_date_button).equals("07-03-2025"));
        // The current photo must be removed before the photo button is offered again.
        tap(diary, R.id.delete_photo_button);
        File photo = choosePhoto(diary, true);
        save(diary);
        assertEquals("Ricordo aggiornato", snackbar(diary).getText().toString());

        View row = rows(reloaded(), R.id.diary_recycler, 1).getChildAt(0);
        // The row text is the new name, then a space, then the new date.
        assertEquals("Al mare 07-03-2025", ((TextView) row.findViewById(R.id.milestone_text)).getText().toString());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(entries().get(0).image));
    }

    @Test
    public void anUnchangedEntryIsNotSentAndAnEmptyCommentKeepsUpdatingOff() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        addEntry("Al parco");
        DiaryActivity diary = openEntry();

        // Saving with no field changed sends nothing and reports that nothing was modified.
        save(diary);
        assertEquals("Non è stata eseguita nessuna modifica", snackbar(diary).getText().toString());
        ((EditText) diary.findViewById(R.id.milestone_comment_edit)).setText("");
        // In the update form an empty comment disables saving.
        assertFalse(diary.findViewById(R.id.save_milestone_button).isEnabled());
    }

    @Test
    public void aDeletedEntryIsGoneAfterTheReload() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        addEntry("Al parco");
        DiaryActivity diary = openEntry();

        tap(diary, R.id.delete_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> snackbar(diary) != null);
        assertEquals("Ricordo \"Al parco\" eliminato", snackbar(diary).getText().toString());

        // After the reload the diary has no entries, so the guide is shown again.
        assertTrue(top(reloaded()) instanceof EmptyDiaryFragment);
        assertTrue(entries().isEmpty());
    }

    @Test
    public void aDeleteTheNetworkFailsShowsAnErrorAndKeepsTheEntry() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        addEntry("Al parco");
        DiaryActivity diary = openEntry();
        // The next delete request gets a 503, so the app reports its generic error and the entry
        // survives.
        answerNext("/diary/delete", 503, "{}");

        tap(diary, R.id.delete_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> snackbar(diary) != null);
        assertEquals("Si sono verificati dei problemi", snackbar(diary).getText().toString());
        assertEquals(1, entries().size());
    }

    @Test
    public void aPhotoChosenAndThenDeletedIsNotUploaded() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        addEntry("Al parco");
        // Keeps the seeded image's bytes to prove later that the stored picture is unchanged.
        byte[] seeded = served(entries().get(0).image);
        DiaryActivity diary = openEntry();

        tap(diary, R.id.delete_photo_button);
        choosePhoto(diary, false);
        // Removing the newly chosen photo again leaves only the name change to send.
        tap(diary, R.id.delete_photo_button);
        ((EditText) diary.findViewById(R.id.milestone_name_edit)).setText("Al mare");
        save(diary);
        assertEquals("Ricordo aggiornato", snackbar(diary).getText().toString());
        reloaded();
        assertArrayEquals(seeded, served(entries().get(0).image));
    }

    @Test
    public void theDiaryClosedWhileTheSavedEntrysSnackbarShowsDoesNotCrash() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        addEntry("Al parco");
        ActivityController<DiaryActivity> controller = diaryController();
        DiaryActivity diary = shown(controller.get());
        rows(diary, R.id.diary_recycler, 1).getChildAt(0).performClick();
        waitUntil(() -> top(diary) instanceof UpdatePhotoFragment);
        ((EditText) diary.findViewById(R.id.milestone_name_edit)).setText("Al mare");
        save(diary);

        // Takes the activity to destroyed while the saved-entry snackbar and its delayed reload
        // are pending. The test passes if nothing throws.
        controller.pause().stop().destroy();
    }

    /** A gallery that gives its pictures' content but no file path (no DATA column). */
    public static class PathlessStandIn extends MediaStoreStandIn {
        /**
         * With no DATA column and no rows, the query yields no file path. openFile still serves
         * the picture's bytes.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
        }
    }

    @Test
    public void aGalleryPictureWithoutAFilePathIsShownInTheForm() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        addEntry("Al parco");
        DiaryActivity diary = openEntry();
        tap(diary, R.id.delete_photo_button);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under the photos authority, so the picked uri reaches this provider and not
        // the media one.
        Robolectric.setupContentProvider(PathlessStandIn.class, "photos");
        tap(diary, R.id.load_photo_button);

        Uri picture = Uri.parse("content://photos/pathless.jpg");
        // file maps by the last segment whatever the authority, so pathless.jpg is written at the
        // storage root that openFile reads.
        picture(MediaStoreStandIn.file(picture), 0xff0000);
        shadowOf(diary).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        waitUntil(() -> diary.findViewById(R.id.load_photo_button).getVisibility() == View.GONE);
    }

    @Test
    public void theDiaryPdfAndAnEntryAreSharedThroughTheirIntents() throws Exception {
        loginAs(HardcodeData.MOM_STATE);
        addEntry("Al parco");
        String image = entries().get(0).image;
        DiaryActivity diary = openDiary();

        tap(diary, R.id.show_pdf_button);
        Intent pdf = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The PDF opens as a VIEW Intent on a url built from the user's id and the child's id.
        assertEquals("http://app-server.example/printpdf?user_id=" + app().mUser.userId + "&child_id=" + childId, pdf.getDataString());

        rows(diary, R.id.diary_recycler, 1).getChildAt(0).performClick();
        waitUntil(() -> top(diary) instanceof UpdatePhotoFragment);
        tap(diary, R.id.facebook_button);
        // With no app registered, the first share button opens a web sharer url with the entry's
        // image url appended.
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + image, shadowOf(app()).getNextStartedActivity().getDataString());

        tap(diary, R.id.twitter_button);
        waitUntil(() -> snackbar(diary) != null);
        // With no app resolving a text/plain SEND, nothing is started and a snackbar explains it.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("Non hai installato Twitter sul tuo device", snackbar(diary).getText().toString());
        // Once an app resolves, the second tap targets that app's package.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app("twitter"));
        tap(diary, R.id.twitter_button);
        Intent tweet = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.twitter.android", tweet.getPackage());
        assertEquals("Al parco di Leo", tweet.getStringExtra(Intent.EXTRA_TITLE));

        tap(diary, R.id.mail_button);
        Intent mail = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("image/jpeg", mail.getType());
        // The mail Intent attaches the image uri as the stream, with text starting with the date
        // and the title.
        assertEquals(Uri.parse(image), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("05-06-2025 Al parco di Leo. "));
    }

    @Test
    public void aPregnancysEntryIsSharedUnderThePregnancysNameInAllThreeWays() throws Exception {
        loginAs(HardcodeData.PREGNANCY_STATE);
        addEntry("Prima ecografia");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Both apps resolve a text/plain SEND here, so the first two buttons send Intents with a
        // title instead of a url.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(send, app("facebook.katana"));
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(send, app("twitter"));
        screen.findViewById(R.id.diary_layout).performClick();
        DiaryActivity diary = shown(next());
        rows(diary, R.id.diary_recycler, 1).getChildAt(0).performClick();
        waitUntil(() -> top(diary) instanceof UpdatePhotoFragment);

        tap(diary, R.id.facebook_button);
        assertEquals("Prima ecografia di Leo", shadowOf(app()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));
        tap(diary, R.id.twitter_button);
        assertEquals("Prima ecografia di Leo", shadowOf(app()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));
        tap(diary, R.id.mail_button);
        String text = shadowOf(app()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // All three ways use the entry's title followed by the pregnancy's name.
        assertTrue(text, text.startsWith("05-06-2025 Prima ecografia di Leo. "));
    }
}
