// Stand-in for SafeDK's logger (ad-monitoring SDK, not served here): only the members the project calls.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    private Logger() {
    }

    public static void d(String msg) {
        Log.d("SafeDK", msg);
    }
}
