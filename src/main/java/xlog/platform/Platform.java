/*
 * Picks the runtime environment once, at class initialization. If android.os.Build loads, INSTANCE
 * is an AndroidPlatform that logs through android.util.Log and supplies formatters for Bundle and
 * Intent. Otherwise it is a plain Platform that prints to standard output and has no formatters.
 * Both return System.lineSeparator.
 */
package xlog.platform;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import xlog.format.BundleFormatter;
import xlog.format.IntentFormatter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Platform {

    public static class AndroidPlatform extends Platform {

        public static final Map<Class<?>, Object> formatters;

        public AndroidPlatform() {
            super();
        }

        static {
            HashMap<Class<?>, Object> map = new HashMap<>();
            map.put(Bundle.class, new BundleFormatter());
            map.put(Intent.class, new IntentFormatter());
            // Wrapped as unmodifiable, so callers of getFormatters cannot add or replace entries
            // in this shared map.
            formatters = Collections.unmodifiableMap(map);
        }

        @Override
        public Map<Class<?>, Object> getFormatters() {
            return AndroidPlatform.formatters;
        }

        @Override
        public void printDebug(String msg) {
            // Debug text is written at error priority under tag XLog.
            Log.e("XLog", msg);
        }

        @Override
        public String getLineSeparator() {
            return System.lineSeparator();
        }

        @Override
        public void printWarning(String msg) {
            // Warnings go to warning priority under the same tag.
            Log.w("XLog", msg);
        }
    }

    public static final Platform INSTANCE;
    // Falls back to the plain Java platform when Android classes are absent.
    static {
        Platform platform;
        try {
            Class.forName("android.os.Build");
            platform = new AndroidPlatform();
        }
        catch(ClassNotFoundException e) {
            platform = new Platform();
        }

        INSTANCE = platform;
    }

    public Platform() {
        super();
    }

    public Map<Class<?>, Object> getFormatters() {
        // The shared empty map is immutable, so callers cannot add entries to it.
        return Collections.emptyMap();
    }

    public void printDebug(String msg) {
        System.out.println(msg);
    }

    @SuppressLint(value={"NewApi"})
    public String getLineSeparator() {
        return System.lineSeparator();
    }

    public void printWarning(String msg) {
        System.out.println(msg);
    }
}
