package app.ads;

import app.ads2.BannerAd;

public final class ShowRewardTask extends PlatformTask {
    public static final ShowRewardTask INSTANCE = new ShowRewardTask();

    @Override
    public void run(BannerAd platform) {
        platform.showRewarded();
    }
}
