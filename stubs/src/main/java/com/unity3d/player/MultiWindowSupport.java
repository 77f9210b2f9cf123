// Stand-in for the Unity engine's MultiWindowSupport (host engine, not rebuilt here):
// only the members the project calls.
package com.unity3d.player;

import android.app.Activity;
import android.os.Build;

public final class MultiWindowSupport {

    private MultiWindowSupport() {
    }

    /**
     * The window may be resized when the activity runs in multi-window mode (API 24+).
     */
    public static boolean getAllowResizableWindow(Activity activity) {
        return Build.VERSION.SDK_INT >= 24 && activity.isInMultiWindowMode();
    }
}
