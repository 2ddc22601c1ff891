/*
 * Fire button for the game scene whose touch handler forwards each event to the scene.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.ui.weapon.TouchButton;

class FireTouchButton extends TouchButton {
    final GameLevelScene scene;

    FireTouchButton( final GameLevelScene scene, float x, float y, float width, float height, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager){
        super(x, y, width, height, textureRegion, vertexBufferObjectManager);
        this.scene = scene;
    }
    /**
     * Aiming runs before firing on the same event, and enemySprite is then marked touched whatever
     * the shot did, so enemySprite must be non-null here.
     */
    @Override
    public void onButtonTouch(final org.andengine.input.a.a_2 event) {
        scene.handleTouchAim(event);
        scene.handleFire(event);
        scene.enemySprite.setTouched(true);
    }
}
