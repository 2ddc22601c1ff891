// Stand-in for the Facebook SDK 3 UiLifecycleHelper: keeps an active Session and its status callback for the activity.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {

    private final Session.StatusCallback callback;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.callback = callback;
    }

    /** A new session replaces a missing or closed one. */
    public void onCreate(Bundle savedInstanceState) {
        // savedInstanceState is ignored here, while the SDK's helper restores a saved session from
        // it.
        if (Session.activeSession == null || Session.activeSession.isClosed()) {
            Session.activeSession = new Session();
        }
    }

    public void onResume() {
        if (Session.activeSession != null) {
            Session.activeSession.addCallback(callback);
        }
    }

    public void onPause() {
        if (Session.activeSession != null) {
            Session.activeSession.removeCallback(callback);
        }
    }

    /** No login activity is ever started here, so no result belongs to the session. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The session lives in the process, not in the saved state. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
