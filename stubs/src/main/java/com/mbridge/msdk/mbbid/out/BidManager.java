// Stand-in for the Mintegral SDK's BidManager (ad service, not served here): bid() only counts the request; a test
// answers it by calling bidListener.onSuccessed(new BidResponsed(token, price)) or bidListener.onFailed(msg).
package com.mbridge.msdk.mbbid.out;

public class BidManager {
    public final String appId;
    public final String placementId;
    public BidListennning bidListener;
    public int bidCalls;

    public BidManager(String appId, String placementId) {
        this.appId = appId;
        this.placementId = placementId;
    }

    public void setBidListener(BidListennning bidListener) {
        this.bidListener = bidListener;
    }

    public void bid() {
        bidCalls++;
    }
}
