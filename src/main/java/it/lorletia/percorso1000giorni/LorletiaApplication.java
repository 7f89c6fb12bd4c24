/*
 * Keeps process-wide state in public fields reached through the Application instance: the user,
 * the child and pregnancy lists, cookies, and the shopping and recipe-filter selections. The
 * application context and a font cache are static. onCreate must run before anything reads the
 * statics; it stores the context and loads three typefaces into the cache under HardcodeData's
 * font keys, which activities then fetch by key. Getters return the live objects, so a caller that
 * modifies a returned list or map changes the shared state directly.
 */
package it.lorletia.percorso1000giorni;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.LruCache;

import it.lorletia.percorso1000giorni.models.Child;
import it.lorletia.percorso1000giorni.models.Term;
import it.lorletia.percorso1000giorni.models.UserLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds application-wide data.
 */
public class LorletiaApplication extends Application {

    /**
     * Set in onCreate and null before it; it refers to the application object, which lives as long
     * as the process.
     */
    private static Context mContext;
    /**
     * Both lists start empty rather than null, but the setters accept any replacement, including
     * null.
     */
    public List<Child> mChildList = new ArrayList<>();
    public List<Child> mPregnancyList = new ArrayList<>();
    /**
     * Null until set; AcquistaProdottiActivity reads its email when it builds the shop cart link.
     */
    public UserLogin mUser;
    /**
     * Kept apart from HardcodeData.cookie; no code here copies one into the other.
     */
    public String cookies;
    public boolean isAfterFirstLaunch;
    public HashMap<String, String> newShoppingListCustomItemMap = new HashMap<>();
    public Term selectedTerm;
    public List<Term> recipeFiltersList = new ArrayList<>();
    /**
     * Public and static, so setFontCache or a direct assignment can replace it and discard the
     * fonts loaded in onCreate.
     */
    public static LruCache<String, Typeface> fontCache;

    public static LruCache<String, Typeface> getFontCache() {
        return fontCache;
    }

    public static void setFontCache(LruCache<String, Typeface> fontCache) {
        LorletiaApplication.fontCache = fontCache;
    }

    public List<Child> getMChildList() {
        return mChildList;
    }

    public void setMChildList(List<Child> mChildList) {
        this.mChildList = mChildList;
    }

    public List<Child> getMPregnancyList() {
        return mPregnancyList;
    }

    public void setMPregnancyList(List<Child> mPregnancyList) {
        this.mPregnancyList = mPregnancyList;
    }

    public UserLogin getMUser() {
        return mUser;
    }

    public void setMUser(UserLogin mUser) {
        this.mUser = mUser;
    }

    public String getCookies() {
        return cookies;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public boolean isAfterFirstLaunch() {
        return isAfterFirstLaunch;
    }

    public void setAfterFirstLaunch(boolean isAfterFirstLaunch) {
        this.isAfterFirstLaunch = isAfterFirstLaunch;
    }

    public HashMap<String, String> getNewShoppingListCustomItemMap() {
        return newShoppingListCustomItemMap;
    }

    public void setNewShoppingListCustomItemMap(HashMap<String, String> newShoppingListCustomItemMap) {
        this.newShoppingListCustomItemMap = newShoppingListCustomItemMap;
    }

    public Term getSelectedTerm() {
        return selectedTerm;
    }

    public void setSelectedTerm(Term selectedTerm) {
        this.selectedTerm = selectedTerm;
    }

    public List<Term> getRecipeFiltersList() {
        return recipeFiltersList;
    }

    public void setRecipeFiltersList(List<Term> recipeFiltersList) {
        this.recipeFiltersList = recipeFiltersList;
    }

    @Override
    public void onCreate() {
        // The theme is applied before super.onCreate, so it is in place before any activity is
        // created.
        setTheme(R.style.AppTheme);

        super.onCreate();

        mContext = this;

        // Each font is read from the assets once at startup, so views reuse one Typeface instead
        // of loading the file again.
        Typeface eagleBold = Typeface.createFromAsset(getAssets(), "fonts/eagle-bold.ttf");
        Typeface miso = Typeface.createFromAsset(getAssets(), "fonts/miso.otf");
        Typeface misoBold = Typeface.createFromAsset(getAssets(), "fonts/miso-bold.ttf");

        // Creates font cache
        fontCache = new LruCache<>(1000);

        // stores fonts to Cache
        fontCache.put(HardcodeData.EAGLE_BOLD_FONT, eagleBold);
        // LruCache's default sizeOf counts each entry as 1, so a capacity of 1000 keeps all three
        // fonts without eviction.
        fontCache.put(HardcodeData.MISO_FONT, miso);
        fontCache.put(HardcodeData.MISO_BOLD_FONT, misoBold);

    }

    /**
     * Static access for code that has no Context of its own; returns null if called before
     * onCreate.
     */
    public static Context getContext() {
        return mContext;
    }
}
