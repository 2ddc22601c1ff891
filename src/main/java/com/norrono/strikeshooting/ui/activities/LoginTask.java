/*
 * Shows a progress dialog, checks connectivity in doInBackground, then passes the Boolean result
 * to onLoginResult. The progress is dismissed here only when there is no handler. Otherwise the
 * branch that the handler triggers ends it.
 */
package com.norrono.strikeshooting.ui.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.norrono.libs.util.NetworkUtils;
import com.norrono.libs.util.ProgressHelper;

/**
 * The network check runs off the main thread. Its result reaches the activity's handler as message
 * MSG_LOGIN_SUCCESS or MSG_LOGIN_FAILURE.
 */
public class LoginTask extends AsyncTask {
    final FacebookLoginActivity activity;
    Context context;
    Handler handler;

    public LoginTask(FacebookLoginActivity facebookLoginActivity, Context context, Handler handler) {
        activity = facebookLoginActivity;
        this.context = context;
        this.handler = handler;
    }

    /**
     * Called from doInBackground off the main thread. It returns the result of
     * NetworkUtils.isNetworkAvailable as a Boolean.
     */
    protected Boolean isNetworkAvailable(Void... params) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            return true;
        } else {
            return false;
        }
    }

    protected void onLoginResult(Boolean result) {
        super.onPostExecute(result);
        // Without a handler, nothing else would end the progress started in onPreExecute, so it is
        // dismissed here.
        if (handler == null) {
            ProgressHelper.dismissProgress();
        } else if (result) {
            handler.sendEmptyMessage(FacebookLoginActivity.MSG_LOGIN_SUCCESS);
        } else {
            handler.sendEmptyMessage(FacebookLoginActivity.MSG_LOGIN_FAILURE);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // shareFeed calls execute with a Void array, so the varargs array can be cast back to
        // Void[].
        return isNetworkAvailable((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoginResult((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground. The dialog stays up until one of the
        // later branches dismisses it.
        ProgressHelper.showProgress(context, "", "Login facebook requesting...", false);
    }
}
