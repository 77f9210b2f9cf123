/*
 * Runnable that tells the game client an interstitial was closed and then asks the held ads object
 * to load another.
 */
package app.ads2;

import com.dordevex.advertisement.GameClientApi;

public final class InterClosedTask implements Runnable {
    public final IronSourceAds ads;

    public InterClosedTask(IronSourceAds ironSourceAds) {
        this.ads = ironSourceAds;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GameClientApi.onInterClosed();
        this.ads.loadInterstitial();
    }
}
