// Stand-in for the Mintegral SDK's MBridgeSDK (ad service, not served here): only the members the project calls.
// init answers at once: onInitFail(initError) when a test has set initError, else onInitSuccess().
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    public String initError;
    public boolean initialized;
    public int initCalls;
    public Map<String, String> initMap;
    public Context initContext;
    public SDKInitStatusListener initListener;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> map, Context context, SDKInitStatusListener listener) {
        initCalls++;
        initMap = map;
        initContext = context;
        initListener = listener;
        if (initError != null) {
            listener.onInitFail(initError);
        } else {
            initialized = true;
            listener.onInitSuccess();
        }
    }
}
