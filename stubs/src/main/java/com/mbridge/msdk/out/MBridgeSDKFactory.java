// Stand-in for the Mintegral SDK's MBridgeSDKFactory (ad service, not served here): one SDK object a test can replace.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {
    public static MBridgeSDK sdk = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return sdk;
    }
}
