package app.ads;

import app.ads2.BannerAd;
import app.util.Logger2;

/**
 * A GameClientApi call, run on the main thread on the loaded ad platform.
 */
public abstract class PlatformTask implements Runnable {

    @Override
    public final void run() {
        BannerAd platform = AdsConfig.Holder.INSTANCE.platform;
        if (platform == null) {
            Logger2.warn(AdsConfig.TAG, getClass().getSimpleName() + ": no ad platform");
            return;
        }
        run(platform);
    }

    public abstract void run(BannerAd platform);
}
