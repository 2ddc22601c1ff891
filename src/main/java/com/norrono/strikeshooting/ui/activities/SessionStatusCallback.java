/*
 * Reacts to Facebook session state changes. An open session goes on to the profile request.
 * OPENING is only logged. Any other state ends the login attempt with a toast, dismisses the
 * progress and logs the state.
 */
package com.norrono.strikeshooting.ui.activities;

import com.norrono.libs.util.Logger;
import com.norrono.libs.util.ProgressHelper;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.util.ToastManager;
import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback {
    final FacebookLoginActivity activity;

    SessionStatusCallback(FacebookLoginActivity facebookLoginActivity) {
        activity = facebookLoginActivity;
    }

    @Override
    public void call(Session session, SessionState sessionState, Exception exception) {
        if ((session != null) && (session.isOpened())) {
            try {
				activity.fetchUserInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}
        } else if (sessionState == SessionState.OPENING) {
            Logger.logInfo("authCallBack Logged in... ");
        } else {
            ToastManager.getInstance(activity).show(R.string.get_user_info_fail);
            ProgressHelper.dismissProgress();
            if (exception != null) {
                Logger.logInfo("authCallBack infomation, state: " + sessionState + ", exception: " + exception);
            } else {
                Logger.logInfo("authCallBack infomation, state: " + sessionState);
            }
        }
    }
}
