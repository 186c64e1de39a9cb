/*
 * A lazily created singleton with no fields of its own; it reads and clears AppPrefs and resets
 * ApiConfig.authToken.
 */
package app.ui.helpers;

/** The member's session: how they signed in, and signing out. */
public class SessionManager {

    public static final String LOGIN_TYPE = "LOGIN_TYPE";

    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public String getLoginType() {
        // Returns an empty string when no login type has been stored, including after signOut.
        return AppPrefs.getInstance().getString(LOGIN_TYPE, "");
    }

    /** Ends the session: the stored member is forgotten and the app key is sent again on the next sign-in. */
    public void signOut(String appKey) {
        // clear wipes every stored preference, so tip and prompt flags reset along with the
        // member's data. The token is then set to the given key.
        AppPrefs.getInstance().clear();
        ApiConfig.authToken = appKey;
    }
}
