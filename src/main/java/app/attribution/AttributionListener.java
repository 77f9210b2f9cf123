/*
 * Receives attribution results, updates the shared AttributionState, runs registered callbacks for
 * non-organic installs, and saves the ad network to both the in-memory cache and SharedPreferences
 * so the next AttributionInitializer run starts from it.
 */
package app.attribution;

import android.content.SharedPreferences;

import app.prefs.PrefsCache;

import com.tenjin.android.AttributionInfoCallback;

import app.util.Logger2;

import java.util.Map;

public final class AttributionListener implements AttributionInfoCallback {

    public final AttributionState state;

    public AttributionListener(final AttributionState state) {
        super();
        this.state = state;
    }

    @Override
    public final void onSuccess(final Map map) {
        final String key = "ad_network";
        // A result without this key leaves state and storage untouched.
        if(!map.containsKey(key)) {
            return;
        }

        String recvAdNetwork = (String)map.get(key);
        state.adNetwork = recvAdNetwork;
        // Case is ignored, so "Organic" counts as organic; a null value counts as non-organic.
        state.organic = "organic".equalsIgnoreCase(recvAdNetwork);

        if(!state.organic) {
            // The try wraps the whole loop, so one throwing callback skips every callback after
            // it.
            try {
                for(Runnable callback : state.callbacks) {
                    callback.run();
                }
            }
            catch(Exception attribEx) {
                attribEx.printStackTrace();
                Logger2.error("TenjinTools", attribEx.getMessage());
            }
        }

        Logger2.info("TenjinTools", "adNetwork:" + state.adNetwork);
        String adNetwork = state.adNetwork;
        PrefsCache.cache.put(key, adNetwork);
        SharedPreferences preferences = PrefsCache.preferences;
        if(preferences == null) {
            Logger2.warn("CacheUtil", "getSharedValue error, sp not init");
        }
        else {
            // commit writes synchronously on the calling thread.
            preferences.edit().putString(key, adNetwork).commit();
        }
    }
}
