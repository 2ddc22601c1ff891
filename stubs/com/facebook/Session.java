// Stand-in for the Facebook SDK 3 Session: Facebook cannot be reached, so opening fails unless a test signed a user in.
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /** Nothing here asks Facebook, so the request's settings are taken and not kept. */
    public static class OpenRequest {
        public OpenRequest(Activity activity) {
        }

        public void setDefaultAudience(SessionDefaultAudience audience) {
        }

        public void setLoginBehavior(SessionLoginBehavior loginBehavior) {
        }

        public void setPermissions(List<String> permissions) {
        }
    }

    static Session activeSession;
    private static Map<String, Object> testUser;

    private final List<StatusCallback> callbacks = new ArrayList<>();
    private SessionState state = SessionState.CREATED;
    /** The signed-in user's Graph fields while opened. */
    Map<String, Object> user;
    private String accessToken;

    /**
     * Takes no Context and is only package-visible, unlike the SDK's public Session(Context)
     * constructor.
     */
    Session() {
    }

    /**
     * Test hook: sessions opened from now on sign in as the user with these Graph fields ("id", "name", ...;
     * a nested Map becomes a JSON object). null signs out again, so opening fails.
     */
    public static void signInForTest(Map<String, Object> userFields) {
        testUser = userFields == null ? null : new HashMap<>(userFields);
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session();
        activeSession = session;
        session.addCallback(callback);
        if (allowLoginUI) {
            session.openForRead(new OpenRequest(activity));
        }
        return session;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public boolean isClosed() {
        return state == SessionState.CLOSED_LOGIN_FAILED || state == SessionState.CLOSED;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Reports OPENING at once, then OPENED or CLOSED_LOGIN_FAILED from the main looper. */
    public void openForRead(OpenRequest request) {
        final Map<String, Object> fields = testUser;
        setState(SessionState.OPENING, null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state != SessionState.OPENING) {
                return;
            }
            if (fields == null) {
                setState(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("Facebook cannot be reached"));
            } else {
                user = fields;
                // The token is a random UUID here, while the SDK's token comes from a real
                // Facebook login and can be used for Graph calls.
                accessToken = UUID.randomUUID().toString();
                setState(SessionState.OPENED, null);
            }
        });
    }

    public void closeAndClearTokenInformation() {
        user = null;
        accessToken = null;
        setState(SessionState.CLOSED, null);
    }

    void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    private void setState(SessionState newState, Exception exception) {
        state = newState;
        for (StatusCallback callback : new ArrayList<>(callbacks)) {
            callback.call(this, newState, exception);
        }
    }
}
