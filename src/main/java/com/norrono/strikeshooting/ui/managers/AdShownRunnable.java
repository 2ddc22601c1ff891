/*
 * Runnable that AdManager posts to the UI thread; it calls b() on the shared interstitial only
 * when autoShow is true.
 */
package com.norrono.strikeshooting.ui.managers;

class AdShownRunnable implements Runnable {

    private final boolean autoShow;
    final AdManager manager;



    AdShownRunnable(final AdManager manager, final boolean autoShow) {
        this.manager = manager;
        this.autoShow = autoShow;
    }

    public void run() {
        if (autoShow) {
            AdManager.interstitial.b();
        }
    }


}
