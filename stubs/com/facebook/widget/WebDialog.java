// Stand-in for the Facebook SDK 3 WebDialog: the feed dialog posts for a signed-in session, without network.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    private static int postCount;
    private final Session session;
    private OnCompleteListener listener;
    private boolean completed;

    /**
     * Ignores url and keeps no session, so show() always fails here, while the SDK's WebDialog
     * loads the url in a web view.
     */
    public WebDialog(Context context, String url, int theme) {
        super(context, theme);
        session = null;
    }

    private WebDialog(Context context, Session session) {
        super(context);
        this.session = session;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /** Completes from the main looper: a post id for an opened session, else a FacebookException. */
    @Override
    public void show() {
        super.show();
        completed = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (session != null && session.isOpened()) {
                Bundle values = new Bundle();
                values.putString("post_id", String.valueOf(++postCount));
                complete(values, null);
            } else {
                complete(null, new FacebookException("Not logged in to Facebook"));
            }
        });
    }

    /** Closing the dialog before it completes cancels the post. */
    @Override
    public void cancel() {
        super.cancel();
        complete(null, new FacebookOperationCanceledException("Feed dialog closed"));
    }

    private void complete(Bundle values, FacebookException error) {
        if (completed) {
            return;
        }
        completed = true;
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onComplete(values, error);
        }
    }

    public static class FeedDialogBuilder {
        private final Context context;
        private final Session session;

        /**
         * Drops parameters, which the SDK's builder sends with the feed dialog.
         */
        public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
            this.context = context;
            this.session = session;
        }

        public WebDialog build() {
            return new WebDialog(context, session);
        }
    }
}
