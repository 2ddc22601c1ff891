/*
 * Game screen built on GameActivity: it turns the stored "gameLevel" into GameData.difficulty,
 * then sets up and starts ResourcesManager, and returns the main scene built by SceneManager.
 */
package com.norrono.strikeshooting.ui.activities;

import android.os.Bundle;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.Difficulty;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.ui.activities.base.GameActivity;
import com.norrono.strikeshooting.ui.managers.ResourcesManager;
import com.norrono.strikeshooting.ui.managers.SceneManager;

public class GamePlayActivity extends GameActivity {
	/**
	 * With no stored level the default 1 gives EASY. A value outside 1..3 leaves
	 * GameData.difficulty as it was, e.g. the value set by selectDifficulty.
	 */
	@Override
	protected void initGameObjects() {
		// Select difficulty
		int level = AppPreferences.getInstance(this).getInt("gameLevel", 1);
		switch (level) {
		case 1:
			GameData.difficulty = Difficulty.EASY;
			break;
		case 2:
			GameData.difficulty = Difficulty.NORMAL;
			break;

		case 3:
			GameData.difficulty = Difficulty.HARD;
			break;
		}
		// The difficulty must be set before ResourcesManager is set up and started.
		ResourcesManager.getInstance(mEngine, gameActivity, camera, getVertexBufferObjectManager());
		ResourcesManager.getInstance().start();
	}

	/**
	 * The returned value is whatever SceneManager.showMainScene builds for this activity.
	 */
	@Override
	protected org.andengine.c.c.e createEngine() {
		mEngine.a(new org.andengine.c.g.c());
		return SceneManager.getInstance().showMainScene(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
