// Stand-in for the ironSource SDK's IronSource entry point (ad service, not served here): only the calls the project
// makes. Nothing is fetched or shown and no callback is fired by itself: a test sets the ready flags, reads what was
// asked, and fires events through the listeners kept here.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.ArrayList;
import java.util.List;

public class IronSource {
    // State a test sets.
    public static boolean interstitialReady;
    public static boolean rewardedVideoAvailable;

    // What was asked.
    public static Activity initActivity;
    public static String initAppKey;
    public static InitializationListener initListener;
    public static LevelPlayInterstitialListener interstitialListener;
    public static LevelPlayRewardedVideoListener rewardedVideoListener;
    public static final List<ImpressionDataListener> impressionDataListeners = new ArrayList<>();
    public static final List<IronSourceBannerLayout> createdBanners = new ArrayList<>();
    public static IronSourceBannerLayout lastLoadedBanner;
    public static int loadBannerCount;
    public static int loadInterstitialCount;
    public static int interstitialShowCount;
    public static int rewardedVideoShowCount;
    public static Activity pausedActivity;
    public static Activity resumedActivity;

    private IronSource() {
    }

    /** Clears all of the above (for a test to start from nothing). */
    public static void reset() {
        interstitialReady = false;
        rewardedVideoAvailable = false;
        initActivity = null;
        initAppKey = null;
        initListener = null;
        interstitialListener = null;
        rewardedVideoListener = null;
        impressionDataListeners.clear();
        createdBanners.clear();
        lastLoadedBanner = null;
        loadBannerCount = 0;
        loadInterstitialCount = 0;
        interstitialShowCount = 0;
        rewardedVideoShowCount = 0;
        pausedActivity = null;
        resumedActivity = null;
    }

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        initActivity = activity;
        initAppKey = appKey;
        initListener = listener;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionDataListeners.add(listener);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        IronSourceBannerLayout banner = new IronSourceBannerLayout(activity, size);
        createdBanners.add(banner);
        return banner;
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        lastLoadedBanner = banner;
        loadBannerCount++;
    }

    public static void loadInterstitial() {
        loadInterstitialCount++;
    }

    /**
     * Returns only the flag a test sets: in this stub loadInterstitial never sets it and
     * showInterstitial never clears it, whereas in ironSource a loaded ad makes it true and a
     * shown interstitial is used up until loaded again.
     */
    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        interstitialShowCount++;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        rewardedVideoShowCount++;
    }

    /**
     * Only remembers the activity in this stub; ironSource passes the pause on to its mediated ad
     * networks, and onResume likewise.
     */
    public static void onPause(Activity activity) {
        pausedActivity = activity;
    }

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }
}
