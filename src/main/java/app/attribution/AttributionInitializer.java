/*
 * Fills the shared AttributionState before attribution results arrive: the API key, the store type
 * chosen by build flavor, and the last known ad network. The network is read from the in-memory
 * cache first and from SharedPreferences on a miss. Non-global builds also start UmengTools.
 */
package app.attribution;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PrefsCache;

import com.dordevex.analytics.tools.cn.UmengTools;
import com.tenjin.android.TenjinSDK;

import app.util.Logger2;

import java.util.HashMap;

public class AttributionInitializer {
    public AttributionInitializer() {
        super();
    }

    public static void initialize(final Context context) {
        AttributionState state = AttributionState.Holder.state;

        state.apiKey = Logger2.getConfigValue(context, "tenjin_api_key");
        if(Logger2.isGlobalBuild(context)) {
            state.storeType = TenjinSDK.AppStoreType.googleplay;
        }
        else {
            state.storeType = TenjinSDK.AppStoreType.other;
        }

        HashMap<String, String> cache = PrefsCache.cache;
        String adNetwork = cache.get("ad_network");
        if(adNetwork == null){
            SharedPreferences preferences = PrefsCache.preferences;
            if(preferences == null) {
                Logger2.warn("CacheUtil", "getSharedValue error, sp not init");
                adNetwork = null;
            }
            else {
                adNetwork = preferences.getString("ad_network", null);
            }
            // The result is cached even when null; HashMap.get returns null for both a null value
            // and a missing key, so a null entry is looked up again on the next call.
            cache.put("ad_network", adNetwork);
        }
        state.adNetwork = adNetwork;

        Logger2.debug("TenjinTools", "adNetwork:" + state.adNetwork);
        // With no stored network, organic keeps its default of true.
        if(state.adNetwork != null) {
            state.organic = "organic".equalsIgnoreCase(state.adNetwork);
        }

        if(!Logger2.isGlobalBuild(context)) {
            UmengTools.getInstance().init(context);
        }
    }
}
