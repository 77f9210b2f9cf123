/*
 * Calls MobileManager's static methods against a resumed MainActivity and checks what reaches the
 * game through UnityPlayer.messages and the Vibrator shadow.
 */
package com.dordevex.unitydemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;

import com.dordevex.tools.MobileManager;
import com.unity3d.player.UnityPlayer;

import app.ads.AdsConfig;
import app.sched.MainThreadScheduler;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MobileManagerTest {

    private MainActivity activity;

    @Before
    public void start() {
        // Listeners left from earlier tests are cleared before the activity is built, and messages
        // from startup are cleared after it, so only messages from the test body are checked.
        AdsConfig.Holder.INSTANCE.platform = null;
        MainThreadScheduler.listeners.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UnityPlayer.messages.clear();
    }

    // the game's pause/resume come back to it through the main thread's message path
    @Test
    public void pauseAndResumeReachTheGame() {
        // Both calls only post to the main looper: nothing arrives until it is idled, and the two
        // messages then arrive in call order.
        MobileManager.pause();
        MobileManager.resume();
        assertTrue(UnityPlayer.messages.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("GameSystem.Pause(\"true\")", "GameSystem.Pause(\"false\")"), UnityPlayer.messages);
    }

    // a message that is not JSON is logged, not thrown; the next one still arrives
    @Test
    public void notJsonIsLoggedNotThrown() {
        // A raw message that is not JSON is queued ahead of resume's message.
        Message message = Message.obtain();
        message.obj = "not json";
        MainThreadScheduler.sendMessage(message);
        MobileManager.resume();
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The JSONException is printed to System.err, which is captured here and restored in
        // finally so later output goes to the real stream.
        System.setErr(new PrintStream(log, true));
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("JSONException"));
        // The failure does not stop the queue: the resume message still arrives.
        assertEquals(List.of("GameSystem.Pause(\"false\")"), UnityPlayer.messages);
    }

    // the device vibrates for the time asked, only where it has a vibrator
    @Test
    public void vibrateWhereThereIsAVibrator() {
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        // Without a vibrator the call does nothing; with one it runs for exactly the 100 ms asked.
        vibrator.setHasVibrator(false);
        MobileManager.vibrate(50);
        assertFalse(vibrator.isVibrating());
        vibrator.setHasVibrator(true);
        MobileManager.vibrate(100);
        assertTrue(vibrator.isVibrating());
        assertEquals(100, vibrator.getMilliseconds());
    }
}
