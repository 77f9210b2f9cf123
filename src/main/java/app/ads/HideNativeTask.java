package app.ads;

import app.ads2.BannerAd;

public final class HideNativeTask extends PlatformTask {
    public static final HideNativeTask INSTANCE = new HideNativeTask();

    @Override
    public void run(BannerAd platform) {
        platform.closeNative();
    }
}
