package app.ads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.unity.MaxUnityPlugin;
import com.dordevex.advertisement.GameClientApi;
import com.dordevex.unitydemo.MainActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.player.UnityPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads.AdsConfig;

/** ironSource ads. */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAdsTest {
    private static final int TOP = RelativeLayout.ALIGN_PARENT_TOP, BOTTOM = RelativeLayout.ALIGN_PARENT_BOTTOM;
    private final IronSourceError error = new IronSourceError(509, "no fill");
    private ActivityController<MainActivity> controller;
    private IronSourceAds ads;

    @Before
    public void setUp() {
        AdsConfig.Holder.INSTANCE.platform = null;
        UnityPlayer.messages.clear();
        MaxUnityPlugin.sentRewardJson.clear();
        IronSource.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // the hidden app key reads meta-data ""
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("", "app-key");
        ads = new IronSourceAds(activity);
        AdsConfig.Holder.INSTANCE.platform = ads;
        ads.setContainer(new RelativeLayout(activity));
        ads.initialize(activity);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void sdkUp() {
        IronSource.initListener.onInitializationComplete();
        idle(0);
    }

    private int rule(int verb) {
        return ((RelativeLayout.LayoutParams) ads.bannerLayout.getLayoutParams()).getRules()[verb];
    }

    @Test
    public void initBannerEdgesPauseAndResume() {
        assertEquals("app-key", IronSource.initAppKey);
        GameClientApi.showBanner(true); // asked before the SDK is up
        sdkUp();
        assertNotNull(ads.bannerLayout.getParent());
        assertTrue(ads.bannerLayout.getVisibility() == View.VISIBLE && rule(TOP) != 0);
        assertSame(ads.bannerLayout, IronSource.lastLoadedBanner);
        assertEquals(1, IronSource.loadInterstitialCount);
        GameClientApi.showBanner();
        idle(0);
        assertTrue(rule(BOTTOM) != 0 && rule(TOP) == 0);
        GameClientApi.hideBanner();
        idle(0);
        assertEquals(View.GONE, ads.bannerLayout.getVisibility());
        controller.pause();
        assertSame(controller.get(), IronSource.pausedActivity);
        controller.resume();
        assertSame(controller.get(), IronSource.resumedActivity);
    }

    @Test
    public void bannerRevenueRetriesAndImpressions() {
        sdkUp();
        ads.showBanner(false);
        int loads = IronSource.loadBannerCount;
        for (int seconds : new int[]{2, 4, 8, 16, 32, 64, 64}) {
            ads.bannerListener.onAdLoadFailed(error);
            assertEquals(View.GONE, ads.bannerLayout.getVisibility());
            idle(seconds * 1000L - 1);
            assertEquals(loads, IronSource.loadBannerCount);
            idle(1);
            assertEquals(++loads, IronSource.loadBannerCount);
        }
        ads.bannerListener.onAdLoaded(new AdInfo("net", 0.001, "exact"));
        assertEquals(Double.MAX_VALUE, ads.getPriority(), 0);
        ads.bannerListener.onAdLoadFailed(error);
        assertEquals(0, ads.getPriority(), 0);
        idle(2000);
        assertEquals(++loads, IronSource.loadBannerCount);
        // 15 impressions of the hidden network's banner unit drop its floor
        for (int i = 0; i < 15; i++) {
            IronSource.impressionDataListeners.get(0).onImpressionSuccess(new ImpressionData("", ""));
        }
        ads.bannerListener.onAdLoaded(new AdInfo("", 0.001, "exact"));
        assertEquals(0, ads.getPriority(), 0);
    }

    @Test
    public void interstitialAndRewardedEventsReachTheGame() {
        sdkUp();
        IronSource.interstitialListener.onAdReady(new AdInfo("net", 0.0065, "exact"));
        assertEquals(6.5, ads.getCpm(), 1e-9);
        GameClientApi.showInter();
        idle(0);
        assertEquals(1, IronSource.interstitialShowCount);
        IronSource.interstitialListener.onAdOpened(null);
        IronSource.interstitialListener.onAdClosed(null);
        idle(0);
        assertEquals(0, ads.getCpm(), 0);
        assertEquals(2, UnityPlayer.messages.size());
        assertEquals("the next one is loaded", 2, IronSource.loadInterstitialCount);
        IronSource.interstitialListener.onAdShowFailed(error, null);
        idle(0);
        assertEquals(3, IronSource.loadInterstitialCount);
        IronSource.rewardedVideoListener.onAdAvailable(new AdInfo("net", 0.003, "exact"));
        assertEquals(3, ads.getPrice(), 1e-9);
        IronSource.rewardedVideoListener.onAdOpened(null);
        IronSource.rewardedVideoListener.onAdRewarded(null, null);
        idle(0);
        assertEquals(0, ads.getPrice(), 0);
        assertEquals(5, UnityPlayer.messages.size());
        assertEquals(1, MaxUnityPlugin.sentRewardJson.size());
    }
}
