/*
 * Runnable posted after SDK initialization completes; it logs under the ads object's tag and then
 * calls that object's start method.
 */
package app.ads2;

import static app.unity.XorUtil.xor;

import app.util.Logger2;

public final class InterInitTask implements Runnable {
    public final IronSourceAds ads;

    public InterInitTask(IronSourceAds ironSourceAds) {
        this.ads = ironSourceAds;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger2.info(IronSourceAds.TAG4, xor(new byte[]{}, new byte[]{}));
        this.ads.start();
    }
}
