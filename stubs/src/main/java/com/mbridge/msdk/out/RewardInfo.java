// Stand-in for the Mintegral SDK's RewardInfo (ad service, not served here): whether the video was watched to the end.
package com.mbridge.msdk.out;

public class RewardInfo {
    public final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }
}
