/*
 * Wraps Toast.makeText with LENGTH_SHORT; each getInstance call builds a new wrapper around the
 * given context, and nothing is cached between calls.
 */
package com.norrono.strikeshooting.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the menus. Every caller is on the UI thread, so the toast is shown directly.
 */
public class ToastManager {
    private final Context context;

    private ToastManager(Context context) {
        this.context = context;
    }

    /** Bound to the given context, so texts come in that context's language. */
    public static ToastManager getInstance(Context context) {
        return new ToastManager(context);
    }

    public void show(int resId) {
        // The resource text is looked up in the bound context at the moment the toast is shown.
        show(context.getString(resId));
    }

    public void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
