// Stand-in for the Pangle SDK's PAGInterstitialAdInteractionListener (ad service, not served here): only the members
// the project calls (the real one inherits them from PAGAdInteractionListener).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
