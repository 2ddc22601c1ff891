/*
 * CounterLabel whose onStepChanged passes the new level and score to a ScoreUpdateTask on the UI
 * thread. That task saves level progress and updates the enemy and the challenge display.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.ui.weapon.CounterLabel;

class ScoreSprite extends CounterLabel {
	final GameLevelScene screen;

	ScoreSprite(GameLevelScene screen, float pX, float pY, float pWidth,
			float height, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e vbo, org.andengine.opengl.a.a_2 font) {
		super(pX, pY, pWidth, height, pTextureRegion, vbo, font);
		this.screen = screen;
	}

	@Override
	public void onStepChanged(int level, int score) {
		// save score
		screen.gameActivity.runOnUiThread(new ScoreUpdateTask(this, level, score));
	}
}
