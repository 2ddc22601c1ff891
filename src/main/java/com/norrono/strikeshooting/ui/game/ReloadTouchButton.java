/*
 * Tap responder created for one touch event; when a shot fires it spawns an explosion from that
 * event, kills the enemy sprite if enemySprite.a returns true for the explosion entity, and queues
 * UpdateButtonTask for the responder passed in.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.ui.weapon.TapResponder;

class ReloadTouchButton extends TapResponder {
    /**
     * Kept from construction, so the explosion uses this touch and not a later one.
     */
    private final org.andengine.input.a.a_2 touchEvent;

    final GameLevelScene scene;

    ReloadTouchButton( final GameLevelScene scene, float x, float y, float width, float height, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.input.a.a_2 touchEvent){
        super(x, y, width, height, textureRegion, vertexBufferObjectManager);
        this.scene = scene;
        this.touchEvent = touchEvent;
    }
    @Override
    public void onShotFired( final TapResponder button) {
        final org.andengine.c.e.e touchedEntity = scene.spawnExplosion(this.touchEvent);
        if (scene.enemySprite.a(touchedEntity)) {
            scene.enemySprite.die();
        }
        // The target refresh is handed to scene.engine.a rather than run inline.
        scene.engine.a(new UpdateButtonTask(this,
                button));
    }
}
