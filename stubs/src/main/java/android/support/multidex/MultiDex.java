// Stand-in for the support library's MultiDex (not served here): only the members the project calls.
// API 21+ loads every dex file natively, so there is nothing to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
