/*
 * Runnable posted after a video load failure; it calls the adapter's loadBanners, which starts a
 * fresh bid when a bid manager exists.
 */
package app.ads2;

public final class LoadRetryTask implements Runnable {
    public final InterstitialVideoAdapter.VideoListener listener;

    public LoadRetryTask(InterstitialVideoAdapter.VideoListener videoListener) {
        this.listener = videoListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.outer().loadBanners();
    }
}
