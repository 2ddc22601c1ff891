/*
 * A RecoilSprite that adds no behaviour of its own. It only keeps a reference to its owning
 * GameLevelScene in screen.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.ui.weapon.RecoilSprite;

class HudBar extends RecoilSprite {
	final GameLevelScene screen;

	HudBar(GameLevelScene screen, float pX, float pY, float pWidth, float height, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbo) {
		super(pX, pY, pWidth, height, pTextureRegion, vbo);
		this.screen = screen;
	}
}
