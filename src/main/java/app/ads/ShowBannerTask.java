package app.ads;

import app.ads2.BannerAd;

public final class ShowBannerTask extends PlatformTask {
    public static final ShowBannerTask INSTANCE = new ShowBannerTask();

    @Override
    public void run(BannerAd platform) {
        platform.showBanner(false);
    }
}
