// Stand-in for the Pangle SDK's PAGInterstitialAdLoadListener (ad service, not served here): only the members the
// project calls (the real one inherits onAdLoaded from PAGLoadListener and onError from PAGErrorListener).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onAdLoaded(PAGInterstitialAd ad);

    void onError(int code, String message);
}
