/*
 * Keeps a static handle to the activity and its vibrator service. It sends pause and resume
 * requests to the main-thread scheduler as messages, and vibrates only when the device has a
 * vibrator. init must run before vibrate, because the vibrator field is set only there;
 * MainActivity.onCreate calls it at the end of its setup.
 */
package com.dordevex.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.os.Vibrator;

import app.util.Logger2;
import app.sched.MainThreadScheduler;

public class MobileManager {
    private static Vibrator m_vibrator;
    private static Activity m_activity;

    public static void init(Activity activity) {
        m_activity = activity;
        m_vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void pause() {
        Message message = Message.obtain(); // Creates an new Message instance
        // Pause and resume use the same what code, 1; only the "Pause" parameter value, "true" or
        // "false", tells them apart.
        message.what = 1; // Sets the pause Message.
        message.obj = Logger2.eventWithParam("GameSystem", "Pause", "true");
        MainThreadScheduler.sendMessage(message);
    }
    public static void resume() {
        Message message = Message.obtain(); // Creates an new Message instance
        message.what = 1; // Sets the resume Message.
        message.obj = Logger2.eventWithParam("GameSystem", "Pause", "false");
        MainThreadScheduler.sendMessage(message);
    }

    // 开启震动
    public static void vibrate(long milliseconds) {
        if(m_vibrator.hasVibrator()) { //判断设备是否拥有振动功能
            m_vibrator.vibrate(milliseconds);
        }
    }

}
