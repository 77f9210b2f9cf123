/*
 * Runnable that reports a failed interstitial show to the game client, resets the stored
 * interstitial revenue to zero, and requests a new load.
 */
package app.ads2;

import com.dordevex.advertisement.GameClientApi;

public final class InterShowFailedTask implements Runnable {
    public final IronSourceAds ads;

    public InterShowFailedTask(IronSourceAds ironSourceAds) {
        this.ads = ironSourceAds;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GameClientApi.onInterShowFailed();
        this.ads.interstitialRevenue = 0.0;
        this.ads.loadInterstitial();
    }
}
