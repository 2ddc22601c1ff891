/*
 * Runs on the thread that created it and turns LoginTask's result into the next login step.
 * Success continues with loginToFacebook, and failure calls showConnectFailure, which dismisses
 * the progress and shows a toast.
 */
package com.norrono.strikeshooting.ui.activities;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    final FacebookLoginActivity activity;

    LoginHandler(FacebookLoginActivity facebookLoginActivity) {
        activity = facebookLoginActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Both login messages come from LoginTask. Any other code is ignored.
        switch (message.what) {
            default:
                return;

            case FacebookLoginActivity.MSG_LOGIN_SUCCESS:
                activity.loginToFacebook();
                return;

            case FacebookLoginActivity.MSG_LOGIN_FAILURE:
                activity.showConnectFailure();
                break;
        }
    }
}
