/*
 * Runnable that calls the shared ad controller's setBannerVisible with false for the banner layout
 * reached through the listener's enclosing ads object.
 */
package app.ads2;

import app.ads.AdsConfig;

public final class BannerRetryTask implements Runnable {
    public final IronSourceAds.BannerListener listener;

    public BannerRetryTask(IronSourceAds.BannerListener bannerListener) {
        this.listener = bannerListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdsConfig.Holder.INSTANCE.adController.setBannerVisible(false, this.listener.outer().bannerLayout);
    }
}
