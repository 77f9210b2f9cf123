// Stand-in for the AppLovin SDK's AppLovinSdk (ad service, not served here): only the members the project calls.
// initializeSdk keeps the listener and, when `autoComplete` is set (the default), completes it on the main looper as
// the SDK does once it is up; with `autoComplete` off a test completes it with complete().
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public static AppLovinSdk instance;
    public static boolean autoComplete = true;
    public static SdkInitializationListener initListener;
    public static int initializeCount;

    public String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        initializeCount++;
        initListener = listener;
        if (autoComplete) {
            new Handler(Looper.getMainLooper()).post(AppLovinSdk::complete);
        }
    }

    public static void complete() {
        if (initListener != null) {
            initListener.onSdkInitialized(new AppLovinSdkConfiguration());
        }
    }
}
