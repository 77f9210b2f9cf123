/*
 * Wraps the AppLovin MAX SDK behind the BannerAd interface for one Activity, managing a top and
 * bottom banner, an interstitial, a rewarded interstitial and a native ad. Each create or attach
 * method reads an ad unit id through Logger2.getConfigValue and, when it is non-empty, builds the
 * SDK object and wires one of the listener fields to it; the load methods then request ads.
 * Listener callbacks store a per-thousand revenue value per format and reset it on display. They
 * retry failed interstitial, rewarded and native loads with growing delays and report show, close
 * and reward events to GameClientApi. initialize must run first; its completion callback calls
 * start().
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.unity.MaxUnityPlugin;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.dordevex.advertisement.GameClientApi;
import com.somente.no1.eae.R;

import app.util.Logger2;

import static app.unity.XorUtil.xor;

import java.util.concurrent.TimeUnit;

public class MaxAdController extends BannerAd {
    /**
     * Used as the log tag for the controller-level methods and also returned by getAdId.
     */
    public static final String TAG3 = xor(new byte[]{}, new byte[]{});

    /**
     * Native ad and its view are set together by nativeAdListener when a load succeeds and cleared
     * together by closeNative; a non-null nativeAdView is what isNativeReady reports.
     */
    public MaxAd nativeAd;
    public MaxAdView topBanner;
    public MaxAdView bottomBanner;
    public MaxNativeAdView nativeAdView;
    public MaxInterstitialAd interstitialAd;
    public MaxRewardedInterstitialAd rewardedAd;
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Consecutive failed loads per format; each failure increments its counter before computing
     * the delay and each successful load resets it to zero, so delays restart at 2 s after a
     * success.
     */
    public int interstitialRetryCount = 0;
    public int rewardedRetryCount = 0;
    public int nativeRetryCount = 0;
    /**
     * Price of the currently loaded ad per format, stored as 1000 times the SDK's per-impression
     * revenue, or Double.MAX_VALUE when the precision matches the marker compared in onAdLoaded,
     * and set to 0 once the ad is displayed or fails to display.
     */
    public double interstitialRevenue = 0;
    public double rewardedRevenue = 0;
    public double bottomBannerRevenue = 0;
    public double topBannerRevenue = 0;
    /**
     * Set only in attachToLayout when both banner ids are configured; it decides whether
     * showBanner and hideBanner address each banner separately or treat the single existing banner
     * as movable.
     */
    public boolean hasBothBanners = false;
    /**
     * bannersRequested records that showBanner was called at least once; the two visibility flags
     * record which edges were requested, so attachToLayout can replay that state when the views
     * are created later.
     */
    public boolean bannersRequested = false;
    public boolean topBannerVisible = false;
    public boolean bottomBannerVisible = false;

    public MaxAdController(Activity activity) {
        super(activity);
    }

    /**
     * Drives the rewarded interstitial lifecycle: records price on load, reports show, close,
     * failure and reward events to GameClientApi, and requests the next ad after each close or
     * display failure.
     */
    public final MaxRewardedAdListener rewardedListener = new MaxRewardedAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + ad.getRevenue() + xor(new byte[]{}, new byte[]{}) + ad.getRevenuePrecision());
            rewardedRetryCount = 0;
            // A precision equal to the marker string makes the ad rank above any other price;
            // otherwise revenue is scaled to a per-thousand figure, e.g. 0.0042 per impression
            // becomes 4.2.
            if (xor(new byte[]{}, new byte[]{}).equals(ad.getRevenuePrecision())) {
                rewardedRevenue = Double.MAX_VALUE;
            } else {
                rewardedRevenue = 1000 * ad.getRevenue();
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            Logger2.error(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + adUnitId + xor(new byte[]{}, new byte[]{}) + error.getCode() + xor(new byte[]{}, new byte[]{}) + error.getMessage());
            // Exponential back-off, capped at 2^6 seconds
            long delayMillis = (TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, ++rewardedRetryCount))));
            // Retries through a Handler bound to the calling thread's Looper. Delays: first
            // failure 2^1 s = 2000 ms, second 4000 ms, and from the sixth failure on Math.min
            // holds the exponent at 6, so 64000 ms, while the counter itself keeps growing.
            new Handler().postDelayed(MaxAdController.this::loadRewarded, delayMillis);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Logger2.error(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + error.getCode() + xor(new byte[]{}, new byte[]{}) + error.getMessage());
            // Clearing the price stops getPrice from offering an ad that could not be shown,
            // before a fresh load is requested.
            rewardedRevenue = 0;
            GameClientApi.onRewardShowFailed();
            rewardedAd.loadAd();
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
            GameClientApi.onRewardClosed();
            // Requests the next rewarded ad right after close so one can be ready for the
            // following showRewarded; failures of this load go through the backoff in
            // onAdLoadFailed.
            rewardedAd.loadAd();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            // Price drops to 0 as soon as the ad is on screen, since the loaded ad is used up; it
            // rises again only when onAdLoaded fires for the next one.
            rewardedRevenue = 0;
            GameClientApi.onRewardShowed();
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
            GameClientApi.onReward();
            // The Unity plugin call is wrapped so any Throwable it raises is logged instead of
            // escaping the SDK callback; GameClientApi.onReward has already run by then.
            try {
                MaxUnityPlugin.sendRewardJson(xor(new byte[]{}, new byte[]{}));
            } catch (Throwable throwable) {
                Logger2.error(xor(new byte[]{}, new byte[]{}), "");
            }
        }
    };
    /**
     * Interstitial lifecycle with the same pattern as rewardedListener: price on load, backoff
     * retry on load failure, immediate reload after close or display failure, events forwarded to
     * GameClientApi.
     */
    public final MaxAdListener interstitialListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + ad.getNetworkName());
            interstitialRetryCount = 0;
            // Same pricing rule as the rewarded ad: marker precision ranks highest, otherwise 1000
            // times the revenue.
            if (xor(new byte[]{}, new byte[]{}).equals(ad.getRevenuePrecision())) {
                interstitialRevenue = Double.MAX_VALUE;
            } else {
                interstitialRevenue = 1000 * ad.getRevenue();
            }
            Logger2.debug(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + ad.getRevenue() + xor(new byte[]{}, new byte[]{}) + ad.getRevenuePrecision());
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            Logger2.error(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + adUnitId + xor(new byte[]{}, new byte[]{}) + error.getCode() + xor(new byte[]{}, new byte[]{}) + error.getMessage());
            // Exponential back-off, capped at 2^6 seconds
            long delayMillis = (TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, ++interstitialRetryCount))));
            // Same backoff as the rewarded ad, scheduled on loadInterstitial and driven by
            // interstitialRetryCount.
            new Handler().postDelayed(MaxAdController.this::loadInterstitial, delayMillis);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Logger2.error(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + error.getCode() + xor(new byte[]{}, new byte[]{}) + error.getMessage());
            GameClientApi.onInterShowFailed();
            // Reload is requested before the price is cleared; both happen synchronously here, so
            // getCpm reads 0 afterwards until the new ad loads.
            interstitialAd.loadAd();
            interstitialRevenue = 0;
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
            GameClientApi.onInterClosed();
            interstitialAd.loadAd();
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + ad.getNetworkName());
            GameClientApi.onInterShowed();
            interstitialRevenue = 0;
        }
    };
    /**
     * Top banner listener only tracks price and logs; it does not retry failed loads, so a failed
     * top banner waits for loadBanners or the view's auto-refresh to request again.
     */
    public final MaxAdViewAdListener topBannerListener = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + ad.getRevenue() + xor(new byte[]{}, new byte[]{}) + ad.getRevenuePrecision());
            // Marker precision or 1000 times the revenue, as for the full-screen formats.
            if (xor(new byte[]{}, new byte[]{}).equals(ad.getRevenuePrecision())) {
                topBannerRevenue = Double.MAX_VALUE;
            } else {
                topBannerRevenue = 1000 * ad.getRevenue();
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            Logger2.error(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + error.getCode() + xor(new byte[]{}, new byte[]{}) + error.getMessage());
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Logger2.error(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + error.getCode() + xor(new byte[]{}, new byte[]{}) + error.getMessage());
            topBannerRevenue = 0;
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
            // Zero here lets the next loadBanners call request a new top banner.
            topBannerRevenue = 0;
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * Bottom banner counterpart of topBannerListener; its price is what getPriority reports.
     */
    public final MaxAdViewAdListener bottomBannerListener = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            Logger2.debug(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + ad.getRevenue() + xor(new byte[]{}, new byte[]{}) + ad.getRevenuePrecision());
            if (xor(new byte[]{}, new byte[]{}).equals(ad.getRevenuePrecision())) {
                bottomBannerRevenue = Double.MAX_VALUE;
            } else {
                bottomBannerRevenue = 1000 * ad.getRevenue();
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            Logger2.error(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + error.getCode() + xor(new byte[]{}, new byte[]{}) + error.getMessage());
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Logger2.error(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + error.getCode() + xor(new byte[]{}, new byte[]{}) + error.getMessage());
            bottomBannerRevenue = 0;
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
            bottomBannerRevenue = 0;
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * Keeps the last loaded native ad and its rendered view for showNative, isNativeReady and
     * closeNative, retrying failed loads with backoff.
     */
    public final MaxNativeAdListener nativeAdListener = new MaxNativeAdListener() {
        @Override
        public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
            // onNativeAdReady runs before nativeAd and nativeAdView are assigned, so it sees the
            // previous values of those fields.
            MaxAdController.this.onNativeAdReady();
            nativeRetryCount = 0;
            // The ad is kept so closeNative can pass it to nativeAdLoader.destroy; the view is
            // what showNative attaches.
            MaxAdController.this.nativeAd = ad;
            MaxAdController.this.nativeAdView = nativeAdView;
        }

        @Override
        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
            Logger2.error(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + adUnitId + xor(new byte[]{}, new byte[]{}) + error.getCode() + xor(new byte[]{}, new byte[]{}) + error.getMessage());
            // Exponential back-off, capped at 2^6 seconds
            long delayMillis = (TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, ++nativeRetryCount))));
            // Same backoff rule, scheduled on loadNative and driven by nativeRetryCount.
            new Handler().postDelayed(MaxAdController.this::loadNative, delayMillis);
        }

        @Override
        public void onNativeAdClicked(MaxAd ad) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + ad.getNetworkName());
        }
    };

    @Override
    public double getCpm() {
        // Price of the loaded interstitial, 0 after it is displayed or fails to display.
        return interstitialRevenue;
    }

    @Override
    public double getPrice() {
        // Price of the loaded rewarded ad, with the same reset rules.
        return rewardedRevenue;
    }

    @Override
    public double getPriority() {
        // Only the bottom banner's price is reported here; topBannerRevenue is used just by
        // loadBanners.
        return bottomBannerRevenue;
    }

    /**
     * With both banners configured, hides and stops refreshing only the one on the requested edge;
     * if that banner is null nothing changes and the state is logged. With at most one banner,
     * hideBanners hides every existing banner, whichever edge was asked for.
     */
    public void hideBanner(boolean atTop) {
        if (hasBothBanners) {
            if (atTop) {
                if (topBanner != null) {
                    topBanner.setVisibility(View.GONE);
                    topBanner.stopAutoRefresh();
                    topBannerVisible = false;
                    return;
                }
            } else {
                if (bottomBanner != null) {
                    bottomBanner.setVisibility(View.GONE);
                    bottomBanner.stopAutoRefresh();
                    bottomBannerVisible = false;
                    return;
                }
            }
            Logger2.error(TAG3, xor(new byte[]{}, new byte[]{}) + atTop + xor(new byte[]{}, new byte[]{}) + bottomBanner + xor(new byte[]{}, new byte[]{}) + topBanner);
        } else {
            hideBanners();
        }
    }

    @Override
    public void showBanner(boolean atTop) {
        Logger2.info(TAG3, xor(new byte[]{}, new byte[]{}) + atTop);
        bannersRequested = true;
        // Visibility flags accumulate: showBanner(true) then showBanner(false) leaves both true,
        // and only the hide methods clear them. They are set even when no banner view exists yet,
        // so attachToLayout can replay them.
        bottomBannerVisible = !atTop || bottomBannerVisible;
        topBannerVisible = atTop || topBannerVisible;
        if (hasBothBanners) {
            if (atTop) {
                if (topBanner != null) {
                    topBanner.setVisibility(View.VISIBLE);
                    topBanner.startAutoRefresh();
                    return;
                }
            } else {
                if (bottomBanner != null) {
                    bottomBanner.setVisibility(View.VISIBLE);
                    bottomBanner.startAutoRefresh();
                    return;
                }
            }
            Logger2.error(TAG3, xor(new byte[]{}, new byte[]{}) + atTop + xor(new byte[]{}, new byte[]{}) + topBanner + xor(new byte[]{}, new byte[]{}) + bottomBanner);
        } else {
            // With a single banner, move it to the requested edge of the layout
            if (topBanner != null) {
                // The single banner may carry either edge rule; removing the opposite rule before
                // adding the requested one keeps it from aligning to both edges. The cast needs
                // RelativeLayout params, which attachToLayout gives each banner.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBanner.getLayoutParams();
                params.removeRule(atTop ? RelativeLayout.ALIGN_PARENT_BOTTOM: RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(atTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
                topBanner.setVisibility(View.VISIBLE);
                topBanner.startAutoRefresh();
                return;
            }
            Logger2.info(TAG3, xor(new byte[]{}, new byte[]{}));
            // Reached only when there is no top banner, so the bottom banner is the single one to
            // move.
            if (bottomBanner != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBanner.getLayoutParams();
                params.removeRule(atTop ? RelativeLayout.ALIGN_PARENT_BOTTOM:RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(atTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomBanner.setVisibility(View.VISIBLE);
                bottomBanner.startAutoRefresh();
                return;
            }
            Logger2.info(TAG3, xor(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showRewarded() {
        // Shows only when the SDK reports a loaded ad; otherwise it just logs, and GameClientApi
        // gets no failure event.
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            Logger2.info(TAG3, xor(new byte[]{}, new byte[]{}) + rewardedAd);
        }
    }

    @Override
    public String getAdId() {
        return TAG3;
    }

    @Override
    public boolean canShow() {
        // Interstitial readiness, the counterpart of isAvailable for the rewarded ad.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void showNative(FrameLayout container, int adType, int position) {
        // Native ads are not shown for ad type 2
        if (adType == 2) {
            Logger2.error(TAG3, xor(new byte[]{}, new byte[]{}));
            return;
        }
        // The view must exist and have no parent yet; a call while it is still attached to a
        // container only logs.
        if (nativeAdView != null && nativeAdView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // This margin is in raw pixels, unlike the close button sizes below, which are
            // converted from dp.
            int margin = 20;
            params.setMargins(margin, margin, margin, margin);
            container.addView(nativeAdView, params);

            // The close button is added inside the native ad view itself, so closeNative removes
            // it together with the ad.
            ViewGroup adContainer = nativeAdView;
            View.OnClickListener closeListener = (v -> closeNative());
            ImageView closeButton = new ImageView(adContainer.getContext());
            // Close button is 45 dp square with 10 dp padding around the image and a 2 dp inset
            // from the top-right corner.
            int size = Logger2.dpToPx(adContainer.getContext(), 45.0F);
            int padding = Logger2.dpToPx(adContainer.getContext(), 10.0F);
            int closeMargin = Logger2.dpToPx(adContainer.getContext(), 2.0F);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            closeParams.setMargins(0, closeMargin, closeMargin, 0);
            closeButton.setPadding(padding, padding, padding, padding);

            closeButton.setLayoutParams(closeParams);
            closeButton.setImageResource(R.drawable.close);
            closeButton.setOnClickListener(closeListener);

            // The close button appears one second after the ad is shown
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                adContainer.addView(closeButton);
            }, 1000);
            // The show event is reported at once, before the close button appears, with a payload
            // built from the ad type and position.
            GameClientApi.onNativeShowed(buildPayload(adType, position));
        } else {
            Logger2.info(TAG3, xor(new byte[]{}, new byte[]{}) + nativeAdView);
        }
    }

    @Override
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            Logger2.info(TAG3, xor(new byte[]{}, new byte[]{}) + interstitialAd);
        }
    }

    @Override
    public boolean isNativeReady(int adType) {
        // Ad type 2 is never reported ready, matching the rejection in showNative.
        if (adType == 2) {
            return false;
        }
        // Readiness only checks that a view is stored; it stays true while the ad is on screen,
        // until closeNative clears it.
        return nativeAdView != null;
    }

    @Override
    public boolean isAvailable() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public boolean createNativeLoader() {
        // Returns false and leaves nativeAdLoader null when no native unit id is configured;
        // loadNative relies on this having returned true.
        String unitId = Logger2.getConfigValue(activity, xor(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(unitId)) {
            nativeAdLoader = new MaxNativeAdLoader(unitId, activity);
            nativeAdLoader.setNativeAdListener(nativeAdListener);
            return true;
        }
        return false;
    }

    @Override
    public boolean attachToLayout(RelativeLayout layout) {
        // Two unit ids, one per edge; either may be empty, and only when both are empty is nothing
        // attached.
        String topId = Logger2.getConfigValue(activity, xor(new byte[]{}, new byte[]{}));
        String bottomId = Logger2.getConfigValue(activity, xor(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(topId) && TextUtils.isEmpty(bottomId)) {
            return false;
        }
        // Adaptive banner height comes in dp and is converted to pixels, so both banners get the
        // same pixel height at full width.
        int adHeight = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(activity, adHeight);

        if (!TextUtils.isEmpty(topId)) {
            topBanner = new MaxAdView(topId, activity);
            topBanner.setListener(topBannerListener);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
            // Each banner starts pinned to its own edge; showBanner may later swap the rule when
            // only one banner exists.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.addView(topBanner, params);
        }

        if (!TextUtils.isEmpty(bottomId)) {
            bottomBanner = new MaxAdView(bottomId, activity);
            bottomBanner.setListener(bottomBannerListener);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.addView(bottomBanner, params);
        }

        // hasBothBanners stays false if only one id is set, which puts showBanner and hideBanner
        // into single-banner mode.
        if (!TextUtils.isEmpty(topId) && !TextUtils.isEmpty(bottomId)) {
            hasBothBanners = true;
        }

        // Restore the banner state requested before the layout was attached
        if (!bannersRequested) {
            hideBanners();
        } else if (bottomBannerVisible && topBannerVisible) {
            // Both edges requested: top is shown first, then bottom; in single-banner mode the
            // second call moves the one banner to the bottom.
            showBanner(true);
            showBanner(false);
        } else if (bottomBannerVisible) {
            // Example: a single showBanner(false) before attaching leaves bannersRequested and
            // bottomBannerVisible true, so this branch runs; in single-banner mode the hide clears
            // both flags and showBanner(false) sets the bottom one again.
            hideBanner(true);
            showBanner(false);
        } else if (topBannerVisible) {
            hideBanner(false);
            showBanner(true);
        } else {
            hideBanners();
        }
        // Returns true whenever at least one banner view was created; no ad is requested here,
        // which is left to loadBanners.
        return true;
    }

    @Override
    public boolean createInterstitial() {
        // Interstitial is created only for a non-empty configured unit id; loadInterstitial
        // requires that this returned true.
        String key = Logger2.getConfigValue(activity, xor(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(key)) {
            interstitialAd = new MaxInterstitialAd(key, activity);
            interstitialAd.setListener(interstitialListener);
            return true;
        }
        return false;
    }

    @Override
    public boolean createRewarded() {
        // Rewarded ad is created only for a non-empty configured unit id; loadRewarded requires
        // that this returned true.
        String key = Logger2.getConfigValue(activity, xor(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(key)) {
            rewardedAd = new MaxRewardedInterstitialAd(key, activity);
            rewardedAd.setListener(rewardedListener);
            return true;
        }
        return false;
    }

    @Override
    public void initialize(Context context) {
        // Mediation provider is set on the SDK instance before initializeSdk is called.
        AppLovinSdk.getInstance(context).setMediationProvider(xor(new byte[]{}, new byte[]{}));
        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                // On completion the Unity plugin receives the configuration first and then start()
                // runs, so whatever start() triggers happens after SDK initialization.
                MaxUnityPlugin.initializeComplete(configuration);
                MaxAdController.this.start();
            }
        });
        try {
            // This runs as soon as initializeSdk returns, so it can precede the completion
            // callback; a Throwable from the plugin is logged and does not stop initialization.
            MaxUnityPlugin.setAppLovinSdk(AppLovinSdk.getInstance(context));
        } catch (Throwable th) {
            Logger2.error(TAG3, xor(new byte[]{}, new byte[]{}), th);
        }
    }

    /**
     * Hides and stops auto-refresh on whichever banners exist and clears their flags;
     * bannersRequested stays set, so a later attachToLayout takes the final branch and hides
     * again.
     */
    @Override
    public void hideBanners() {
        if (topBanner != null) {
            topBanner.setVisibility(View.GONE);
            topBanner.stopAutoRefresh();
            topBannerVisible = false;
        } else {
            Logger2.info(TAG3, xor(new byte[]{}, new byte[]{}));
        }
        if (bottomBanner != null) {
            bottomBanner.setVisibility(View.GONE);
            bottomBanner.stopAutoRefresh();
            bottomBannerVisible = false;
        } else {
            Logger2.info(TAG3, xor(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadBanners() {
        // A banner is requested only when its price is 0 or less, i.e. before its first load or
        // after it was displayed or failed to display; a loaded but not yet displayed banner is
        // not reloaded.
        if (topBanner != null && topBannerRevenue <= 0) {
            topBanner.loadAd();
        }
        if (bottomBanner != null && bottomBannerRevenue <= 0) {
            bottomBanner.loadAd();
        }
    }

    @Override
    public void loadNative() {
        // Assumes createNativeLoader returned true; the backoff in nativeAdListener calls this
        // method again after failures.
        nativeAdLoader.loadAd();
    }

    @Override
    public void loadInterstitial() {
        // Assumes createInterstitial returned true; also the target of the interstitial backoff.
        interstitialAd.loadAd();
    }

    @Override
    public void loadRewarded() {
        // Assumes createRewarded returned true; also the target of the rewarded backoff.
        rewardedAd.loadAd();
    }

    @Override
    public void closeNative() {
        // Needs the view inside a container that itself has a parent, as after showNative;
        // otherwise it only logs and nothing is destroyed.
        if (nativeAdView == null || nativeAdView.getParent() == null || nativeAdView.getParent().getParent() == null) {
            Logger2.info(TAG3, xor(new byte[]{}, new byte[]{}));
            return;
        }
        // Removes the container passed to showNative, not just the ad view, from its own parent;
        // the ad view and close button go with it.
        Logger2.info(TAG3, xor(new byte[]{}, new byte[]{}));
        ((ViewGroup)nativeAdView.getParent().getParent()).removeView((View) nativeAdView.getParent());
        // The ad is released through the loader that produced it; the fields are then cleared, so
        // isNativeReady is false until a later loadNative succeeds, since closing requests no new
        // ad.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }

        // Close is reported with ad type and position 0 because the values given to showNative are
        // not kept.
        GameClientApi.onNativeClosed(buildPayload(0, 0));
        nativeAd = null;
        nativeAdView = null;
    }

    @Override
    public boolean isLoaded() {
        // Always true, whichever ads are loaded.
        return true;
    }
}
