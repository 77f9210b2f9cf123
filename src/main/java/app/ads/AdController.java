package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mbridge.msdk.reward.player.MBRewardVideoActivity;

import app.activity.ActivityTracker;
import app.ads.callback.AdCallback;
import app.ads2.BannerAd;
import app.util.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * The inter banner: an ad source's own activity, shown in a banner-sized window over the running game.
 */
public class AdController implements AdCallback {
    public static final String TAG = AdController.class.getSimpleName();

    public final Context context;
    /** The sources that can show an inter banner. */
    public final List<BannerAd> platforms = new ArrayList<>();
    public boolean interBannerShown;
    /** Cleared on a show, so that MainActivity.pauseGame skips the one pause the ad's activity causes. */
    public boolean pauseEnabled;
    /** The game is paused: shows wait for resumeGame. */
    public boolean suspended;
    public boolean showPending = true;
    public Activity currentActivity;

    public AdController(Context context) {
        this.context = context;
    }

    public void show() {
        this.showPending = true;
        if (this.suspended) {
            Logger2.debug(TAG, "game paused, show pending");
            return;
        }
        BannerAd best = null;
        for (BannerAd platform : this.platforms) {
            if (platform.isLoaded() && platform.getPriority() >= 0
                    && (best == null || platform.getPriority() > best.getPriority())) {
                best = platform;
            }
        }
        if (best == null) {
            Logger2.debug(TAG, "no inter banner ready, show pending");
            return;
        }
        this.showPending = false;
        this.interBannerShown = true;
        this.pauseEnabled = false;
        Logger2.info(TAG, "show inter banner of " + best.getAdId());
        best.showBanner(false);
    }

    public void hide() {
        this.suspended = true;
    }

    public boolean matchesActivity(String className) {
        return MBRewardVideoActivity.class.getName().equals(className);
    }

    public void closeActivity() {
        if (this.currentActivity != null) {
            this.currentActivity.finish();
        }
    }

    /**
     * 0 shown, 1 closed, 2 failed to show.
     */
    public void onStateChanged(int state) {
        Logger2.debug(TAG, "onStateChanged:" + state);
        if (state == 0) {
            for (Activity activity : ActivityTracker.getInstance().activityStack) {
                if (matchesActivity(activity.getClass().getName())) {
                    this.currentActivity = activity;
                }
            }
        } else {
            this.interBannerShown = false;
        }
    }

    /**
     * Called after each ironSource banner load or failure; the banner's visibility stays with IronSourceAds.
     */
    public void setBannerVisible(boolean visible, View bannerView) {
        if (this.showPending) {
            show();
        }
    }
}
