/*
 * ShotTracker whose updateDisplay maps a kill-streak step to a streak sound and plays it once,
 * with no looping, through the scene's playSoundAt. That call does nothing while the audioGame
 * preference is set.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.common.GameSound;
import com.norrono.strikeshooting.ui.weapon.ShotTracker;

class KillStreakSprite extends ShotTracker {
	final GameLevelScene screen;

	KillStreakSprite(GameLevelScene screen, float pX, float pY, float width,
			float height, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.c.c.e mScene) {
		super(pX, pY, width, height, pTextureRegion, vertexBufferObjectManager,
				mScene);
		this.screen = screen;
	}

	@Override
	public void updateDisplay(int step) {
		switch(step)
		{
		case 1:
			screen.playSoundAt(GameSound.ONE_KILL.getId(), true, false);
			break;
		case 2:
			screen.playSoundAt(GameSound.SECOND_KILL.getId(), true, false);
			break;
		case 3:
			screen.playSoundAt(GameSound.THREE_KILL.getId(), true, false);
			break;
		case 4:
			screen.playSoundAt(GameSound.FOUR_KILL.getId(), true, false);
			break;
		case 5:
			screen.playSoundAt(GameSound.FIVE_KILL.getId(), true, false);
			break;
		// Any step other than 1 through 5 plays SIX_KILL, including 0, negatives and values above
		// 5. For example, step 7 sounds the same as step 6.
		default:
			screen.playSoundAt(GameSound.SIX_KILL.getId(), true, false);
			break;
		}
	}
}
