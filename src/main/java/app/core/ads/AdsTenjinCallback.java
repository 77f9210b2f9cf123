package app.core.ads;

import app.ads.AdsConfig;
import app.attribution.AttributionState;
import app.util.Logger2;

/**
 * Run by AttributionListener when Tenjin reports a non-organic ad network.
 */
public class AdsTenjinCallback implements Runnable {
    public final AdsConfig adsConfig;

    public AdsTenjinCallback(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    @Override
    public void run() {
        Logger2.info(AdsConfig.TAG, "non-organic user from " + AttributionState.Holder.state.adNetwork
                + ", " + (System.currentTimeMillis() - this.adsConfig.initTime) + " ms after ads init");
    }
}
