/*
 * Runnable that asks the enclosing adapter of the stored native listener to load a native ad for
 * the slot captured at construction.
 */
package app.ads2;

public final class NativeLoadTask implements Runnable {
    public final PangleInterstitialAdapter.NativeListener holderRef;
    public final PangleInterstitialAdapter.NativeAdSlot nativeHolder;

    public NativeLoadTask(PangleInterstitialAdapter.NativeListener nativeListener, PangleInterstitialAdapter.NativeAdSlot nativeAdSlot) {
        this.holderRef = nativeListener;
        this.nativeHolder = nativeAdSlot;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holderRef.outer().loadNativeAd(this.nativeHolder);
    }

}
