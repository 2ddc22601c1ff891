/*
 * Scale modifier that, after the base handling in a, calls d(false) on the scene's level-completed
 * text.
 */
package com.norrono.strikeshooting.ui.game;

import org.andengine.c.c_2;

class OverlayResetModifier extends org.andengine.c.a.h {
    final GameLevelScene scene;

    OverlayResetModifier( final GameLevelScene scene, float duration, float fromScale, float toScale){
        super(duration, fromScale, toScale);
        this.scene = scene;
    }
    @Override
    protected void a(final c_2 entity) {
        super.a(entity);
        // Skipped while levelCompletedText is still null.
        if (scene.levelCompletedText != null) {
            scene.levelCompletedText.d(false);
        }
    }
}
