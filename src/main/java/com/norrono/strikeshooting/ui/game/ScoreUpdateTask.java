/*
 * Applies a level step on the UI thread. If the level beats the one saved for the current map, it
 * saves it and shows the completion banner; otherwise it advances currentLevel. It then retunes
 * the enemy from the level config and checks whether the map is won.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.prefs.AppPreferences;

class ScoreUpdateTask implements Runnable {
	private final ScoreSprite owner;
	private final int level;
	private final int score;

	ScoreUpdateTask(ScoreSprite owner, int level, int score) {
		this.owner = owner;
		this.level = level;
		this.score = score;
	}

	@Override
	public void run() {
		// The banner value is the level times config field 3; for example, level 4 with 25 in that
		// field gives 100.
		int levelScore = this.level*owner.screen.getLevelConfig()[3];
		int storedLevel = AppPreferences.getInstance(owner.screen.gameActivity).
				            getInt("currentLevelInMap"+owner.screen.currentMap, 0);
		// Only a level above the saved one counts as new progress. Level and score are saved under
		// keys suffixed with currentMap, such as currentLevelInMap2 for map 2.
		if (this.level > storedLevel){
			owner.screen.showLevelCompleted(true, levelScore);
			AppPreferences.getInstance(owner.screen.gameActivity).
				saveInt("currentLevelInMap"+owner.screen.currentMap, this.level);
			AppPreferences.getInstance(owner.screen.gameActivity).
				saveInt("currentLevelChallenge"+owner.screen.currentMap, this.score);
		} else {
			owner.screen.currentLevel = owner.screen.currentLevel + 1;
		}
		
		// damage grows with the level
		owner.screen.enemySprite.setBaseRange(this.level*owner.screen.getLevelConfig()[4]);
		
		// difficulty of the level
		owner.screen.enemySprite.setComboCount(owner.screen.getLevelConfig()[5]);
		
		if (owner.screen.challengeSprite != null){
			owner.screen.challengeSprite.setProgress(owner.screen.currentLevel, this.score);
		}

		// Level config field 0 is the map's level count: a level-up past it wins the map.
		if (owner.screen.currentLevel > owner.screen.getLevelConfig()[0]) {
			owner.screen.onGameEnd(true);
		}
	}
}
