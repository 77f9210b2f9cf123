// Stand-in for the AppLovin MAX SDK's MaxRewardedInterstitialAd (ad service, not served here): only the members the
// project calls. Loads and shows as the interstitial stand-in does; its listener also hears of the reward.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedInterstitialAd extends MaxInterstitialAd {

    public MaxRewardedInterstitialAd(String adUnitId, Context context) {
        super(adUnitId, context);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }
}
