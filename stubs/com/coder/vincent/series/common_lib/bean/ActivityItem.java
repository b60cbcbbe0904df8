// Stand-in for SmartToast's common_lib (com.coder.vincent.series.common_lib): an activity in the
// ActivityStack and whether it is started.
package com.coder.vincent.series.common_lib.bean;

import android.app.Activity;

public class ActivityItem {
    private final Activity activity;
    private final boolean started;

    public ActivityItem(Activity activity, boolean started) {
        this.activity = activity;
        this.started = started;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isStarted() {
        return started;
    }
}
