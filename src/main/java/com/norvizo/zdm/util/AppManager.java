/*
 * Keeps a process-wide list of activities in the order they were added, shared through one eagerly
 * created instance; finishing one or all of them also removes them from the list.
 */
package com.norvizo.zdm.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：Activity栈管理</p>
 */
public class AppManager {
    private static final AppManager sInstance = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are allowed, and finishActivity removes only the first occurrence.
        mActivities.add(activity);
    }

    /**
     * 移出栈并结束；已在结束中的Activity（如从onDestroy调用）只移出
     */
    public void finishActivity(Activity activity) {
        mActivities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Loops over a copy, so removals from the list while activities are finishing cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
