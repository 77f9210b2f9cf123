// Stand-in for androidx.core's ContextCompat (not served here): only the members the project calls.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
