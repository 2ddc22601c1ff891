/*
 * Wraps LocalBroadcastManager in a singleton created on first use: screens register a receiver for
 * an action, sendResult broadcasts "generalFilter" intents that stay inside the app, and a
 * receiver must be unregistered through the same manager.
 */
package com.norrono.strikeshooting.core.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Passes results between the menu screens as in-app broadcasts of action "generalFilter". The int
 * extra "keyItem" tells what happened: 1 shop category chosen ("leftType"), 2 map bought
 * ("price"), 3 item bought ("price"), 4 map too expensive, 5 item too expensive.
 */
public class ResultRouter {
    private static ResultRouter instance;

    public static ResultRouter getInstance() {
        // Creation is not synchronized, so two threads calling this at once could each build an
        // instance.
        if (instance == null) {
            instance = new ResultRouter();
        }
        return instance;
    }

    public void register(Context context, String action, BroadcastReceiver receiver) {
        // Every registration builds a new filter that matches only this one action.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    public void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * data may be null; the intent still carries extras, since receivers read them on every
     * broadcast.
     */
    public void sendResult(Context context, Bundle data, int keyItem) {
        Intent intent = new Intent("generalFilter");
        if (data != null) {
            // The extras from data go in first, so a "keyItem" inside data is overwritten by the
            // keyItem argument.
            intent.putExtras(data);
        }
        intent.putExtra("keyItem", keyItem);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
