package com.torlelia.licai.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so they can all be closed at once, and the app status: -1 until a
 * screen sets it (CommWebviewActivity sets 3 unless it is 2).
 */
public class MyActivityManager {

    private static final MyActivityManager instance = new MyActivityManager();

    private final List<Activity> activities = new ArrayList<>();
    private int appStatus = -1;

    public static MyActivityManager getInstance() {
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
