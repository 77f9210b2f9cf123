// Stand-in for the AppLovin MAX SDK's MaxRewardedInterstitialAd (ad service, not served here): only the members the
// project calls. Keeps its listener, counts loads and shows; isReady() is the public `ready` flag, which a show uses up.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedInterstitialAd {
    public final String adUnitId;
    public MaxRewardedAdListener listener;
    public int loadCount;
    public int showCount;
    public boolean ready;

    public MaxRewardedInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxRewardedAdListener listener) {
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
