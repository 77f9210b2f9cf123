package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger2;

/**
 * One ad source (or the mediation over several).
 */
public abstract class BannerAd {
    public final Activity activity;
    public RelativeLayout container;
    public boolean started;
    public boolean attached;

    public BannerAd(Activity activity) {
        this.activity = activity;
    }

    /** Creates the banners in the layout; false when there are none. */
    public abstract boolean attachToLayout(RelativeLayout layout);

    public abstract void loadBanners();

    /** Creates the interstitial; false when there is none. */
    public abstract boolean createInterstitial();

    public abstract void loadInterstitial();

    /** Creates the rewarded ad; false when there is none. */
    public abstract boolean createRewarded();

    public abstract void loadRewarded();

    /** Creates the native ad loader; false when there is none. */
    public abstract boolean createNativeLoader();

    public abstract void loadNative();

    public abstract void showBanner(boolean atTop);

    public abstract void hideBanners();

    public abstract void showInterstitial();

    public abstract void showRewarded();

    /** Shows a native ad in the frame. */
    public abstract void showNative(FrameLayout frameLayout, int adType, int position);

    public abstract void closeNative();

    public abstract boolean isNativeReady(int adType);

    /** The interstitial is ready. */
    public abstract boolean canShow();

    /** The rewarded ad is ready. */
    public abstract boolean isAvailable();

    public abstract boolean isLoaded();

    /** Interstitial revenue. */
    public abstract double getCpm();

    /** Rewarded revenue. */
    public abstract double getPrice();

    /** Banner revenue. */
    public abstract double getPriority();

    public abstract String getAdId();

    public abstract void initialize(Context context);

    /**
     * Called once the source's SDK is up: creates each ad it has and loads it.
     */
    public void start() {
        this.started = true;
        if (this.container != null && attachToLayout(this.container)) {
            this.attached = true;
            loadBanners();
        }
        if (createInterstitial()) {
            loadInterstitial();
        }
        if (createRewarded()) {
            loadRewarded();
        }
        if (createNativeLoader()) {
            loadNative();
        }
    }

    public void setContainer(RelativeLayout relativeLayout) {
        this.container = relativeLayout;
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void destroy() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * The native ad payload, the same string the game passes to GameClientApi.showNative.
     */
    public String buildPayload(int adType, int position) {
        try {
            return new JSONObject().put("adType", adType).put("position", position).toString();
        } catch (JSONException e) {
            Logger2.error(getAdId(), "buildPayload", e);
            return "";
        }
    }

    public void onNativeAdReady() {
        Logger2.info(getAdId(), "native ad ready");
    }
}
