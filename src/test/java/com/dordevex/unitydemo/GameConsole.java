package com.dordevex.unitydemo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import com.dordevex.advertisement.GameClientApi;
import com.dordevex.tools.MobileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The start (README): the app under Robolectric as the OS launches it, then the Unity engine's part. Each line of
 * standard input is one call the game's scripts make on GameClientApi or MobileManager, with its argument
 * ("isInterReady", "vibrate 100", "showBanner true"), or "background" / "foreground" for the OS. It prints each
 * call's result and each message that reaches the game. Run through JUnitCore, not by surefire.
 */
@RunWith(RobolectricTestRunner.class)
public class GameConsole {

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("> MainActivity resumed, game paused: " + activity.gamePaused);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            if (words[0].equals("background")) {
                controller.pause().stop();
            } else if (words[0].equals("foreground")) {
                controller.restart().resume();
            } else if (!words[0].isEmpty()) {
                System.out.println("> " + line.trim() + " = " + call(words));
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("> game paused: " + activity.gamePaused + (words[0].equals("vibrate")
                    ? ", vibrator on: " + shadowOf(vibrator).isVibrating() + " for " + shadowOf(vibrator).getMilliseconds() + " ms" : ""));
        }
    }

    private static Object call(String[] words) throws Exception {
        for (Class<?> api : new Class<?>[]{GameClientApi.class, MobileManager.class}) {
            for (Method method : api.getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())
                        && types.length == words.length - 1) {
                    Object result = method.invoke(null, types.length == 0 ? new Object[0]
                            : new Object[]{argument(types[0], words[1])});
                    return method.getReturnType() == void.class ? "done" : result;
                }
            }
        }
        return "no such call";
    }

    private static Object argument(Class<?> type, String text) {
        if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        if (type == long.class) {
            return Long.parseLong(text);
        }
        return text;
    }
}
