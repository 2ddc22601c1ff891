// Stand-in for the Analytics EasyTracker: activity start/stop are only logged.
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class p {

    private static final String TAG = "Analytics";
    private static p instance;

    /** getInstance */
    public static p a(Context context) {
        if (instance == null) {
            instance = new p();
        }
        return instance;
    }

    /** activityStart */
    public void a(Activity activity) {
        // Only logs; the real EasyTracker can send an Analytics screen view.
        Log.i(TAG, "activityStart " + activity.getClass().getSimpleName());
    }

    /** activityStop */
    public void b(Activity activity) {
        Log.i(TAG, "activityStop " + activity.getClass().getSimpleName());
    }
}
