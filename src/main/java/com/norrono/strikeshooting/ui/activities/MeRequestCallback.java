/*
 * Receives the asynchronous /me reply, parses it into the activity's shared user and then picks
 * one of three outcomes. It completes the login, re-requests the profile once, or gives up with a
 * toast.
 */
package com.norrono.strikeshooting.ui.activities;

import android.text.TextUtils;

import com.norrono.libs.util.ProgressHelper;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.util.ToastManager;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;

import org.json.JSONObject;

class MeRequestCallback implements Request.Callback {
    final FacebookLoginActivity activity;
    private final Session session;

    MeRequestCallback(FacebookLoginActivity facebookLoginActivity, Session session) {
        activity = facebookLoginActivity;
        this.session = session;
    }

    @Override
    public void onCompleted(Response response) {
        GraphObject graphObject = response.getGraphObject();
        // A response without a graph object leaves activity.user unchanged, so a user stored
        // earlier may still pass the check below.
        if (graphObject != null) {
            JSONObject jsonObject = graphObject.getInnerJSONObject();
            activity.user = activity.parseFbUser(jsonObject, session);
        }
        // Success needs a non-empty Facebook id. Exceptions thrown by the subclass's
        // onLoginComplete are caught so they do not leave the request callback.
        if ((activity.user != null) && (!TextUtils.isEmpty(activity.user.getFbUserId()))) {
            ProgressHelper.dismissProgress();
            activity.setUser(activity.user);
            try {
                activity.onLoginComplete(activity.user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (activity.retryCount == 0) {
            try {
                activity.fetchUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.retryCount++;
        } else {
            ProgressHelper.dismissProgress();
            ToastManager.getInstance(activity).show(R.string.no_fb_info);
        }
    }
}
