/*
 * Static, process-wide, mutable holders for the backend address and for the token and campaign
 * values that API calls read.
 */
package app.ui.helpers;

import android.content.Context;

import com.ydl.takecharge.R;

/** Where the backend is and the credentials sent with every call. */
public class ApiConfig {

    public static String authToken = "";
    public static String campaignId = "";
    public static final String TERMS_URL = "https://www.ydl.com/terms";

    private static String baseUrl;

    /** The backend's base URL: the api_base_url setting unless set in code. */
    public static String getBaseUrl(Context context) {
        // A URL set through setBaseUrl takes precedence; setting null again falls back to the
        // api_base_url resource.
        return baseUrl != null ? baseUrl : context.getString(R.string.api_base_url);
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
