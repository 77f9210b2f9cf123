// Stand-in for the Unity engine's UnityPlayer (host engine, not rebuilt here): only the members the project calls.
// It is the View the activity shows; it records what the host hands to the engine, and UnitySendMessage records
// (and prints) each message that reaches the game.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** Each message that reached the game, as {@code GameObject.Method("arg")}, oldest first. */
    public static final List<String> messages = new ArrayList<>();

    public final IUnityPlayerLifecycleEvents lifecycleEvents;

    /** A new player has not been resumed yet. */
    public boolean paused = true;
    public boolean destroyed;
    public boolean windowFocused;
    public int pauseCount;
    public int resumeCount;
    public int lowMemoryCount;
    public int keyEventCount;
    public int motionEventCount;
    public int configurationChangeCount;
    public int newIntentCount;
    public int windowFocusChangeCount;
    public KeyEvent lastKeyEvent;
    public MotionEvent lastMotionEvent;
    public Configuration lastConfiguration;
    public Intent lastIntent;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        String message = gameObject + "." + method + "(\"" + arg + "\")";
        synchronized (messages) {
            messages.add(message);
        }
        System.out.println("UnitySendMessage " + message);
    }

    public boolean injectEvent(KeyEvent event) {
        keyEventCount++;
        lastKeyEvent = new KeyEvent(event);
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        motionEventCount++;
        lastMotionEvent = MotionEvent.obtain(event);
        return true;
    }

    public void configurationChanged(Configuration config) {
        configurationChangeCount++;
        lastConfiguration = new Configuration(config);
    }

    public void destroy() {
        destroyed = true;
    }

    public void lowMemory() {
        lowMemoryCount++;
    }

    public void newIntent(Intent intent) {
        newIntentCount++;
        lastIntent = intent;
    }

    public void pause() {
        pauseCount++;
        paused = true;
    }

    public void resume() {
        resumeCount++;
        paused = false;
    }

    public void windowFocusChanged(boolean hasFocus) {
        windowFocusChangeCount++;
        windowFocused = hasFocus;
    }
}
