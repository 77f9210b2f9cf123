// Stand-in for the Tenjin SDK (attribution service, not served here): only the members the project calls.
// Its "server" holds the ad network for this device: the system property tenjin.ad_network, which the one who
// runs the app sets; none set, the answer has no ad_network. The answer is delivered synchronously, on the
// calling thread, inside getAttributionInfo.
package com.tenjin.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TenjinSDK {

    public enum AppStoreType {
        googleplay,
        other
    }

    /** The one instance, made by the first getInstance; a test may set it to null to start over. */
    public static TenjinSDK instance;

    public String apiKey;
    public AppStoreType appStore;
    public int connectCount;
    public int attributionRequestCount;
    /** The last answer handed to a callback. */
    public Map<String, String> lastAttribution;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK(apiKey);
        }
        return instance;
    }

    public void setAppStore(AppStoreType appStore) {
        this.appStore = appStore;
    }

    public void connect() {
        connectCount++;
    }

    public void getAttributionInfo(AttributionInfoCallback callback) {
        attributionRequestCount++;
        Map<String, String> data = new HashMap<>();
        String adNetwork = System.getProperty("tenjin.ad_network");
        if (adNetwork != null) {
            data.put("ad_network", adNetwork);
        }
        lastAttribution = data;
        callback.onSuccess(data);
    }
}
