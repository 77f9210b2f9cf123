package app.ads;

import app.ads2.BannerAd;

public final class ShowInterTask extends PlatformTask {
    public static final ShowInterTask INSTANCE = new ShowInterTask();

    @Override
    public void run(BannerAd platform) {
        platform.showInterstitial();
    }
}
