/*
 * Lazily created singleton that keeps one static interstitial, shared with the runnables in this
 * package, and either builds a request for it or posts a runnable to the UI thread.
 */
package com.norrono.strikeshooting.ui.managers;

import android.app.Activity;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.g;

public class AdManager {

    private static AdManager instance;
    static g interstitial;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void showInterstitial(Activity activity, String unit, boolean show) {
        // The unit and listener are set only on the first call, so InterstitialListener keeps the
        // first activity and show flag; later flags reach only AdShownRunnable.
        if (interstitial == null) {
            interstitial = new g(activity);
            interstitial.a(unit);
            interstitial.a(new InterstitialListener(this, activity, show));
        }

        // Load the ad if it is not ready yet, otherwise show it right away
        if (!interstitial.a()) {
            b_2 adRequest = new d_2().a();
            interstitial.a(adRequest);
        } else {
            activity.runOnUiThread(new AdShownRunnable(this, show));
        }
    }


}
