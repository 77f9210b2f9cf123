// Stand-in for the Mintegral SDK's MBridgeIds (ad service, not served here): the ids of the ad a callback is about.
package com.mbridge.msdk.out;

public class MBridgeIds {
    public final String appId;
    public final String placementId;

    public MBridgeIds(String appId, String placementId) {
        this.appId = appId;
        this.placementId = placementId;
    }
}
