// Stand-in for the GameAnalytics SDK (analytics service, not served here): only the members the project calls.
// It records what it was started with.
package com.gameanalytics.sdk;

import android.app.Activity;

public class GameAnalytics {

    public static boolean autoDetectAppVersion;
    public static boolean initialized;
    public static int initializeCount;
    public static String gameKey;
    public static String secretKey;

    private GameAnalytics() {
    }

    public static void configureAutoDetectAppVersion(boolean flag) {
        autoDetectAppVersion = flag;
    }

    public static void initialize(Activity activity, String gameKey, String secretKey) {
        GameAnalytics.gameKey = gameKey;
        GameAnalytics.secretKey = secretKey;
        initializeCount++;
        initialized = true;
    }
}
