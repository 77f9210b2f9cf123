// Stand-in for the Pangle SDK's PAGInterstitialAd (ad service, not served here): only the members the project calls.
// No network: loadAd answers at once from the public static state below, which a test sets; each ad records its
// shows, and a test closes a shown ad through its interactionListener (onAdDismissed), as the user would.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PAGInterstitialAd {
    /** What the next load answers: null means an ad with nextEcpm, otherwise onError(nextLoadErrorCode, nextLoadError). */
    public static String nextLoadError = null;
    public static int nextLoadErrorCode = 0;
    /** The eCPM (revenue per mille) the next loaded ad reports as "price" in getMediaExtraInfo(). */
    public static double nextEcpm = 0;
    /** The placement id of every load, in order. */
    public static final List<String> loadCalls = new ArrayList<>();
    /** Every ad a load has handed out, in order. */
    public static final List<PAGInterstitialAd> loadedAds = new ArrayList<>();

    public final double ecpm;
    public PAGInterstitialAdInteractionListener interactionListener;
    /** The activities this ad was shown on, in order. */
    public final List<Activity> shownOn = new ArrayList<>();

    PAGInterstitialAd(double ecpm) {
        this.ecpm = ecpm;
    }

    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        loadCalls.add(placementId);
        if (nextLoadError != null) {
            listener.onError(nextLoadErrorCode, nextLoadError);
            return;
        }
        PAGInterstitialAd ad = new PAGInterstitialAd(nextEcpm);
        loadedAds.add(ad);
        listener.onAdLoaded(ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("price", ecpm);
        return info;
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void show(Activity activity) {
        shownOn.add(activity);
        if (interactionListener != null) interactionListener.onAdShowed();
    }
}
