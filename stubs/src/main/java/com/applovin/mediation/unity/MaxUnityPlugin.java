// Stand-in for the AppLovin MAX Unity plugin's MaxUnityPlugin (ad service, not served here): only the members the
// project calls. Records the SDK and configuration it is handed and each reward JSON sent to the game.
package com.applovin.mediation.unity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MaxUnityPlugin {
    public static AppLovinSdk sdk;
    public static AppLovinSdkConfiguration configuration;
    public static final List<String> sentRewardJson = new ArrayList<>();

    public static void setAppLovinSdk(AppLovinSdk appLovinSdk) {
        sdk = appLovinSdk;
    }

    public static void initializeComplete(AppLovinSdkConfiguration sdkConfiguration) {
        configuration = sdkConfiguration;
    }

    public static void sendRewardJson(String json) {
        sentRewardJson.add(json);
    }
}
