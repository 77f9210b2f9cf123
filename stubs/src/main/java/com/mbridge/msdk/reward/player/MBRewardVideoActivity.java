// Stand-in for the Mintegral SDK's ad Activity (ad service, not served here; declared in AndroidManifest.xml as the
// SDK's AAR would). It plays nothing: created, it tells the handler that started it (MBBidInterstitialVideoHandler
// .current, taken in onCreate) onAdShow; destroyed while finishing (finish(), back, AdController.closeActivity()),
// onAdClose with a RewardInfo of videoComplete. onAdClose comes before super.onDestroy, so the close is known before
// the lifecycle callbacks hear of the destroy.
package com.mbridge.msdk.reward.player;

import android.app.Activity;
import android.os.Bundle;

import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.out.RewardInfo;

public class MBRewardVideoActivity extends Activity {
    public MBBidInterstitialVideoHandler handler;
    public boolean videoComplete;
    public boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = MBBidInterstitialVideoHandler.current;
        if (handler != null && handler.listener != null) handler.listener.onAdShow(handler.ids);
    }

    @Override
    protected void onDestroy() {
        if (isFinishing() && !closed) {
            closed = true;
            if (handler != null && handler.listener != null) {
                handler.listener.onAdClose(handler.ids, new RewardInfo(videoComplete));
            }
        }
        super.onDestroy();
    }
}
