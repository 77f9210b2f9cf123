/*
 * Runnable posted ten seconds after a video ad is shown; it calls the adapter's loadBanners to
 * request a new bid.
 */
package app.ads2;

public final class ShowRetryTask implements Runnable {
    public final InterstitialVideoAdapter.VideoListener listener;

    public ShowRetryTask(InterstitialVideoAdapter.VideoListener videoListener) {
        this.listener = videoListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.outer().loadBanners();
    }
}
