/*
 * Process-wide registry of open activities: BaseActivity adds itself in onCreate and removes
 * itself in onDestroy, so finishAllActivities can finish every screen that is still registered.
 */
package com.it.lepandiscount.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open BaseActivity so the app can close them all at once.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有页面
     */
    public void finishAllActivities() {
        // The loop runs over a copy, so it is unaffected if the list changes while activities
        // finish. clear then drops every reference, including activities whose onDestroy has not
        // run yet.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
