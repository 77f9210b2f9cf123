// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (ad service, not served here): only the members the project calls.
// Keeps its listener, counts loads and shows; isReady() is the public `ready` flag, which a show uses up.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    public final String adUnitId;
    public MaxAdListener listener;
    public int loadCount;
    public int showCount;
    public boolean ready;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadCount++;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showCount++;
        ready = false;
    }
}
