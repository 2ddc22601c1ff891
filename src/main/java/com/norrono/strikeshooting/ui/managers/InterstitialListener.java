/*
 * Callback that AdManager sets on the shared interstitial; its override of a() runs the base
 * behaviour, then posts an AdLoadedRunnable carrying the flag fixed when AdManager first built it.
 */
package com.norrono.strikeshooting.ui.managers;

import android.app.Activity;

import com.google.android.gms.ads.a_2;

class InterstitialListener extends a_2 {

    private final Activity activity;
    private final boolean autoShow;
    final AdManager manager;

    InterstitialListener(final AdManager manager, final Activity activity, final boolean autoShow) {
        this.manager = manager;
        this.activity = activity;
        this.autoShow = autoShow;
    }

    @Override
    public void a() {
        super.a();
        activity.runOnUiThread(new AdLoadedRunnable(this, autoShow));
    }


}
