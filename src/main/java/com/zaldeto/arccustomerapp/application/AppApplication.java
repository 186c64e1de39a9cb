/*
 * The Application subclass, whose onCreate fills the static fields the rest of the app reads
 * directly. These are the application context AppPrefs depends on, the package name, and the first
 * API token. The other static flags hold the app's modes, the gym's enabled features and the
 * member's gym state. They live only in memory, so they return to their initial values whenever
 * the process restarts.
 */
package com.zaldeto.arccustomerapp.application;

import android.app.Application;
import android.content.Context;

import com.ydl.takecharge.R;

import java.util.Date;

import app.ui.helpers.ApiConfig;

/** The app's Application: holds the app-wide state that the screens share. */
public class AppApplication extends Application {

    /**
     * Set in onCreate before any activity starts; AppPrefs.getInstance builds its preferences from
     * it and compares against it by identity.
     */
    public static Context appContext;
    public static String appId;
    public static String freeTrialPackageName;

    // modes of the app
    public static boolean brandedApp;
    public static boolean isFreeVersion;
    public static boolean isNutritionOnlyMode;
    public static boolean isWorkoutOnlyMode;
    public static boolean isLimitedMode;
    public static boolean isBasicMode;
    public static boolean hasMembership;
    public static boolean sdkLoginEnabled;
    public static boolean secureScreenEnabled;
    public static boolean isOtMeasurement;
    public static boolean showAboutUs;
    public static boolean showAboutUsInstead;
    public static boolean hideMembershipOption;
    public static boolean hideBlogs;
    public static boolean useDarkNotificationBackground;
    public static boolean fitnessToolsOpensCalorieGoal;
    public static boolean j0;
    public static boolean k0;
    public static boolean l0;

    // features the gym offers
    public static boolean isTrafficEnabled = true;
    /**
     * Every feature flag starts true, so a feature counts as on until something sets it false.
     */
    public static boolean isOffersEnabled = true;
    public static boolean isDietEnabled = true;
    public static boolean isCardioEnabled = true;
    public static boolean isWorkoutPlanEnabled = true;
    public static boolean isWorkoutAnalysisEnabled = true;
    public static boolean isPhysiotherapyEnabled = true;
    public static boolean isAutoCheckinEnabled = true;

    // the member's gym state
    public static boolean isFCOpen;
    /**
     * Gym state starts empty: not checked in, empty ids and feedback, and a null checkInDate.
     */
    public static boolean isCheckedIn;
    public static String checkedInId = "";
    public static Date checkInDate;
    public static boolean isWorkoutInProgress;
    public static boolean showCheckoutFeedback;
    public static String checkoutFeedback = "";
    public static String sessionRecorded = "";
    public static String trainerId = "";
    public static String categoryId = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context outlives every activity, so holding it in a static field doesn't
        // keep any screen alive.
        appContext = getApplicationContext();
        appId = getPackageName();
        freeTrialPackageName = "";
        // The token starts as the YDL_API_KEY string resource; SessionManager.signOut sets it back
        // to a given key in the same way.
        ApiConfig.authToken = getString(R.string.YDL_API_KEY);
    }
}
