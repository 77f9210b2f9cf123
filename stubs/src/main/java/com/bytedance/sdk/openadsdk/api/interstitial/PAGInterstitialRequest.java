// Stand-in for the Pangle SDK's PAGInterstitialRequest (ad service, not served here): only the members the project calls.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
    public PAGInterstitialRequest() {
    }
}
