package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.dordevex.advertisement.GameClientApi;

import app.sched.MainThreadScheduler;
import app.util.Logger2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** GoogleAd's third interstitial source: a Pangle interstitial, compared by getCpm(). */
public class PangleInterstitialAdapter extends BannerAd {
    public static final String TAG = "PangleInterstitial";
    public String placementId;
    public NativeAdSlot slot;
    public PAGInterstitialAd interstitialAd;
    public double cpm = 0;
    public int retryCount = 0;

    public PangleInterstitialAdapter(Activity activity) {
        super(activity);
    }

    /** What one load needs. */
    public static class NativeAdSlot {
        public final String placementId;
        public final PAGInterstitialRequest request;

        public NativeAdSlot(String placementId, PAGInterstitialRequest request) {
            this.placementId = placementId;
            this.request = request;
        }
    }

    /** The load listener of one slot: keeps the ad, or retries after 2^n s (capped at 64 s). */
    class NativeListener implements PAGInterstitialAdLoadListener {
        final NativeAdSlot slot;

        NativeListener(NativeAdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void onAdLoaded(PAGInterstitialAd ad) {
            Map<String, Object> info = ad.getMediaExtraInfo();
            Object price = info == null ? null : info.get("price");
            interstitialAd = ad;
            retryCount = 0;
            cpm = price instanceof Number ? ((Number) price).doubleValue() : 0;
            Logger2.info(TAG, "interstitial loaded, cpm " + cpm);
        }

        @Override
        public void onError(int code, String message) {
            Logger2.warn(TAG, "interstitial load failed: " + code + " " + message + ", retry " + (retryCount + 1));
            MainThreadScheduler.postDelayed(new NativeLoadTask(this, slot), TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, ++retryCount))));
        }

        // Gives the retry task access to the enclosing adapter.
        PangleInterstitialAdapter outer() {
            return PangleInterstitialAdapter.this;
        }
    }

    public void loadNativeAd(NativeAdSlot slot) {
        Logger2.info(TAG, "loading interstitial " + slot.placementId);
        PAGInterstitialAd.loadAd(slot.placementId, slot.request, new NativeListener(slot));
    }

    @Override
    public void initialize(Context context) {
        String appId = Logger2.getConfigValue(context, "pangle_app_id");
        placementId = Logger2.getConfigValue(context, "pangle_interstitial_id");
        if (TextUtils.isEmpty(appId)) {
            Logger2.warn(TAG, "pangle_app_id is not set, Pangle stays off");
            return;
        }
        PAGSdk.init(context, new PAGConfig.Builder().appId(appId).build(), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                Logger2.debug(TAG, "Pangle initialized");
                if (!started) start();
            }

            @Override
            public void fail(int code, String msg) {
                Logger2.warn(TAG, "Pangle init failed: " + code + " " + msg);
            }
        });
    }

    @Override
    public boolean createInterstitial() {
        if (TextUtils.isEmpty(placementId)) return false;
        slot = new NativeAdSlot(placementId, new PAGInterstitialRequest());
        return true;
    }

    @Override
    public void loadInterstitial() {
        if (slot != null) loadNativeAd(slot);
    }

    @Override
    public boolean canShow() {
        return interstitialAd != null;
    }

    @Override
    public void showInterstitial() {
        PAGInterstitialAd ad = interstitialAd;
        interstitialAd = null;
        cpm = 0;
        if (ad == null) {
            Logger2.info(TAG, "no interstitial loaded");
            MainThreadScheduler.post(GameClientApi::onInterShowFailed);
            return;
        }
        ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdShowed() {
                Logger2.info(TAG, "interstitial showed");
                MainThreadScheduler.post(GameClientApi::onInterShowed);
            }

            @Override
            public void onAdClicked() {
                Logger2.info(TAG, "interstitial clicked");
            }

            @Override
            public void onAdDismissed() {
                Logger2.info(TAG, "interstitial closed");
                MainThreadScheduler.post(GameClientApi::onInterClosed);
                loadInterstitial();
            }
        });
        ad.show(activity);
    }

    @Override
    public double getCpm() {
        return cpm;
    }

    @Override
    public String getAdId() {
        return TAG;
    }

    @Override
    public boolean attachToLayout(RelativeLayout layout) {
        return false;
    }

    @Override
    public void loadBanners() {
    }

    @Override
    public boolean createRewarded() {
        return false;
    }

    @Override
    public void loadRewarded() {
    }

    @Override
    public boolean createNativeLoader() {
        return false;
    }

    @Override
    public void loadNative() {
    }

    @Override
    public void showBanner(boolean atTop) {
    }

    @Override
    public void hideBanners() {
    }

    @Override
    public void showRewarded() {
    }

    @Override
    public void showNative(FrameLayout frameLayout, int adType, int position) {
    }

    @Override
    public void closeNative() {
    }

    @Override
    public boolean isNativeReady(int adType) {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public double getPrice() {
        return 0;
    }

    @Override
    public double getPriority() {
        return 0;
    }
}
