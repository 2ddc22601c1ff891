/*
 * Runnable that ReloadTouchButton hands to scene.engine.a after a shot, acting on the tapped
 * responder; the outer reference is stored but not read here.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.ui.weapon.TapResponder;

class UpdateButtonTask implements Runnable {
    final ReloadTouchButton outer;
    private final TapResponder target;

    UpdateButtonTask( final ReloadTouchButton outer, final TapResponder target){
        this.outer = outer;
        this.target = target;
    }
    @Override
    public void run() {
        // Detached first, then disposed unless it already is.
        target.t();
        if (!target.k()) {
            target.D();
        }
    }
}
