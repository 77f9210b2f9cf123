package app.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityTracker {

    public static volatile ActivityTracker instance;

    public static ActivityTracker getInstance() {
        if (ActivityTracker.instance == null) {
            synchronized(ActivityTracker.class) {
                if(ActivityTracker.instance == null) {
                    ActivityTracker.instance = new ActivityTracker();
                }
            }
        }

        return ActivityTracker.instance;
    }

    public Activity mainActivity;

    /**
     * The app's live activities, oldest first; ActivityLifecycleTracker keeps it.
     */
    public Stack<Activity> activityStack;
}
