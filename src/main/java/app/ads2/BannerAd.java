package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger2;

/**
 * One ad source (or the mediation over several). The hooks keep the names the sources give them; the comments
 * say what each does.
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

    /** Loads the banners. */
    public abstract void onReady();

    /** Creates the interstitial; false when there is none. */
    public abstract boolean hasLoadTimeout();

    /** Loads the interstitial. */
    public abstract void onTimeout();

    /** Creates the rewarded ad; false when there is none. */
    public abstract boolean hasShowTimeout();

    /** Loads the rewarded ad. */
    public abstract void onFailed2();

    /** Creates the native ad loader; false when there is none. */
    public abstract boolean isReady();

    /** Loads a native ad. */
    public abstract void onShown();

    /** Shows the banner at the top or the bottom edge. */
    public abstract void setShown(boolean atTop);

    /** Hides the banners. */
    public abstract void load();

    /** Shows the interstitial. */
    public abstract void hide();

    /** Shows the rewarded ad. */
    public abstract void reset();

    /** Shows a native ad in the frame. */
    public abstract void attachTo(FrameLayout frameLayout, int adType, int position);

    /** Closes the native ad. */
    public abstract void show();

    /** A native ad of this type is ready. */
    public abstract boolean shouldSkip(int adType);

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
            onReady();
        }
        if (hasLoadTimeout()) {
            onTimeout();
        }
        if (hasShowTimeout()) {
            onFailed2();
        }
        if (isReady()) {
            onShown();
        }
    }

    public void setContainer(RelativeLayout relativeLayout) {
        this.container = relativeLayout;
    }

    public void onActivityPaused(Activity activity) {
    }

    /** The host activity resumed. */
    public void onActivityDestroyed(Activity activity) {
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
