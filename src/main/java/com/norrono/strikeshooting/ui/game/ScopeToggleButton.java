/*
 * Button that flips sniperActive and applies it through setSniperScope, but only while the ammo
 * bar exists and holds the W46.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.common.GameConfig;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.ui.hud.button.ScaledShape;

class ScopeToggleButton extends ScaledShape {
    final GameLevelScene scene;

    ScopeToggleButton( final GameLevelScene scene, float x, float y, float width, float height, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager){
        super(x, y, width, height, textureRegion, vertexBufferObjectManager);
        this.scene = scene;
    }
    @Override
    public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
        // Only events with f() true act; every other event still reaches return true.
        if (event.f()) {
            if (scene.ammoBar != null && scene.ammoBar.getWeaponType() == WeaponType.W46) {
                scene.sniperActive = !scene.sniperActive;
                // The scope is placed centred, e.g. camera width 800 and sniperScope.i() 200 give
                // x = 400 - 100 = 300; y uses the camera height and E() the same way.
                scene.setSniperScope(scene.sniperActive,
                        GameConfig.cameraWidth / 2.0F
                                - scene.sniperScope.i() / 2.0F,
                        GameConfig.cameraHeight / 2.0F
                                - scene.sniperScope.E() / 2.0F);
            }
        }
        return true;
    }
}
