// Stand-in for the Mintegral SDK's MBBidInterstitialVideoHandler (ad service, not served here): only the members the
// project calls. Rules (all at once, on the caller's thread):
// - loadFromBid(token): fails (onVideoLoadFail) with loadError when a test has set it, or when the token is empty;
//   else the handler keeps the token, becomes bid-ready and tells onLoadSuccess, then onVideoLoadSuccess.
// - showFromBid(): fails (onShowFail) with showError when set, or when not bid-ready; else the ad is used up
//   (bidReady false), this handler becomes `current` and the ad activity MBRewardVideoActivity is started from
//   the handler's context (FLAG_ACTIVITY_NEW_TASK when that is not an Activity). The activity reports onAdShow and
//   onAdClose to `current`'s listener.
package com.mbridge.msdk.interstitialvideo.out;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.reward.player.MBRewardVideoActivity;

public class MBBidInterstitialVideoHandler {
    /** The handler whose ad was last shown: the ad activity reports to it. */
    public static MBBidInterstitialVideoHandler current;

    public final Context context;
    public final MBridgeIds ids;
    public InterstitialVideoListener listener;
    public boolean bidReady;
    public String loadError;
    public String showError;
    public String bidToken;
    public int muteState;
    public int loadCalls;
    public int showCalls;

    public MBBidInterstitialVideoHandler(Context context, String appId, String placementId) {
        this.context = context;
        this.ids = new MBridgeIds(appId, placementId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public boolean isBidReady() {
        return bidReady;
    }

    public void playVideoMute(int muteState) {
        this.muteState = muteState;
    }

    public void loadFromBid(String token) {
        loadCalls++;
        String error = loadError != null ? loadError : TextUtils.isEmpty(token) ? "bid token is empty" : null;
        if (error != null) {
            if (listener != null) listener.onVideoLoadFail(ids, error);
            return;
        }
        bidToken = token;
        bidReady = true;
        if (listener != null) {
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        }
    }

    public void showFromBid() {
        showCalls++;
        String error = showError != null ? showError : !bidReady ? "no ad is ready" : null;
        if (error != null) {
            if (listener != null) listener.onShowFail(ids, error);
            return;
        }
        bidReady = false;
        current = this;
        Intent intent = new Intent(context, MBRewardVideoActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
