/*
 * Runnable that zeroes the stored interstitial revenue before telling the game client that an
 * interstitial was shown.
 */
package app.ads2;

import com.dordevex.advertisement.GameClientApi;

public final class InterShowedTask implements Runnable {
    public final IronSourceAds ads;

    public InterShowedTask(IronSourceAds ironSourceAds) {
        this.ads = ironSourceAds;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.ads.interstitialRevenue = 0.0;
        GameClientApi.onInterShowed();
    }
}
