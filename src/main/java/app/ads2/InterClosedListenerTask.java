/*
 * Runnable that first tells the game client an interstitial was closed, then asks the listener's
 * enclosing ads object to load the next interstitial.
 */
package app.ads2;

import com.dordevex.advertisement.GameClientApi;

public final class InterClosedListenerTask implements Runnable {
    public final IronSourceAds.InterstitialListener2 listener;

    public InterClosedListenerTask(IronSourceAds.InterstitialListener2 interstitialListener2) {
        this.listener = interstitialListener2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GameClientApi.onInterClosed();
        this.listener.outer().loadInterstitial();
    }
}
