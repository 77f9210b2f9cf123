/*
 * Drives MainActivity through Robolectric's ActivityController and checks what app start,
 * lifecycle calls, input events, audio focus, multi-window mode, pause locks and a second activity
 * do, by reading public fields on the app's collaborators and on the player. Each test builds its
 * own resumed activity with start(). reset() first clears static state so that counts and stacks
 * from an earlier test in the same JVM do not carry over.
 */
package com.dordevex.unitydemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.gameanalytics.sdk.GameAnalytics;
import com.tenjin.android.TenjinSDK;
import com.unity3d.player.UnityPlayer;

import app.activity.ActivityTracker;
import app.ads.AdController;
import app.ads.AdsConfig;
import app.attribution.AttributionState;
import app.prefs.PrefsCache;
import java.io.File;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLog;
import xlog.core.XLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void reset() {
        // These fields are static, so without clearing them the analytics count would keep growing
        // from test to test and the activity stack would still hold activities from earlier tests.
        AdsConfig.Holder.INSTANCE.platform = null;
        ActivityTracker.getInstance().activityStack = null;
        TenjinSDK.instance = null;
        GameAnalytics.initializeCount = 0;
        GameAnalytics.gameKey = GameAnalytics.secretKey = null;
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the controller returned holds
     * a resumed activity.
     */
    private static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    // the app and the activity as the OS starts them; the hidden platform name fails, the game runs on
    @Test
    public void appStartShowsTheGame() {
        MainActivity a = start().get();
        UnityApp app = (UnityApp) a.getApplication();
        assertTrue(XLog.initialized && new File(app.getExternalFilesDir(null), "logs").isDirectory());
        // assertSame needs the cache to hold the very SharedPreferences object the app returns for
        // "preference_cache" in mode 0.
        assertSame(app.getSharedPreferences("preference_cache", 0), PrefsCache.preferences);
        assertEquals("tenjin-api-key", AttributionState.Holder.state.apiKey);
        assertEquals(TenjinSDK.AppStoreType.googleplay, AttributionState.Holder.state.storeType);
        assertSame(app.bannerManager, AdsConfig.Holder.INSTANCE.adController);
        assertEquals(List.of(a), ActivityTracker.getInstance().activityStack);
        // The player view must be the first child of the content view.
        assertSame(a.unityPlayer, ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(a.gamePaused || a.unityPlayer.paused);
        assertEquals(1, GameAnalytics.initializeCount);
        assertEquals("gameanalytics-game-key", GameAnalytics.gameKey);
        assertEquals("gameanalytics-secret-key", GameAnalytics.secretKey);
        // The platform stays unset and a ClassNotFoundException is logged as an error under
        // AdsConfig.TAG, yet the assertions above show that start carried on past that failure.
        assertNull(AdsConfig.Holder.INSTANCE.platform);
        assertTrue(ShadowLog.getLogsForTag(AdsConfig.TAG).stream()
                .anyMatch(l -> l.type == Log.ERROR && l.throwable instanceof ClassNotFoundException));
    }

    // global build with no GameAnalytics secret: logged, GameAnalytics not started
    @Test
    public void missingGameAnalyticsKeyIsLogged() {
        // The package's metadata is edited before start(), because reading "ga_secret_key" and
        // starting GameAnalytics both happen during start.
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData;
        meta.remove("ga_secret_key");
        start();
        assertEquals(0, GameAnalytics.initializeCount);
        assertTrue(ShadowLog.getLogsForTag("GameAnalytics").stream().anyMatch(l -> l.msg.startsWith("init ga failed")));
    }

    // what the OS hands the activity reaches the player
    @Test
    public void lifecycleAndEventsReachThePlayer() {
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        UnityPlayer p = a.unityPlayer;
        AdController ads = AdsConfig.Holder.INSTANCE.adController;
        // One pause sets three flags together: the activity's, the player's and the ad
        // controller's; resume clears all three.
        c.pause();
        assertTrue(a.gamePaused && p.paused && ads.suspended);
        c.resume();
        assertFalse(a.gamePaused || p.paused || ads.suspended);
        assertTrue(p.windowFocused);

        // A key down, a key up and a multi-character event built from "ab" each reach the player,
        // giving a count of 3, with the "ab" event the last one kept.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        a.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        assertEquals(3, p.keyEventCount);
        assertEquals("ab", p.lastKeyEvent.getCharacters());
        // A touch through dispatchTouchEvent and a scroll through dispatchGenericMotionEvent both
        // count, giving 2.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        a.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 1, 0));
        assertEquals(2, p.motionEventCount);

        // The current configuration is copied so that only the orientation differs in the change
        // the player receives.
        Configuration config = new Configuration(a.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(config);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, p.lastConfiguration.orientation);
        a.onLowMemory();
        // onLowMemory and these six trim levels add up to only two counts, so most of these seven
        // calls never reach the player's low-memory count.
        for (int level : new int[]{5, 10, 15, 20, 40, 80}) {
            a.onTrimMemory(level);
        }
        assertEquals(2, p.lowMemoryCount);
        Intent intent = new Intent("next");
        c.newIntent(intent);
        assertSame(intent, p.lastIntent);

        // Full teardown destroys the player and removes the activity from the tracker's stack.
        c.pause().stop().destroy();
        assertTrue(p.destroyed);
        assertTrue(ActivityTracker.getInstance().activityStack.isEmpty());
    }

    // focus asked at start, given up on pause, asked on resume and again when lost
    @Test
    public void audioFocusFollowsTheGame() {
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        ShadowAudioManager am = shadowOf(a.audioFocusHelper.audioManager);
        // At start the request made is the helper's own AudioFocusRequest, and pause abandons that
        // same object.
        ShadowAudioManager.AudioFocusRequest asked = am.getLastAudioFocusRequest();
        assertSame(a.audioFocusHelper.focusRequest, asked.audioFocusRequest);
        c.pause();
        assertSame(a.audioFocusHelper.focusRequest, am.getLastAbandonedAudioFocusRequest());
        c.resume();
        // The first argument is evaluated before the assignment, so this compares the old record
        // with the new one and leaves asked on the new one; a new record proves that resume asked
        // for focus again.
        assertNotSame(asked, asked = am.getLastAudioFocusRequest());
        // A transient loss makes no new request, while a full loss asks again, using the same
        // AudioFocusRequest object.
        asked.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertSame(asked, am.getLastAudioFocusRequest());
        asked.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNotSame(asked, am.getLastAudioFocusRequest());
        assertSame(a.audioFocusHelper.focusRequest, am.getLastAudioFocusRequest().audioFocusRequest);
    }

    // a resizable window pauses on stop, resumes on start; its own resume does not pause it
    @Test
    public void resizableWindowPausesOnStop() {
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        // In multi-window mode onPause leaves the game running, onStop pauses it, restart
        // (onRestart then onStart) resumes it, and the resume that follows leaves it running.
        shadowOf(a).setInMultiWindowMode(true);
        c.pause();
        assertFalse(a.gamePaused);
        c.stop();
        assertTrue(a.gamePaused && a.unityPlayer.paused);
        c.restart();
        assertFalse(a.gamePaused || a.unityPlayer.paused);
        c.resume();
        assertFalse(a.gamePaused);
    }

    // only the lock that paused the game resumes it
    @Test
    public void resumeNeedsThePauseLock() {
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        // A pause under the "ad" lock outlasts a lifecycle pause and resume and a resume under
        // "other"; only resumeGame("ad") lets the game run again.
        a.pauseGame("ad");
        c.pause().resume();
        a.resumeGame("other");
        assertTrue(a.gamePaused && a.unityPlayer.paused);
        a.resumeGame("ad");
        assertFalse(a.gamePaused || a.unityPlayer.paused);
    }

    // the activity stack; another app activity coming up pauses the game
    @Test
    public void anotherActivityPausesTheGame() {
        MainActivity a = start().get();
        // Setting up a plain Activity after MainActivity pauses the game without MainActivity's
        // own lifecycle being driven, and the tracker lists activities in the order they started.
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(a.gamePaused && a.unityPlayer.paused);
        assertEquals(List.of(a, other.get()), ActivityTracker.getInstance().activityStack);
        // Destroying the second activity leaves only MainActivity on the stack.
        other.pause().stop().destroy();
        assertEquals(List.of(a), ActivityTracker.getInstance().activityStack);
    }
}
