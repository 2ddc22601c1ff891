/*
 * Runnable that, when built with autoShow true, calls b() on AdManager's shared static
 * interstitial; with false, run does nothing.
 */
package com.norrono.strikeshooting.ui.managers;

class AdLoadedRunnable implements Runnable {

    private final boolean autoShow;
    final InterstitialListener listener;

    AdLoadedRunnable(final InterstitialListener listener, final boolean autoShow) {
        this.listener = listener;
        this.autoShow = autoShow;
    }

    public void run() {
        if (autoShow) {
            AdManager.interstitial.b();
        }
    }


}
