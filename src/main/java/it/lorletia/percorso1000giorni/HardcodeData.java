/*
 * Holds constants shared across the app: string keys for preferences and intent extras, drawer
 * variant names, numeric state codes, the backend base URL, an email regex and font cache keys.
 * The static cookie is the only mutable piece, written through setCookie and read through
 * getCookie by every caller in the process.
 */
package it.lorletia.percorso1000giorni;

import java.util.regex.Pattern;

public class HardcodeData {
    /**
     * Static and non-final, so all classes see one value; it is null until setCookie runs.
     */
    public static String cookie;

    public static final String COOKIE_HEADER = "cookie";
    public static final String CHILD_ID = "CHILD_ID";

    public static final String TIMESTAMP_TRIAL_PREF = "timestamp_trial";
    public static final String COOKIES_PREF = "cookies_pref";
    public static final String PREGNANCY_LIST_PREF = "pregnancy_list";
    public static final String CHILDREN_LIST_PREF = "children_list";
    public static final String USER_PREF = "user";
    public static final String TRIAL_PREF = "trial";
    public static final String AUTO_LOGIN_PREF = "autologin";
    public static final String MY_PREFS_FILENAME = "lorletia_prefs";

    public static final String DRAWER_WITH_MENU = "DRAWER_WITH_MENU";
    public static final String DRAWER_WITHOUT_MENU = "DRAWER_WITHOUT_MENU";
    public static final String DRAWER_PREGNANCY = "DRAWER_PREGNANCY";
    public static final String DRAWER_TRIAL_WITH_MENU = "DRAWER_TRIAL_WITH_MENU";
    public static final String DRAWER_TRIAL_WITHOUT_MENU = "DRAWER_TRIAL_WITHOUT_MENU";

    public static final String RECIPE_NO_FILTERS = "";

    /**
     * Five distinct boxed codes, 1 to 5; compare them with equals.
     */
    public static final Integer PREGNANCY_STATE = 1;
    public static final Integer MOM_STATE = 2;
    public static final Integer DAD_STATE = 3;
    public static final Integer MALE_CHILD = 4;
    public static final Integer FEMALE_CHILD = 5;

    /**
     * The backend's base URL. The system property lorletia.backend points it elsewhere (the stub
     * in stubs/ on this machine); this address is the default.
     */
    public static final String URL_STAGING = System.getProperty("lorletia.backend", "https://www.services-host.example/app-services");

    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    );

    /**
     * LorletiaApplication stores the loaded Typefaces in its font cache under these keys, so
     * readers must use the same constants.
     */
    public static final String MISO_FONT = "miso";
    public static final String MISO_BOLD_FONT = "misoBold";
    public static final String EAGLE_BOLD_FONT = "eagleBold";

    public static String getCookie() {
        return cookie;
    }

    /**
     * Replaces the value for every caller; LorletiaApplication.cookies is a separate field and is
     * not changed.
     */
    public static void setCookie(String cookie) {
        HardcodeData.cookie = cookie;
    }

}
