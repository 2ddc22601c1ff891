/*
 * Timer callback calling d(false) on its ShotTracker; ShotTracker.fire registers one with a 0.5 s
 * timer on every shot.
 */
package com.norrono.strikeshooting.ui.weapon;

class HideAfterDelayListener implements org.andengine.b.b.b.a_2 {
    final ShotTracker owner;

    HideAfterDelayListener(final ShotTracker owner) {
        this.owner = owner;
    }

    @Override
    public void a(org.andengine.b.b.b.b timer) {
        this.owner.d(false);
    }
}
