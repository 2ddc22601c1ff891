package com.norrono.strikeshooting.ui.game;

/**
 * Calls d(false) on damageOverlay when the timer fires, so damageOverlay must not be null by then.
 */
class DismissListener implements org.andengine.b.b.b.a_2 {
    final GameLevelScene scene;

    DismissListener( final GameLevelScene scene){
        this.scene = scene;
    }
    @Override
    public void a(final org.andengine.b.b.b.b event) {
        scene.damageOverlay.d(false);
    }
}
