package app.ads;

import app.ads2.BannerAd;

public final class HideBannerTask extends PlatformTask {
    public static final HideBannerTask INSTANCE = new HideBannerTask();

    @Override
    public void run(BannerAd platform) {
        platform.hideBanners();
    }
}
