/*
 * Robolectric tests of PangleInterstitialAdapter against the static records on PAGSdk and
 * PAGInterstitialAd. setUp resets them so that the next load succeeds at ecpm 7.5, and registers
 * the adapter as the platform so that GameClientApi.showInter reaches it. initialize starts the
 * SDK and makes the first load. Shows and retries need the main looper idled before they take
 * effect.
 */
package app.ads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.dordevex.advertisement.GameClientApi;
import com.dordevex.unitydemo.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;
import java.util.Arrays;

import app.ads.AdsConfig;

/** The Pangle interstitial loads, retries, reports its cpm and shows. */
@RunWith(RobolectricTestRunner.class)
public class PangleInterstitialAdapterTest {
    private MainActivity activity;
    private PangleInterstitialAdapter pangle;

    @Before
    public void setUp() {
        AdsConfig.Holder.INSTANCE.platform = null;
        UnityPlayer.messages.clear();
        PAGSdk.initCalls.clear();
        PAGInterstitialAd.nextLoadError = null;
        // getCpm reports this value while a loaded ad is held: 7.5 goes in and 7.5 comes out.
        PAGInterstitialAd.nextEcpm = 7.5;
        PAGInterstitialAd.loadCalls.clear();
        PAGInterstitialAd.loadedAds.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pangle = new PangleInterstitialAdapter(activity);
        AdsConfig.Holder.INSTANCE.platform = pangle;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void loadsReportsItsCpmAndShows() {
        pangle.initialize(activity);
        assertEquals("pangle-app-id", PAGSdk.initCalls.get(0).appId);
        assertEquals(Arrays.asList("pangle-interstitial-placement-id"), PAGInterstitialAd.loadCalls);
        assertEquals(7.5, pangle.getCpm(), 0);
        GameClientApi.showInter();
        idle(0);
        PAGInterstitialAd ad = PAGInterstitialAd.loadedAds.get(0);
        assertEquals(Arrays.asList(activity), ad.shownOn);
        // Showing spends the ad, so the cpm falls to 0 before any reload.
        assertEquals(0, pangle.getCpm(), 0);
        ad.interactionListener.onAdDismissed();
        idle(0);
        assertEquals(2, UnityPlayer.messages.size());
        // Dismissal sends a second game message and starts the second load.
        assertEquals(2, PAGInterstitialAd.loadCalls.size());
    }

    @Test
    public void failedLoadsRetriedThroughNativeLoadTask() {
        PAGInterstitialAd.nextLoadError = "no fill";
        pangle.initialize(activity);
        GameClientApi.showInter(); // nothing loaded: the game is told the show failed
        idle(0);
        assertEquals(1, UnityPlayer.messages.size());
        int loads = 1;
        // This is the same schedule: doubling from 2 s and capped at 64 s.
        for (int seconds : new int[]{2, 4, 8, 16, 32, 64, 64}) {
            idle(seconds * 1000L - 1);
            assertEquals(loads, PAGInterstitialAd.loadCalls.size());
            idle(1);
            assertEquals(++loads, PAGInterstitialAd.loadCalls.size());
        }
        // With the error cleared, the retry due 64 s later succeeds.
        PAGInterstitialAd.nextLoadError = null;
        idle(64000);
        assertTrue(pangle.canShow());
        PAGInterstitialAd.nextLoadError = "no fill";
        pangle.loadInterstitial();
        idle(2000);
        // Worked count: after the loop, loads is 8. The 64 s retry makes loads+1, the manual call
        // makes loads+2, and its failure, retried after the backoff resets to 2 s, makes loads+3.
        assertEquals(loads + 3, PAGInterstitialAd.loadCalls.size());
    }
}
