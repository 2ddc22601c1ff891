/*
 * Turns the feed dialog's result into a toast and a call to onShareSuccess or onShareFailure.
 * Success needs no exception and a "post_id" in the result bundle.
 */
package com.norrono.strikeshooting.ui.activities;

import android.os.Bundle;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.util.ToastManager;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

class ShareDialogListener implements WebDialog.OnCompleteListener {
    final FacebookLoginActivity activity;

    ShareDialogListener(FacebookLoginActivity facebookLoginActivity) {
        activity = facebookLoginActivity;
    }

    @Override
    public void onComplete(Bundle bundle, FacebookException exception) {
        if (exception == null) {
            // Without an exception but also without "post_id", the dialog closed without posting,
            // which is reported as a failure.
            if (bundle.getString("post_id") != null) {
                ToastManager.getInstance(activity).show(R.string.share_success);
                activity.onShareSuccess();
            } else {
                ToastManager.getInstance(activity).show(R.string.share_failure);
                activity.onShareFailure();
            }
        } else if (exception instanceof FacebookOperationCanceledException) {
            ToastManager.getInstance(activity).show(R.string.share_failure);
            activity.onShareFailure();
        } else {
            ToastManager.getInstance(activity).show(R.string.not_connect);
            activity.onShareFailure();
        }
    }
}
