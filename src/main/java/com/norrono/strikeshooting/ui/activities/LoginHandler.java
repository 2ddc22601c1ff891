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
        // 156 and 157 come from LoginTask. Any other code is ignored.
        switch (message.what) {
            default:
                return;

            case 156:
                activity.loginToFacebook();
                return;

            case 157:
                activity.showConnectFailure();
                break;
        }
    }
}
