/*
 * Runnable posted after a failed bid; it calls the adapter's loadBanners, which requests a new bid
 * when a bid manager exists.
 */
package app.ads2;

public final class BidRetryTask implements Runnable {
    public final InterstitialVideoAdapter.BidListener listener;

    public BidRetryTask(InterstitialVideoAdapter.BidListener bidListener) {
        this.listener = bidListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.outer().loadBanners();
    }
}
