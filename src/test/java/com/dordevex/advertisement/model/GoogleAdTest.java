/*
 * Robolectric tests of GoogleAd choosing between MAX, ironSource and Pangle. setUp lets every
 * network start at once: MAX completes on its own, ironSource's init callback is fired by hand,
 * and Pangle loads at ecpm 3. GoogleAd becomes the platform and the looper is idled. Each test
 * reports loads with their revenues through the listeners, calls GameClientApi and idles to see
 * which network shows: interstitials go by cpm, rewarded by price, and banners by banner revenue.
 */
package com.dordevex.advertisement.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.dordevex.advertisement.GameClientApi;
import com.dordevex.unitydemo.MainActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.unity3d.player.UnityPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;
import java.util.Arrays;

import app.ads.AdsConfig;
import app.ads2.MaxAdController;

/** Mediation over MAX, ironSource and Pangle. */
@RunWith(RobolectricTestRunner.class)
public class GoogleAdTest {
    private MainActivity activity;
    private GoogleAd ad;
    private MaxAdController max;

    @Before
    public void setUp() {
        AdsConfig.Holder.INSTANCE.platform = null;
        UnityPlayer.messages.clear();
        IronSource.reset();
        // autoComplete lets the MAX SDK finish starting inside initialize, with no complete()
        // call.
        AppLovinSdk.autoComplete = true;
        PAGInterstitialAd.nextLoadError = null;
        PAGInterstitialAd.nextEcpm = 3;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the hidden ids and keys read meta-data "", and MainActivity's hidden class name would load GoogleAd
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("", "id");
        ad = new GoogleAd(activity);
        max = ad.maxAdController;
        AdsConfig.Holder.INSTANCE.platform = ad;
        ad.setContainer(new RelativeLayout(activity));
        ad.initialize(activity);
        IronSource.initListener.onInitializationComplete();
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void initializeStartsEveryNetworkAndInterComesFromHighestCpm() {
        assertTrue(max.started && ad.ironSourceAds.started && ad.pangleAdapter.started);
        max.interstitialListener.onAdLoaded(new MaxAd(0.005, "exact", "max"));
        max.interstitialAd.ready = true;
        // Worked case: MAX at 0.005 gives cpm 5, ironSource at 0.008 gives 8, and Pangle is at 3,
        // so ironSource shows first.
        IronSource.interstitialListener.onAdReady(new AdInfo("is", 0.008, "exact"));
        GameClientApi.showInter();
        idle(0);
        assertEquals(1, IronSource.interstitialShowCount);
        IronSource.interstitialListener.onAdOpened(null); // spent: MAX at 5 beats Pangle at 3
        GameClientApi.showInter();
        idle(0);
        assertEquals(1, max.interstitialAd.showCount);
    }

    @Test
    public void rewardedFromHighestPrice() {
        max.rewardedListener.onAdLoaded(new MaxAd(0.002, "exact", "max"));
        max.rewardedAd.ready = true;
        // This banner load does not win the rewarded choice, so MAX's rewarded ad at 0.002 is
        // shown.
        ad.ironSourceAds.bannerListener.onAdLoaded(new AdInfo("is", 0.001, "exact")); // banner floor MAX_VALUE
        GameClientApi.showReward();
        idle(0);
        assertEquals(1, max.rewardedAd.showCount);
        // An ironSource rewarded ad at 0.004 now beats MAX's 0.002.
        IronSource.rewardedVideoListener.onAdAvailable(new AdInfo("is", 0.004, "exact"));
        GameClientApi.showReward();
        idle(0);
        assertEquals(1, IronSource.rewardedVideoShowCount);
    }

    @Test
    public void bannerFromHigherBannerRevenue() {
        max.bottomBannerListener.onAdLoaded(new MaxAd(0.001, "exact", "max"));
        ad.ironSourceAds.bannerListener.onAdLoaded(new AdInfo("is", 0.001, "exact"));
        // With equal revenues of 0.001, the top request shows ironSource's banner and keeps MAX's
        // top banner hidden.
        GameClientApi.showBanner(true);
        idle(0);
        assertEquals(View.VISIBLE, ad.ironSourceAds.bannerLayout.getVisibility());
        assertEquals(View.GONE, max.topBanner.getVisibility());
        // After an ironSource banner impression is reported, the bottom request goes to MAX and
        // hides ironSource's banner.
        IronSource.impressionDataListeners.get(0).onImpressionSuccess(new ImpressionData("banner", "is"));
        GameClientApi.showBanner();
        idle(0);
        assertEquals(View.VISIBLE, max.bottomBanner.getVisibility());
        assertEquals(View.GONE, ad.ironSourceAds.bannerLayout.getVisibility());
    }

    @Test
    public void nativeThroughMaxWithCloseButton() {
        MaxNativeAdView view = new MaxNativeAdView(activity);
        MaxAd nativeAd = new MaxAd();
        max.nativeAdLoader.listener.onNativeAdLoaded(view, nativeAd);
        // The payload sent to showNative is echoed back to the game in its first message.
        String payload = ad.buildPayload(1, 2);
        GameClientApi.showNative(payload);
        idle(0);
        ViewGroup frame = (ViewGroup) view.getParent();
        assertNotNull(frame.getParent());
        assertEquals(Arrays.asList(".(\"" + payload + "\")"), UnityPlayer.messages);
        // The close button is added only once 1000 ms have passed: there is none at 999 ms and one
        // child at 1000.
        idle(999);
        assertEquals(0, view.getChildCount());
        idle(1);
        // Clicking it detaches the frame, destroys the native ad and tells the game with
        // buildPayload(0, 0).
        view.getChildAt(0).performClick();
        idle(0);
        assertNull(frame.getParent());
        assertEquals(Arrays.asList(nativeAd), max.nativeAdLoader.destroyed);
        assertEquals(".(\"" + ad.buildPayload(0, 0) + "\")", UnityPlayer.messages.get(1));
    }
}
