package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.GameSound;
import com.norrono.strikeshooting.ui.weapon.ProgressBar;

class DeathButton extends ProgressBar {
	final GameLevelScene screen;

	DeathButton(GameLevelScene screen, float pX, float pY, float pWidth, float height, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e vbo) {
		super(pX, pY, pWidth, height, pTextureRegion, vbo);
		this.screen = screen;
	}
	
	@Override
	public void onFull() {
		// The medkit is locked before onGameEnd runs.
		if (screen.medkitItem != null){
			screen.medkitItem.setPressed(true);
		}
		
		// reset the counter
		GameData.killCount = 0;
				
		// death sound
		screen.playSoundAt(GameSound.DIE.getId(), true, false);

		screen.onGameEnd(false);
		
		// Controls are locked last, after the death sound and onGameEnd.
		screen.setInputLocked(true);
	}
}
