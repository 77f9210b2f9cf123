package app.ads;

import app.ads2.BannerAd;

public final class BannerVisibilityTask extends PlatformTask {
    public final boolean atTop;

    public BannerVisibilityTask(boolean atTop) {
        this.atTop = atTop;
    }

    @Override
    public void run(BannerAd platform) {
        platform.showBanner(this.atTop);
    }
}
