/*
 * Wraps the IronSource SDK as one ad provider, serving banner, interstitial and rewarded video ads
 * to the game. initialize reads the app key from config, registers the rewarded, interstitial and
 * impression listeners, and then starts the SDK. attachToLayout creates the banner view, and
 * showBanner or hideBanners move and toggle it. SDK callbacks update the shared retry counters and
 * revenue fields, which getCpm, getPrice and getPriority report back to the caller. Failed
 * interstitial and banner loads retry with an exponential delay, and game notifications are posted
 * to the main thread through MainThreadScheduler.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.unity.MaxUnityPlugin;
import com.dordevex.advertisement.GameClientApi;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import app.sched.MainThreadScheduler;
import app.unity.XorUtil;
import app.util.Logger2;

import java.util.concurrent.TimeUnit;

public class IronSourceAds extends BannerAd implements InterstitialListener, RewardedVideoListener, ImpressionDataListener
{
    /**
     * Used both as the log tag and as the value getAdId returns.
     */
    public static final String TAG4 = XorUtil.xor(new byte[]{}, new byte[]{});
    /**
     * Count of banner load failures in a row; it sets the retry delay and is reset to zero on a
     * successful load.
     */
    public int bannerRetryCount;
    /**
     * Count of interstitial load failures in a row; the retry delay grows with it, and it is reset
     * when an ad becomes ready.
     */
    public int interstitialRetryCount = 0;
    /**
     * Counts impressions that match the network and ad unit checked in onImpressionSuccess; banner
     * loads compare it against 15.
     */
    public int validImpressions;
    /**
     * Interstitial revenue from the last ready ad, times 1000; reported by getCpm.
     */
    public double interstitialRevenue;
    /**
     * Rewarded revenue from the last available ad, times 1000; reported by getPrice and cleared to
     * 0 when the ad opens, fails or becomes unavailable.
     */
    public double rewardedRevenue;
    public IronSourceBannerLayout bannerLayout;
    /**
     * Reported by getPriority; it is 0 or Double.MAX_VALUE, depending on the outcome of the last
     * banner load.
     */
    public double bannerPriceFloor;
    public boolean bannerAtTop;
    /**
     * Remembers a showBanner call made before attachToLayout, so the banner can be shown once the
     * layout exists; hideBanners does not clear it.
     */
    public boolean bannerRequested;
    public boolean bannerVisible;
    
    public IronSourceAds(final Activity activity) {
        super(activity);
        this.bannerRetryCount = 0;
        this.validImpressions = 0;
        this.interstitialRevenue = 0.0;
        this.rewardedRevenue = 0.0;
        this.bannerPriceFloor = 0.0;
        this.bannerAtTop = true;
        this.bannerRequested = false;
        this.bannerVisible = false;
    }
    
    @Override
    public void showBanner(final boolean atTop) {
        this.bannerAtTop = atTop;
        // Both flags are set to true: bannerRequested stays true from now on, while bannerVisible
        // follows show and hide calls.
        this.bannerVisible = (this.bannerRequested = true);
        if (this.bannerLayout != null) {
            // The cast holds only because attachToLayout adds the banner with
            // RelativeLayout.LayoutParams.
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.bannerLayout.getLayoutParams();
            // The opposite alignment rule is removed first, because a view with both
            // ALIGN_PARENT_TOP and ALIGN_PARENT_BOTTOM would stretch between the two edges.
            params.removeRule(atTop ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(atTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.bannerLayout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void showInterstitial() {
        IronSource.showInterstitial();
    }
    
    @Override
    public void showRewarded() {
        IronSource.showRewardedVideo();
    }
    
    @Override
    public boolean attachToLayout(final RelativeLayout layout) {
        Logger2.debug(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
        // SMART size lets the SDK pick the banner height for the device.
        this.bannerLayout = IronSource.createBanner(this.activity, ISBannerSize.SMART);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Index 0 places the banner first among the layout's children, so views added later draw
        // on top of it.
        layout.addView(this.bannerLayout, 0, params);
        // The load listener is attached here, so loadBanners must not run before this method.
        this.bannerLayout.setLevelPlayBannerListener(this.bannerListener);
        if (this.bannerRequested) {
            this.showBanner(this.bannerAtTop);
        }
        else {
            this.bannerLayout.setVisibility(View.GONE);
        }
        // Always reports success; isLoaded becomes true from this point on.
        return true;
    }
    
    @Override
    public void initialize(final Context context) {
        // Without an app key the method returns early, so no listeners are registered and the SDK
        // is never started.
        final String key = Logger2.getConfigValue(context, XorUtil.xor(new byte[]{}, new byte[]{}));
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}) + key);
        if (TextUtils.isEmpty(key)) {
            Logger2.debug(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
            return;
        }
        // The listeners are registered before IronSource.init, so they are in place when the SDK
        // begins its callbacks.
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            @Override
            public void onAdClosed(final AdInfo adInfo) {
                Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
                // Game callbacks are posted, so they reach the game on the main thread whatever
                // thread the SDK calls from.
                MainThreadScheduler.post(GameClientApi::onRewardClosed);
            }
            
            @Override
            public void onAdAvailable(final AdInfo adInfo) {
                Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}) + adInfo.getRevenue());
                // Scales the revenue by 1000: for example, 0.002 becomes 2.0.
                IronSourceAds.this.rewardedRevenue = adInfo.getRevenue() * 1000.0;
            }
            
            @Override
            public void onAdUnavailable() {
                IronSourceAds.this.rewardedRevenue = 0.0;
            }
            
            @Override
            public void onAdOpened(final AdInfo adInfo) {
                Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
                IronSourceAds.this.rewardedRevenue = 0.0;
                MainThreadScheduler.post(GameClientApi::onRewardShowed);
            }
            
            @Override
            public void onAdRewarded(final Placement placement, final AdInfo adInfo) {
                Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
                // Unlike the open and close events, the reward is delivered right away on the
                // callback thread, and then passed to the Unity plugin.
                GameClientApi.onReward();
                MaxUnityPlugin.sendRewardJson(XorUtil.xor(new byte[]{}, new byte[]{}));
            }
            
            @Override
            public void onAdShowFailed(final IronSourceError ironSourceError, final AdInfo adInfo) {
                Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}) + ironSourceError.toString());
                IronSourceAds.this.rewardedRevenue = 0.0;
            }
            
            @Override
            public void onAdClicked(final Placement placement, final AdInfo adInfo) {
                Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
            }
        });
        IronSource.setLevelPlayInterstitialListener(new InterstitialListener2());
        IronSource.addImpressionDataListener(this);
        IronSource.init(this.activity, key, new InitializationCallback(this));
    }
    
    /**
     * True once attachToLayout has created the banner view, even if no banner ad has loaded yet.
     */
    @Override
    public boolean isLoaded() {
        return this.bannerLayout != null;
    }
    
    @Override
    public double getPriority() {
        return this.bannerPriceFloor;
    }
    
    @Override
    public double getCpm() {
        return this.interstitialRevenue;
    }
    
    /**
     * Combines the inherited started flag with the SDK's interstitial readiness.
     */
    @Override
    public boolean canShow() {
        return this.started && IronSource.isInterstitialReady();
    }
    
    @Override
    public String getAdId() {
        return IronSourceAds.TAG4;
    }
    
    @Override
    public double getPrice() {
        return this.rewardedRevenue;
    }
    
    @Override
    public boolean isAvailable() {
        final boolean rewardedVideoAvailable = IronSource.isRewardedVideoAvailable();
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}) + rewardedVideoAvailable);
        return rewardedVideoAvailable;
    }
    
    @Override
    public void onImpressionSuccess(final ImpressionData impressionData) {
        // Each impression first clears the priority to 0; only impressions whose network and ad
        // unit both match are counted.
        this.bannerPriceFloor = 0.0;
        if (XorUtil.xor(new byte[]{}, new byte[]{}).equalsIgnoreCase(impressionData.getAdNetwork()) && XorUtil.xor(new byte[]{}, new byte[]{}).equals(impressionData.getAdUnit())) {
            if (this.validImpressions >= 15) {
                this.bannerPriceFloor = 0.0;
            }
            ++this.validImpressions;
        }
    }
    
    @Override
    public void onInterstitialAdReady() {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
        this.interstitialRetryCount = 0;
    }
    
    @Override
    public void onInterstitialAdLoadFailed(final IronSourceError ironSourceError) {
        Logger2.error(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}) + ironSourceError.toString());
        final int retryCount = ++this.interstitialRetryCount;
        // The delay is 2^min(6, n) seconds: the 1st failure waits 2 s, the 3rd waits 8 s, and the
        // 6th and later wait 64 s.
        MainThreadScheduler.postDelayed(this::loadInterstitial, TimeUnit.SECONDS.toMillis((long)Math.pow(2.0, Math.min(6, retryCount))));
    }
    
    @Override
    public void loadInterstitial() {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
        IronSource.loadInterstitial();
    }
    
    @Override
    public void onInterstitialAdOpened() {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.post(new InterShowedTask(this));
    }
    
    @Override
    public void onInterstitialAdClosed() {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.post(new InterClosedTask(this));
    }
    
    @Override
    public void onInterstitialAdShowSucceeded() {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public void onInterstitialAdShowFailed(final IronSourceError ironSourceError) {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}) + ironSourceError.toString());
        MainThreadScheduler.post(new InterShowFailedTask(this));
    }
    
    @Override
    public void onInterstitialAdClicked() {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
    }
    
    /**
     * The handlers below are the older non-LevelPlay callbacks, and they mirror the anonymous
     * LevelPlay rewarded listener: they reset revenue on open, notify the game on open and close,
     * and grant the reward.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
        this.rewardedRevenue = 0.0;
        MainThreadScheduler.post(GameClientApi::onRewardShowed);
    }
    
    @Override
    public void onRewardedVideoAdClosed() {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.post(GameClientApi::onRewardClosed);
    }
    
    @Override
    public void onRewardedVideoAvailabilityChanged(final boolean b) {
        Logger2.debug(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}) + b);
        // Only losing availability changes state; regaining it leaves rewardedRevenue as it is.
        if (!b) {
            this.rewardedRevenue = 0.0;
        }
    }
    
    @Override
    public void onRewardedVideoAdStarted() {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public void onRewardedVideoAdEnded() {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public void onRewardedVideoAdRewarded(final Placement placement) {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
        GameClientApi.onReward();
        MaxUnityPlugin.sendRewardJson(XorUtil.xor(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public void onRewardedVideoAdShowFailed(final IronSourceError ironSourceError) {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}) + ironSourceError.toString());
        this.rewardedRevenue = 0.0;
    }
    
    @Override
    public void onRewardedVideoAdClicked(final Placement placement) {
        Logger2.info(IronSourceAds.TAG4, XorUtil.xor(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public void loadBanners() {
        // Passes the view created by attachToLayout; the listener set there handles the result.
        IronSource.loadBanner(this.bannerLayout);
    }
    
    @Override
    public void onActivityPaused(final Activity activity) {
        IronSource.onPause(activity);
    }
    
    @Override
    public void onActivityResumed(final Activity activity) {
        IronSource.onResume(activity);
    }
    
    /**
     * Native ads are not supported by this provider: createNativeLoader and isNativeReady return
     * false, and these methods do nothing.
     */
    @Override
    public void showNative(final FrameLayout frameLayout, final int adType, final int position) {
    }
    
    @Override
    public void closeNative() {
    }
    
    @Override
    public void hideBanners() {
        // Only bannerVisible is cleared, so a later showBanner or attachToLayout still shows the
        // banner.
        this.bannerVisible = false;
        if (this.bannerLayout != null) {
            this.bannerLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public boolean createInterstitial() {
        // Interstitial and rewarded ads need no object of their own here; the SDK holds them, so
        // these methods only report support.
        return true;
    }
    
    @Override
    public boolean createNativeLoader() {
        return false;
    }
    
    @Override
    public boolean createRewarded() {
        return true;
    }
    
    @Override
    public boolean isNativeReady(final int adType) {
        return false;
    }
    
    /**
     * Nothing is done here: this class never requests a rewarded ad itself.
     */
    @Override
    public void loadRewarded() {
    }
    
    @Override
    public void loadNative() {
    }
    
    /**
     * Shared banner listener, attached to the banner view in attachToLayout.
     */
    public final LevelPlayBannerListener bannerListener = new BannerListener();
    
    class BannerListener implements LevelPlayBannerListener {
        @Override
        public void onAdLoadFailed(final IronSourceError ironSourceError) {
            Logger2.error(XorUtil.xor(new byte[]{}, new byte[]{}), IronSourceAds.this.bannerRetryCount + XorUtil.xor(new byte[]{}, new byte[]{}) + ironSourceError.toString());
            // A failed load clears the priority, so this provider reports 0 while no banner is
            // loaded.
            IronSourceAds.this.bannerPriceFloor = 0.0;
            IronSourceAds.this.bannerRetryCount++;
            // Same backoff as for interstitials: after 2 failures in a row the next attempt waits
            // 4 s, and it is capped at 64 s.
            MainThreadScheduler.postDelayed(new BannerLoadTask(this), TimeUnit.SECONDS.toMillis((long)Math.pow(2.0, Math.min(6, IronSourceAds.this.bannerRetryCount))));
            // A banner shown to the user is hidden after a failure, and a check task is posted to
            // run afterwards.
            if (IronSourceAds.this.bannerVisible) {
                IronSourceAds.this.hideBanners();
                MainThreadScheduler.post(new BannerCheckTask(this));
            }
        }
        
        @Override
        public void onAdLoaded(final AdInfo adInfo) {
            Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}) + adInfo.getRevenue() + XorUtil.xor(new byte[]{}, new byte[]{}) + adInfo.getPrecision());
            IronSourceAds.this.bannerRetryCount = 0;
            // The priority drops to 0 and a refresh task is posted only when at least 15 matching
            // impressions were counted and the loaded ad comes from the network checked here; in
            // every other case the priority is set to the maximum.
            if (IronSourceAds.this.validImpressions >= 15 && XorUtil.xor(new byte[]{}, new byte[]{}).equalsIgnoreCase(adInfo.getAdNetwork())) {
                IronSourceAds.this.bannerPriceFloor = 0.0;
                MainThreadScheduler.post(new BannerRefreshTask(this));
            }
            else {
                IronSourceAds.this.bannerPriceFloor = Double.MAX_VALUE;
            }
            // A retry task is posted after every successful load, whichever branch ran.
            MainThreadScheduler.post(new BannerRetryTask(this));
        }
        
        @Override
        public void onAdClicked(final AdInfo adInfo) {
            Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        }
        
        @Override
        public void onAdScreenPresented(final AdInfo adInfo) {
            Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        }
        
        @Override
        public void onAdScreenDismissed(final AdInfo adInfo) {
            Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        }
        
        @Override
        public void onAdLeftApplication(final AdInfo adInfo) {
            Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        }
        
        /**
         * Returns the enclosing instance, for tasks that are handed the listener instead of the
         * IronSourceAds object.
         */
        IronSourceAds outer() {
            return IronSourceAds.this;
        }
    }
    
    /**
     * LevelPlay interstitial listener registered in initialize; it keeps the same retry counter
     * and revenue field as the older interstitial callbacks.
     */
    class InterstitialListener2 implements LevelPlayInterstitialListener {
        @Override
        public void onAdReady(final AdInfo adInfo) {
            Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}) + adInfo.getRevenue() + XorUtil.xor(new byte[]{}, new byte[]{}) + adInfo.getPrecision());
            IronSourceAds.this.interstitialRetryCount = 0;
            // Same scaling as for rewarded ads: revenue 0.0015 is stored as 1.5, which getCpm
            // returns.
            IronSourceAds.this.interstitialRevenue = adInfo.getRevenue() * 1000.0;
        }
        
        @Override
        public void onAdLoadFailed(final IronSourceError ironSourceError) {
            Logger2.error(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}) + ironSourceError.toString());
            final int retryCount = ++IronSourceAds.this.interstitialRetryCount;
            // Retries through the outer loadInterstitial with the same capped 2^n-second delay,
            // from 2 s up to 64 s.
            MainThreadScheduler.postDelayed(IronSourceAds.this::loadInterstitial, TimeUnit.SECONDS.toMillis((long)Math.pow(2.0, Math.min(6, retryCount))));
        }
        
        @Override
        public void onAdOpened(final AdInfo adInfo) {
            Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
            MainThreadScheduler.post(new InterShowedTask(IronSourceAds.this));
        }
        
        @Override
        public void onAdClosed(final AdInfo adInfo) {
            Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
            // Unlike the open and show-failed handlers, the close task is given this listener and
            // not the outer instance.
            MainThreadScheduler.post(new InterClosedListenerTask(this));
        }
        
        @Override
        public void onAdShowSucceeded(final AdInfo adInfo) {
            Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        }
        
        @Override
        public void onAdShowFailed(final IronSourceError ironSourceError, final AdInfo adInfo) {
            Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}) + ironSourceError.toString());
            MainThreadScheduler.post(new InterShowFailedTask(IronSourceAds.this));
        }
        
        @Override
        public void onAdClicked(final AdInfo adInfo) {
            Logger2.info(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        }
        
        /**
         * Same role as BannerListener.outer, for tasks that are given this listener.
         */
        IronSourceAds outer() {
            return IronSourceAds.this;
        }
    }
}
