// Stand-in for SafeDK's DexBridge (ad-monitoring SDK, not served here): only the members the project calls.
// SafeDK is not part of this build, so there is nothing to hook.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
    }
}
