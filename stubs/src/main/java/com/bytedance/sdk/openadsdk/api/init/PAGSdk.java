// Stand-in for the Pangle SDK's PAGSdk (ad service, not served here): only the members the project calls.
// No network: init answers at once from the public state below, which a test sets.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PAGSdk {
    /** What the next init answers: null means success, otherwise fail(initErrorCode, initError). */
    public static String initError = null;
    public static int initErrorCode = 0;
    /** Every config init was asked with, in order. */
    public static final List<PAGConfig> initCalls = new ArrayList<>();
    /** Whether an init has succeeded. */
    public static boolean initialized = false;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        initCalls.add(config);
        if (initError == null) {
            initialized = true;
            callback.success();
        } else {
            callback.fail(initErrorCode, initError);
        }
    }
}
