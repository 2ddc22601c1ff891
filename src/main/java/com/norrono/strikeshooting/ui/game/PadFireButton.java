/*
 * TouchButton that hands each touch event to its GameLevelScene. It calls handleFire and then
 * handleTouchAim with the same event, then sets the enemy sprite's touched flag, exactly as
 * PadLeftButton and PadRightButton do.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.ui.weapon.TouchButton;

class PadFireButton extends TouchButton {
	final GameLevelScene screen;

	PadFireButton(GameLevelScene screen, float pX, float pY, float pWidth,
			float pHeight, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pEntityVertexBufferManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pEntityVertexBufferManager);
		this.screen = screen;
	}

	@Override
	public void onButtonTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
		screen.handleFire(pSceneTouchEvent);
		screen.handleTouchAim(pSceneTouchEvent);
		screen.enemySprite.setTouched(true);
	}
}
