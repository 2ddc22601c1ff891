// Stand-in for the Facebook SDK 3 Request: no network; only "/me" of a signed-in session is answered.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    private final Session session;
    private final String graphPath;
    private final Callback callback;

    /**
     * This stub ignores parameters and httpMethod, while the SDK's Request sends them with its
     * Graph call.
     */
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /** Each callback runs on the main looper, as with the SDK. */
    public static void executeBatchAsync(Request... requests) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (final Request request : requests) {
            handler.post(() -> request.callback.onCompleted(request.execute()));
        }
    }

    private Response execute() {
        if (session != null && session.isOpened() && ("/me".equals(graphPath) || "me".equals(graphPath))) {
            final JSONObject json = new JSONObject(session.user);
            return new Response(() -> json);
        }
        return new Response(null);
    }
}
