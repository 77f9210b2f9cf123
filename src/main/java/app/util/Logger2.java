package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import xlog.core.XLog;

/**
 * Logs to android.util.Log and, once UnityApp has set up XLog, to the file log (XLog.logger applies its minLevel);
 * reads the app's manifest meta-data and builds the JSON messages that UnityMessageHandler hands to the game.
 */
public class Logger2 {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
        toFile(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
        toFile(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
        toFile(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
        toFile(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
        if (XLog.initialized) {
            toFile(Log.ERROR, tag, msg + '\n' + XLog.config.throwableFormatter.getStackTrace(throwable));
        }
    }

    private static void toFile(int level, String tag, String msg) {
        if (XLog.initialized) {
            XLog.logger.log(level, "%s: %s", tag, msg);
        }
    }

    /**
     * The manifest meta-data entry as a string; null when absent.
     */
    public static String getConfigValue(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            error("Logger2", "getConfigValue " + key, e);
            return null;
        }
    }

    /**
     * The Google Play build; the China channels name another channel.
     */
    public static boolean isGlobalBuild(Context context) {
        return "googleplay".equals(getConfigValue(context, "channel"));
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static String event(String gameObject, String method) {
        return eventWithParam(gameObject, method, null);
    }

    public static String eventWithParam(String gameObject, String method, String arg) {
        JSONObject json = new JSONObject();
        try {
            json.put("GameObject", gameObject).put("method", method).putOpt("argus", arg);
        } catch (JSONException e) {
            error("Logger2", "eventWithParam " + method, e);
        }
        return json.toString();
    }
}
