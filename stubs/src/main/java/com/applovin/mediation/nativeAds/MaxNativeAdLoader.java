// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader (ad service, not served here): only the members the project
// calls. Keeps its listener, counts loads and records the ads it was asked to destroy.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;

import java.util.ArrayList;
import java.util.List;

public class MaxNativeAdLoader {
    public final String adUnitId;
    public MaxNativeAdListener listener;
    public int loadCount;
    public final List<MaxAd> destroyed = new ArrayList<>();

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadCount++;
    }

    public void destroy(MaxAd ad) {
        destroyed.add(ad);
    }
}
