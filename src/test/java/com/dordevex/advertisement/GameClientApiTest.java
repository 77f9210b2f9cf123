/*
 * Robolectric tests of the static GameClientApi methods that game scripts call, and of the
 * callbacks it sends back to the game. setUp clears the platform and ironSource, keeps Pangle from
 * starting and launches MainActivity. googleAd() then repeats MainActivity's steps for a GoogleAd
 * platform. Calls are made from a separate thread and checked only after the main looper is idled,
 * because each one is posted there; callback messages also reach UnityPlayer only after idling.
 */
package com.dordevex.advertisement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.dordevex.advertisement.model.GoogleAd;
import com.dordevex.unitydemo.MainActivity;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import app.ads.AdsConfig;
import app.ads2.MaxAdController;

/** What the game's scripts call on GameClientApi, and the callbacks that reach the game. */
@RunWith(RobolectricTestRunner.class)
public class GameClientApiTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AdsConfig.Holder.INSTANCE.platform = null;
        IronSource.reset();
        PAGSdk.initError = "off"; // Pangle stays out
        UnityPlayer.messages.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** What the hidden platform class name would load, and MainActivity's steps for it. */
    private GoogleAd googleAd() {
        GoogleAd ad = new GoogleAd(main);
        AdsConfig.Holder.INSTANCE.platform = ad;
        RelativeLayout layout = new RelativeLayout(main);
        // -1 is MATCH_PARENT, so the container covers the content area in both directions.
        main.addContentView(layout, new RelativeLayout.LayoutParams(-1, -1));
        ad.setContainer(layout);
        ad.initialize(main);
        // This runs the work that initialize posts to the main thread.
        idle();
        return ad;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls as the game's scripts do, from their own thread. */
    private static void fromGameThread(Runnable call) throws InterruptedException {
        // join returns once the call has run on the other thread, while anything it posted waits
        // for idle.
        Thread t = new Thread(call);
        t.start();
        t.join();
    }

    @Test
    public void readyOnlyWhenThePlatformHasOne() {
        assertFalse(GameClientApi.isInterReady());
        assertFalse(GameClientApi.isRewardReady());
        MaxAdController max = googleAd().maxAdController;
        // A platform without MAX ads reports neither ad type as ready.
        assertFalse(GameClientApi.isInterReady());
        assertFalse(GameClientApi.isRewardReady());
        // The MAX ads its hidden unit ids would make; the SDK then has them ready.
        max.interstitialAd = new MaxInterstitialAd("inter", main);
        max.rewardedAd = new MaxRewardedInterstitialAd("reward", main);
        // Existing ads are not enough; readiness follows each ad's own ready flag.
        assertFalse(GameClientApi.isInterReady());
        max.interstitialAd.ready = true;
        assertTrue(GameClientApi.isInterReady());
        assertFalse(GameClientApi.isRewardReady());
        max.rewardedAd.ready = true;
        assertTrue(GameClientApi.isRewardReady());
    }

    @Test
    public void eachCallReachesThePlatformOnTheMainThread() throws Exception {
        GoogleAd ad = googleAd();
        MaxAdController max = ad.maxAdController;
        // The MAX ads its hidden unit ids would make, loaded.
        MaxAdView banner = new MaxAdView("banner", main);
        // The banner is bottom-aligned, 50 high, and hidden at first.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, 50);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        ad.container.addView(banner, lp);
        banner.setVisibility(View.GONE);
        max.bottomBanner = banner;
        max.interstitialAd = new MaxInterstitialAd("inter", main);
        max.interstitialAd.ready = true;
        max.rewardedAd = new MaxRewardedInterstitialAd("reward", main);
        max.rewardedAd.ready = true;
        max.nativeAdLoader = new MaxNativeAdLoader("native", main);
        // The loader's listener is the controller's, so loading the native view below reaches the
        // controller.
        max.nativeAdLoader.setNativeAdListener(max.nativeAdListener);
        MaxAd nativeAd = new MaxAd();
        MaxNativeAdView nativeView = new MaxNativeAdView(main);
        max.nativeAdLoader.listener.onNativeAdLoaded(nativeView, nativeAd);

        fromGameThread(GameClientApi::showBanner);
        // Nothing changes until idle runs the posted call.
        assertEquals(View.GONE, banner.getVisibility());
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotEquals(0, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        fromGameThread(() -> GameClientApi.showBanner(true));
        idle();
        // showBanner(true) moves the banner to the top by swapping the alignment rules in the same
        // params.
        assertNotEquals(0, lp.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(0, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        fromGameThread(GameClientApi::hideBanner);
        idle();
        assertEquals(View.GONE, banner.getVisibility());

        fromGameThread(GameClientApi::showInter);
        fromGameThread(GameClientApi::showReward);
        // Both shows are still queued on the main thread.
        assertEquals(0, max.interstitialAd.showCount + max.rewardedAd.showCount);
        idle();
        assertEquals(1, max.interstitialAd.showCount);
        assertEquals(1, max.rewardedAd.showCount);

        // buildPayload(1, 0) gives the string passed to showNative, and the game's message then
        // carries it unchanged.
        String payload = ad.buildPayload(1, 0);
        fromGameThread(() -> GameClientApi.showNative(payload));
        idle();
        View frame = (View) nativeView.getParent();
        // The native view is wrapped in a frame attached directly to the activity's content view.
        assertSame(main.findViewById(android.R.id.content), frame.getParent());
        assertEquals(Arrays.asList(".(\"" + payload + "\")"), UnityPlayer.messages);

        fromGameThread(GameClientApi::hideNative);
        idle();
        // hideNative detaches the frame, destroys the native ad through the loader and sends a
        // second message carrying buildPayload(0, 0).
        assertNull(frame.getParent());
        assertEquals(Arrays.asList(nativeAd), max.nativeAdLoader.destroyed);
        assertEquals(2, UnityPlayer.messages.size());
        assertEquals(".(\"" + ad.buildPayload(0, 0) + "\")", UnityPlayer.messages.get(1));
    }

    @Test
    public void withNoPlatformEachCallIsLoggedAndDoesNothing() {
        // Clearing the log keeps earlier tests' warnings out of the count.
        ShadowLog.clear();
        GameClientApi.showBanner();
        GameClientApi.showBanner(true);
        GameClientApi.hideBanner();
        GameClientApi.showInter();
        GameClientApi.showReward();
        GameClientApi.showNative("{\"adType\":1,\"position\":0}");
        GameClientApi.hideNative();
        idle();
        long warnings = ShadowLog.getLogsForTag(AdsConfig.TAG).stream()
                .filter(l -> l.msg.endsWith("no ad platform")).count();
        // Seven calls give seven warnings ending with "no ad platform", and no message reaches the
        // game.
        assertEquals(7, warnings);
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void callbacksReachTheGame() throws Exception {
        long before = System.currentTimeMillis();
        fromGameThread(() -> {
            GameClientApi.onInterShowed();
            GameClientApi.onInterShowFailed();
            GameClientApi.onInterClosed();
            GameClientApi.onReward();
            GameClientApi.onRewardShowed();
            GameClientApi.onRewardShowFailed();
            GameClientApi.onRewardClosed();
            GameClientApi.onNativeShowed("n1");
            GameClientApi.onNativeClosed("n2");
        });
        // onInterClosed sets lastInterClosedTime on the calling thread, so it lies between before
        // and now even before idling.
        long interClosed = AdsConfig.Holder.INSTANCE.lastInterClosedTime;
        assertTrue(interClosed >= before && interClosed <= System.currentTimeMillis());
        assertTrue(UnityPlayer.messages.isEmpty());
        idle();
        // Callbacks without an id send an empty argument; the native ones carry their own ids, in
        // call order.
        String none = ".(\"\")";
        assertEquals(Arrays.asList(none, none, none, none, none, none, none, ".(\"n1\")", ".(\"n2\")"),
                UnityPlayer.messages);
    }
}
