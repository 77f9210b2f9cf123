/*
 * Static in-memory string map plus a SharedPreferences reference; readers warn and skip disk while
 * preferences is null.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefsCache {

    public static final HashMap<String, String> cache;
    static {
        cache = new HashMap<>();
    }

    public static SharedPreferences preferences;

    public PrefsCache() {
        super();
    }
}
