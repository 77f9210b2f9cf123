/*
 * Implements the BannerAd contract with the MBridge bidding interstitial video SDK. initialize
 * reads an app id and placement id from config and initialises the SDK, calling start if it has
 * not yet run; attachToLayout also reads two config values and builds the bid manager and video
 * handler from them. loadBanners requests a bid, BidListener loads the winning token and records
 * its price, and showBanner plays the video once it is ready. VideoListener reports show, close
 * and show-fail states to the controller and schedules retries through small posted tasks. The
 * remaining overrides return false or zero or do nothing.
 */
package app.ads2;

import static app.unity.XorUtil.xor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.SDKInitStatusListener;

import app.ads.AdController;
import app.ads.AdsConfig;
import app.ads.callback.AdCallback;
import app.sched.MainThreadScheduler;

import app.util.Logger2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InterstitialVideoAdapter extends BannerAd {
    /**
     * Serves both as the log tag and as the id returned by getAdId.
     */
    public static final String TAG5 = xor(new byte[]{}, new byte[]{});
    /**
     * Shared ad controller taken from AdsConfig at construction; the video listener casts it to
     * AdController and reports state 0 on show, 1 on close and 2 on a failed show.
     */
    public final AdCallback callback;
    /**
     * This and the handler below stay null until attachToLayout succeeds, so loadBanners, isLoaded
     * and showBanner do nothing before then.
     */
    public BidManager bidManager;
    public MBBidInterstitialVideoHandler videoHandler;
    /**
     * Price parsed from the last successful bid and returned by getPriority; set to 0 after a show
     * or failed show, and to -1 once the show cap is reached.
     */
    public double bidPrice = 0;
    /**
     * Number of shows; at 7 or more getPriority returns -1, and a fatal or repeated load failure
     * forces it to 7 with the same effect.
     */
    public int showCount = 0;
    /**
     * Consecutive video load failures; cleared by either load-success callback, and once it
     * reaches 8 the next failure schedules no retry.
     */
    public int loadRetries = 0;
    /**
     * Consecutive bid failures, used as the backoff exponent and cleared by a successful bid.
     */
    public int bidRetries = 0;

    public InterstitialVideoAdapter(Activity activity) {
        super(activity);
        callback = AdsConfig.Holder.INSTANCE.adController;
    }

    @Override
    public double getPriority() {
        // Returns -1 when the show cap is reached or the inherited attached flag is false,
        // otherwise the last bid price, which is 0 before any bid succeeds.
        if (showCount >= 7 || !attached) return -1;
        return bidPrice;
    }

    @Override
    public boolean isLoaded() {
        // True only after a bid has been loaded into the handler; false before attachToLayout has
        // run.
        return videoHandler != null && videoHandler.isBidReady();
    }
    @Override
    public boolean createNativeLoader() {
        return false;
    }
    @Override
    public double getPrice() {
        return 0;
    }

    @Override
    public double getCpm() {
        return 0;
    }

    @Override
    public void loadBanners() {
        // Each call starts one bid whose outcome arrives in BidListener, which either loads the
        // video or schedules a retry.
        if (bidManager != null) bidManager.bid();
    }

    @Override
    public void closeNative() {

    }

    @Override
    public void showBanner(boolean atTop) {
        Logger2.info(TAG5, xor(new byte[]{}, new byte[]{}) + videoHandler);
        // Shows only when a bid is ready; otherwise the call is ignored apart from the log line
        // above.
        if (videoHandler != null && videoHandler.isBidReady()) {
            Logger2.info(TAG5, xor(new byte[]{}, new byte[]{}));
            videoHandler.showFromBid();
        }
    }

    @Override
    public void showNative(FrameLayout frameLayout, int adType, int position) {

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
    public boolean canShow() {
        return false;
    }

    @Override
    public String getAdId() {
        return TAG5;
    }

    @Override
    public boolean attachToLayout(RelativeLayout layout) {
        String appId = Logger2.getConfigValue(activity, xor(new byte[]{}, new byte[]{}));
        String placementId = Logger2.getConfigValue(activity, xor(new byte[]{}, new byte[]{}));
        Logger2.debug(TAG5, xor(new byte[]{}, new byte[]{}) + appId + xor(new byte[]{}, new byte[]{}) + placementId);
        // Both values must be non-empty, otherwise nothing is created and false is returned.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            Logger2.warn(TAG5, xor(new byte[]{}, new byte[]{}));
            return false;
        }

        bidManager = new BidManager(appId, placementId);
        // Bid results go to a new BidListener, while the handler's events go to the single
        // videoListener field.
        bidManager.setBidListener(new BidListener());

        videoHandler = new MBBidInterstitialVideoHandler(activity, appId, placementId);
        // videoListener is a field initialiser, so it is already set when this runs even though it
        // is declared further down.
        videoHandler.setInterstitialVideoListener(videoListener);
        return true;
    }

    class BidListener implements BidListennning {
        @Override
        public void onFailed(String msg) {
            Logger2.warn(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + msg);
            bidRetries++;
            // Delay in seconds is 2 to the power of the retry count capped at 6: 2 s after the
            // first failure, 4 s after the second, 64 s from the sixth on.
            long delay = (long) Math.pow(2, Math.min(6, bidRetries));
            MainThreadScheduler.postDelayed(new BidRetryTask(this), TimeUnit.SECONDS.toMillis(delay));
        }

        @Override
        public void onSuccessed(BidResponsed bid) {
            Logger2.debug(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + bid.getBidToken() + xor(new byte[]{}, new byte[]{}) + bid.getPrice());
            // Resetting here makes the next bid failure wait 2 s again.
            bidRetries = 0;
            String bidToken = bid.getBidToken();
            Logger2.info(TAG5, xor(new byte[]{}, new byte[]{}));
            if (null != videoHandler) {
                videoHandler.playVideoMute(1);
                // If the handler is missing, loading is skipped but the price below is still
                // recorded.
                videoHandler.loadFromBid(bidToken);
            }
            try {
                // When the price does not parse, the error is logged and bidPrice keeps its
                // previous value.
                bidPrice = Double.parseDouble(bid.getPrice());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Logger2.error(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}), e);
            }
        }

        // Gives the retry tasks access to the enclosing adapter.
        InterstitialVideoAdapter outer() {
            return InterstitialVideoAdapter.this;
        }
    }


    @Override
    public boolean createInterstitial() {
        return false;
    }

    @Override
    public boolean createRewarded() {
        return false;
    }

    @Override
    public void showRewarded() {

    }

    @Override
    public void showInterstitial() {

    }

    @Override
    public void initialize(Context context) {
        final String appId = Logger2.getConfigValue(context, xor(new byte[]{}, new byte[]{}));
        final String placementId = Logger2.getConfigValue(context, xor(new byte[]{}, new byte[]{}));
        // Returns early without initialising the SDK when either config value is empty.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            Logger2.warn(TAG5, xor(new byte[]{}, new byte[]{}));
            return;
        }
        MBridgeSDK mbridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> map = mbridgeSDK.getMBConfigurationMap(appId, placementId);
        // Initialisation reports back asynchronously; on failure it only logs, so start is not
        // called from this path.
        mbridgeSDK.init(map, context, new SDKInitStatusListener() {

            @Override
            public void onInitFail(String msg) {
                Logger2.warn(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onInitSuccess() {
                Logger2.debug(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
                // Calls start only while the inherited started flag is false, so a repeated
                // success does not start it twice.
                if(!started) start();
            }
        });

    }

    @Override
    public void loadNative() {
    }

    @Override
    public void loadRewarded() {
    }

    @Override
    public void hideBanners() {

    }
    @Override
    public void loadInterstitial() {
    }

    public final InterstitialVideoListener videoListener = new VideoListener();

    class VideoListener implements InterstitialVideoListener {

        @Override
        public void onLoadSuccess(final MBridgeIds ids) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
            // Either load-success callback clears the load backoff.
            loadRetries = 0;
        }

        @Override
        public void onVideoLoadSuccess(final MBridgeIds ids) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
            loadRetries = 0;
        }

        @Override
        public void onVideoLoadFail(final MBridgeIds ids, final String errorMsg) {
            Logger2.warn(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + errorMsg);
            // A failure counts as fatal when its message equals a fixed string, ignoring case.
            boolean fatal = xor(new byte[]{}, new byte[]{})
            .equalsIgnoreCase(errorMsg);
            // After a fatal error or 8 retries, showCount is forced to 7 so getPriority returns -1
            // and no further retry is posted.
            if (fatal || loadRetries >= 8) {
                Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + errorMsg + xor(new byte[]{}, new byte[]{}) + loadRetries);
                showCount = 7;
                return;
            }
            loadRetries++;
            // loadRetries is raised before computing the delay, so the eight retries wait 2, 4, 8,
            // 16, 32, 64, 64 and 64 s.
            long delay = (long) Math.pow(2, Math.min(6, loadRetries));
            MainThreadScheduler.postDelayed(new LoadRetryTask(this), TimeUnit.SECONDS.toMillis(delay));
        }

        @Override
        public void onShowFail(final MBridgeIds ids, final String errorMsg) {
            Logger2.warn(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + errorMsg);
            // Zeroing the price makes getPriority return 0 until a new bid succeeds; a new bid is
            // attempted 10 s later.
            bidPrice = 0;
            ((AdController) callback).onStateChanged(2);
            MainThreadScheduler.postDelayed(new ShowFailRetryTask(this), TimeUnit.SECONDS.toMillis(10));
        }

        @Override
        public void onAdShow(final MBridgeIds ids) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}) + showCount);
            // Counted before the cap check, so the seventh show sets bidPrice to -1 and schedules
            // no further bid.
            showCount++;
            ((AdController) callback).onStateChanged(0);
            if(showCount >= 7) {
                Logger2.debug(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
                bidPrice = -1;
                return;
            }
            // Below the cap, the price is zeroed and a fresh bid is requested 10 s later.
            bidPrice = 0;
            MainThreadScheduler.postDelayed(new ShowRetryTask(this), TimeUnit.SECONDS.toMillis(10));
        }

        @Override
        public void onAdClose(final MBridgeIds ids, final RewardInfo rewardInfo) {
            // Closing only reports state 1; any next bid was already scheduled by onAdShow while
            // below the cap.
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
            ((AdController) callback).onStateChanged(1);
        }

        @Override
        public void onAdCloseWithIVReward(final MBridgeIds ids, final RewardInfo rewardInfo) {
            // This and the callbacks below it only log.
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onEndcardShow(final MBridgeIds ids) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onVideoAdClicked(final MBridgeIds ids) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onVideoComplete(final MBridgeIds ids) {
            Logger2.info(xor(new byte[]{}, new byte[]{}), xor(new byte[]{}, new byte[]{}));
        }

        // Gives the retry tasks access to the enclosing adapter.
        InterstitialVideoAdapter outer() {
            return InterstitialVideoAdapter.this;
        }
    }
}
