/*
 * Pause button for a GameLevelScene, drawn as a ScaledShape. Its touch override plays the
 * select-item sound and opens the scene's pause dialog only when the event's f() check holds, and
 * it returns true for every event it receives.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.ui.hud.button.ScaledShape;
import com.norrono.strikeshooting.ui.managers.SoundManager;

class BackButton extends ScaledShape {
	final GameLevelScene screen;

	BackButton(GameLevelScene screen, float pX, float pY, float pWidth,
			float pHeight, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pEntityVertexBufferManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pEntityVertexBufferManager);
		this.screen = screen;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pX,
			float pY) {
		  if (pSceneTouchEvent.f())
		  {
			  SoundManager.getSfxInstance().setSfxPlaying(screen.gameActivity, "audio/select_item.mp3", true);
			  screen.showPauseDialog();
		  }
		  return true;
	}
}
