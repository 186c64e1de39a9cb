/*
 * Wraps one private SharedPreferences file named app_prefs, alongside the key names used across
 * the app. getInstance builds a new wrapper whenever AppApplication.appContext is no longer the
 * context the current one holds. Writes use apply, which returns before the disk write finishes.
 * Reads in the same process see the new value at once.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldeto.arccustomerapp.application.AppApplication;

/** The app's stored preferences. */
public class AppPrefs {

    /**
     * These strings are the keys actually stored on the device, so renaming a value here leaves
     * existing data under the old key.
     */
    public static final String USER_ID = "USER_ID";
    public static final String CUSTOMER_USER_ID = "CUSTOMER_USER_ID";
    public static final String PROFILE_IMAGE = "PROFILE_IMAGE";
    public static final String USER_NAME = "USER_NAME";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String IS_PERSONALIZED = "IS_PERSONALIZED";
    public static final String HOME_VISITED = "HOME_VISITED";
    public static final String HOME_PROMPT_SHOWN = "HOME_PROMPT_SHOWN";
    public static final String WORKOUTS_PROMPT_SHOWN = "WORKOUTS_PROMPT_SHOWN";
    public static final String TRAFFIC_PROMPT_SHOWN = "TRAFFIC_PROMPT_SHOWN";
    public static final String fitnessEnabled = "fitnessEnabled";
    public static final String tipQuickActionsShown = "tipQuickActionsShown";
    public static final String tipGymBusyShown = "tipGymBusyShown";
    public static final String tipStepsShown = "tipStepsShown";
    public static final String tipMeterShown = "tipMeterShown";
    public static final String tipCheckInShown = "tipCheckInShown";

    private static AppPrefs instance;
    private final Context context;
    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** The preferences of the running application (made anew when the application is). */
    public static synchronized AppPrefs getInstance() {
        // The contexts are compared by identity: no instance yet, or a different appContext, gives
        // a fresh wrapper. If appContext is still null, the constructor throws.
        if (instance == null || instance.context != AppApplication.appContext) {
            instance = new AppPrefs(AppApplication.appContext);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes asynchronously; there is no result to check, and a failed disk write isn't
        // reported here.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        // Removes every key in app_prefs, login data and tip or prompt flags alike, in one
        // asynchronous commit.
        prefs.edit().clear().apply();
    }
}
