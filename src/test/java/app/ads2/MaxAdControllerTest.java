/*
 * Robolectric tests of MaxAdController, driven through the static records on the AppLovin classes.
 * setUp resets those records and wires a controller into AdsConfig, leaving SDK startup pending.
 * Each test calls AppLovinSdk.complete() to create and load the ads, fires the listener callbacks
 * by hand, and idles the main looper so that posted shows and delayed retries run.
 */
package app.ads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.unity.MaxUnityPlugin;
import com.applovin.sdk.AppLovinSdk;
import com.dordevex.advertisement.GameClientApi;
import com.dordevex.unitydemo.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

import app.ads.AdsConfig;

/** MAX ads made once the SDK is up, their revenues, retries and rewards. */
@RunWith(RobolectricTestRunner.class)
public class MaxAdControllerTest {
    private final MaxError error = new MaxError(204, "no fill");
    private MaxAdController max;
    private RelativeLayout layout;

    @Before
    public void setUp() {
        // These statics outlive a single test, so each one is reset first; leftover counts or
        // messages would skew the assertions.
        AdsConfig.Holder.INSTANCE.platform = null;
        UnityPlayer.messages.clear();
        MaxUnityPlugin.sentRewardJson.clear();
        MaxUnityPlugin.configuration = null;
        AppLovinSdk.instance = null;
        // With autoComplete off, the SDK start stays pending until a test calls
        // AppLovinSdk.complete().
        AppLovinSdk.autoComplete = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the hidden ad unit ids read meta-data ""
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("", "unit");
        max = new MaxAdController(activity);
        AdsConfig.Holder.INSTANCE.platform = max;
        layout = new RelativeLayout(activity);
        max.setContainer(layout);
        max.initialize(activity);
    }

    /**
     * idleFor moves the looper clock forward by ms and runs every task that is due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void adsMadeLoadedAndPricedOnceTheSdkIsUp() {
        // Idling first shows that no ad exists before the SDK reports completion.
        idle(0);
        assertNull(max.interstitialAd);
        AppLovinSdk.complete();
        assertNotNull(MaxUnityPlugin.configuration);
        assertSame(layout, max.bottomBanner.getParent());
        assertEquals(2, max.topBanner.loadCount + max.bottomBanner.loadCount);
        assertEquals(1, max.interstitialAd.loadCount);
        assertEquals(1, max.rewardedAd.loadCount);
        assertEquals(1, max.nativeAdLoader.loadCount);
        // revenue per mille, MAX_VALUE when the precision is the hidden string
        max.interstitialListener.onAdLoaded(new MaxAd(0.0042, "exact", "net"));
        max.rewardedListener.onAdLoaded(new MaxAd(0.0042, "", "net"));
        // The interstitial's revenue of 0.0042 × 1000 gives the cpm of 4.2.
        assertEquals(4.2, max.getCpm(), 1e-9);
        assertEquals(Double.MAX_VALUE, max.getPrice(), 0);
    }

    @Test
    public void failedLoadsRetriedWithCappedBackoff() {
        AppLovinSdk.complete();
        int loads = 1;
        // The delays double from 2 s for each failure in a row and stay at 64 s.
        for (int seconds : new int[]{2, 4, 8, 16, 32, 64, 64}) {
            max.interstitialListener.onAdLoadFailed("unit", error);
            // Idling one millisecond short of the delay, then the last millisecond, pins the retry
            // to exactly that delay.
            idle(seconds * 1000L - 1);
            assertEquals(loads, max.interstitialAd.loadCount);
            idle(1);
            assertEquals(++loads, max.interstitialAd.loadCount);
        }
        // A success restarts the backoff, so the next failure retries after 2 s again.
        max.interstitialListener.onAdLoaded(new MaxAd(0.001, "exact", "net"));
        max.interstitialListener.onAdLoadFailed("unit", error);
        // Rewarded and native each retry on their own 2 s delay.
        max.rewardedListener.onAdLoadFailed("unit", error);
        max.nativeAdListener.onNativeAdLoadFailed("unit", error);
        idle(2000);
        assertEquals(++loads, max.interstitialAd.loadCount);
        assertEquals(2, max.rewardedAd.loadCount);
        assertEquals(2, max.nativeAdLoader.loadCount);
    }

    @Test
    public void rewardReachesTheGame() {
        AppLovinSdk.complete();
        max.rewardedAd.ready = true;
        GameClientApi.showReward();
        idle(0);
        assertEquals(1, max.rewardedAd.showCount);
        max.rewardedListener.onAdDisplayed(new MaxAd());
        max.rewardedListener.onUserRewarded(new MaxAd(), new MaxReward());
        max.rewardedListener.onAdHidden(new MaxAd());
        idle(0);
        // The three callbacks give three game messages and one reward JSON, and hiding the ad
        // starts a second load.
        assertEquals(3, UnityPlayer.messages.size());
        assertEquals(1, MaxUnityPlugin.sentRewardJson.size());
        assertEquals(2, max.rewardedAd.loadCount);
    }
}
