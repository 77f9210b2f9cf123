/*
 * Runnable that asks the IronSource SDK to load a banner into the layout reached through the
 * banner listener's enclosing ads object.
 */
package app.ads2;

import com.ironsource.mediationsdk.IronSource;

public final class BannerLoadTask implements Runnable {
    public final IronSourceAds.BannerListener listener;

    public BannerLoadTask(IronSourceAds.BannerListener bannerListener) {
        this.listener = bannerListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IronSource.loadBanner(this.listener.outer().bannerLayout);
    }
}
