package app.ads;

import app.ads2.BannerAd;

/**
 * The ad state of the process: the platform MainActivity loads, and the inter banner controller UnityApp makes.
 */
public class AdsConfig {
    public static final String TAG = AdsConfig.class.getSimpleName();

    public static class Holder {
        public static final AdsConfig INSTANCE = new AdsConfig();
    }

    public BannerAd platform;
    public AdController adController;
    public long initTime;
    public long lastInterClosedTime;

    public boolean isInterAvailable() {
        return platform != null && platform.canShow();
    }

    public boolean isRewardAvailable() {
        return platform != null && platform.isAvailable();
    }
}
