/*
 * Receives lifecycle callbacks for every activity in the application and keeps the shared
 * ActivityTracker stack in step with created and destroyed activities. It works with the
 * AdController stored in UnityApp.bannerManager. An activity the controller matches is shrunk into
 * a small floating strip when it is created. The game is paused through MainActivity when an
 * unrelated activity resumes, or when a matched activity pauses while an inter banner shows. When
 * a matched activity is destroyed, the controller is reset and asked to show again. The start,
 * stop and save-state callbacks only log.
 */
package com.dordevex.unitydemo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Logger2;
import app.activity.ActivityTracker;
import app.activity.AudioHub;
import app.ads.AdController;

import java.util.Stack;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The cast of bannerManager to AdController in each callback depends on UnityApp.onCreate,
     * which assigns it before registering this tracker, so it is set before the first callback
     * arrives.
     */
    public final UnityApp app;

    public ActivityLifecycleTracker(UnityApp app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Logger2.debug(UnityApp.logTag, "onActivityCreated:" + activity.getComponentName().getClassName());

        ActivityTracker tracker = ActivityTracker.getInstance();
        // The stack is created lazily on the first created activity, so it is null until then;
        // onActivityDestroyed checks for that.
        if (tracker.activityStack == null) {
            tracker.activityStack = new Stack<>();
        }
        tracker.activityStack.add(activity);

        AdController adController = (AdController) this.app.bannerManager;
        // The strip layout applies only to activities the controller matches, and only when no
        // inter banner is shown yet or pausing has already been enabled.
        if ((!adController.interBannerShown || adController.pauseEnabled)
                && adController.matchesActivity(activity.getComponentName().getClassName())) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            // The longer screen side is used, so the vertical offset is computed the same way in
            // portrait and landscape.
            int max = Math.max(metrics.heightPixels, metrics.widthPixels);
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // FLAG_NOT_TOUCH_MODAL lets touches outside the 320 by 50 dp window pass to windows
            // behind it, and FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds.
            attributes.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            attributes.height = Logger2.dpToPx(activity, 50.0F);
            attributes.width = Logger2.dpToPx(activity, 320.0F);
            attributes.x = 0;
            // Centres the strip on the long side: for a 1920-pixel side and a 150-pixel strip, y =
            // 960 - 75 = 885.
            attributes.y = (int) (max * 0.5 - attributes.height * 0.5);
            attributes.dimAmount = 0.0F;
            activity.getWindow().setAttributes(attributes);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Logger2.debug(UnityApp.logTag, "onActivityStarted:" + activity.getComponentName().getShortClassName());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Logger2.debug(UnityApp.logTag, "onActivityResumed:" + activity.getComponentName().getClassName());

        // An activity that resumes and is neither the game activity nor one the controller matches
        // pauses the game. The listener is cast to MainActivity because MainActivity registers
        // itself as the AudioHub listener in onCreate.
        if (!activity.getComponentName().getShortClassName().equals(MainActivity.class.getName()) && !((AdController) this.app.bannerManager).matchesActivity(activity.getComponentName().getClassName())) {
            Logger2.debug(UnityApp.logTag, "new act resume , game should Pause");
            AudioHub.Listener listener = AudioHub.getInstance().listener;
            if (listener != null) {
                ((MainActivity) listener).pauseGame("");
            } else {
                Logger2.warn(AudioHub.TAG, "pause failed! listener is null");
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Logger2.debug(UnityApp.logTag, "onActivityPaused:" + activity.getComponentName().getClassName());

        AdController adController = (AdController) this.app.bannerManager;
        // Because of the isFinishing check, a matched activity that is closing does not pause the
        // game. Only one that pauses while staying alive does, and the controller is then told to
        // close it.
        if(adController.interBannerShown &&
                adController.matchesActivity(activity.getComponentName().getClassName()) &&
                !activity.isFinishing()) {
            Logger2.debug(UnityApp.logTag, "Inter Banner is Paused, game should Pause");
            AudioHub.Listener listener = AudioHub.getInstance().listener;
            if (listener != null) {
                ((MainActivity) listener).pauseGame("");
            } else {
                Logger2.warn(AudioHub.TAG, "pause failed! listener is null");
            }

            adController.closeActivity();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Logger2.debug(UnityApp.logTag, "onActivitySaveInstanceState:" + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Logger2.debug(UnityApp.logTag, "onActivityStopped:" + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Logger2.debug(UnityApp.logTag, "onActivityDestroyed:" + activity.getComponentName().getClassName());

        Stack<Activity> activityStack = ActivityTracker.getInstance().activityStack;
        if (activityStack != null) {
            // Removal happens for every destroyed activity, whether or not the controller matches
            // it, so the stack holds only live activities.
            activityStack.remove(activity);
        }

        AdController adController = (AdController) this.app.bannerManager;
        if (adController.matchesActivity(activity.getComponentName().getClassName()))
        {
            // currentActivity is cleared before show is called, so the controller no longer refers
            // to the destroyed activity when it shows again.
            adController.currentActivity = null;
            adController.show();
        }
    }
}
