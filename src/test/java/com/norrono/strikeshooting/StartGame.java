/*
 * Starts the app the way the launcher does and lets the splash hand over to the next screen. It
 * then prints that screen's class name and walks its view tree, listing every visible clickable
 * control that has an id, with its text or content description.
 */
package com.norrono.strikeshooting;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command of the README: launches the launcher activity as Android would, lets the
 * splash time pass and prints the screen reached with its visible controls.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        // A fresh process's state; Robolectric's media player plays any asset as a short clip.
        AppFlow.freshProcess();
        Activity screen = AppFlow.launch().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here skips the whole subtree, so children of an invisible or gone parent are
        // never listed, even when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && view.getId() != View.NO_ID) {
            CharSequence label = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName()
                    + ")" + (label != null ? ": " + label : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
