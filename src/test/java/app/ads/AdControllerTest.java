package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import android.app.Application;

import com.dordevex.advertisement.model.GoogleAd;
import com.dordevex.unitydemo.MainActivity;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.reward.player.MBRewardVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads2.BannerAd;
import app.ads2.InterstitialVideoAdapter;
import app.util.Logger2;

/** The inter banner and its controller. */
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    private Application app;
    private ActivityController<MainActivity> main;
    private AdController ac;
    private InterstitialVideoAdapter mb;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdsConfig.Holder.INSTANCE.platform = null;
        MBridgeSDKFactory.sdk = new MBridgeSDK();
        // The Mintegral app and placement ids are read under hidden keys, which yield "": configure that key.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("", "mb-id");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ac = AdsConfig.Holder.INSTANCE.adController;
        // What the hidden platform class name loads: GoogleAd hands the Mintegral adapter to the controller;
        // then MainActivity's steps for the controller's platforms.
        new GoogleAd(main.get());
        RelativeLayout layout = new RelativeLayout(main.get());
        main.get().addContentView(layout, new RelativeLayout.LayoutParams(-1, -1));
        for (BannerAd p : ac.platforms) {
            p.setContainer(layout);
            p.initialize(ac.context);
        }
        mb = (InterstitialVideoAdapter) ac.platforms.get(0);
    }

    private void bidWon(String price) {
        mb.bidManager.bidListener.onSuccessed(new BidResponsed("token", price));
    }

    /** The ad SDK starts its activity; the OS pauses MainActivity first, then builds the ad activity. */
    private ActivityController<MBRewardVideoActivity> adOpens() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("ad activity started", intent);
        main.pause();
        return Robolectric.buildActivity(MBRewardVideoActivity.class, intent).setup();
    }

    private void adEnds(ActivityController<MBRewardVideoActivity> ad) {
        ad.get().finish();
        ad.pause();
        main.resume();
        ad.stop().destroy();
    }

    @Test
    public void interBannerShowsInABannerWindowWithoutPausingTheGameAndTheNextFollows() {
        assertEquals(1, mb.bidManager.bidCalls);
        bidWon("2.5");
        assertTrue(mb.isLoaded());
        assertEquals(2.5, mb.getPriority(), 0);

        ac.show();
        ActivityController<MBRewardVideoActivity> ad = adOpens();
        MBRewardVideoActivity adActivity = ad.get();
        WindowManager.LayoutParams attrs = adActivity.getWindow().getAttributes();
        assertEquals(Logger2.dpToPx(adActivity, 320), attrs.width);
        assertEquals(Logger2.dpToPx(adActivity, 50), attrs.height);
        assertEquals(0x220, attrs.flags & 0x220);
        assertSame(adActivity, ac.currentActivity);
        assertEquals(1, mb.showCount);
        assertFalse(main.get().gamePaused);
        assertFalse(main.get().unityPlayer.paused);

        // 10 s after a show the adapter bids again; when the ad ends, the next one comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, mb.bidManager.bidCalls);
        bidWon("1.5");
        adEnds(ad);
        assertFalse(main.get().gamePaused);
        assertNull(ac.currentActivity);
        ActivityController<MBRewardVideoActivity> next = adOpens();
        assertSame(next.get(), ac.currentActivity);
        assertEquals(2, mb.showCount);
        assertEquals(0x220, next.get().getWindow().getAttributes().flags & 0x220);
    }

    @Test
    public void pausedAdIsClosedAndPausesTheGame_resumeShowsWhatIsPending() {
        bidWon("2");
        ac.show();
        ActivityController<MBRewardVideoActivity> ad = adOpens();
        ad.pause();
        assertTrue(ad.get().isFinishing());
        assertTrue(main.get().gamePaused);
        assertTrue(main.get().unityPlayer.paused);
        assertTrue(ac.suspended);

        bidWon("2");
        ad.stop().destroy();
        assertFalse(ac.interBannerShown);
        assertTrue(ac.showPending);
        assertNull(shadowOf(app).getNextStartedActivity());

        main.resume();
        assertFalse(main.get().gamePaused);
        assertFalse(ac.suspended);
        assertFalse(ac.showPending);
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void atMostSevenShows() {
        for (int i = 0; i < 7; i++) {
            bidWon("3");
            ac.show();
            adEnds(adOpens());
        }
        assertEquals(7, mb.showCount);
        bidWon("3");
        assertEquals(-1, mb.getPriority(), 0);
        ac.show();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ac.showPending);
    }
}
