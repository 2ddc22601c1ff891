/*
 * Timer callback for the second splash timer, the 3f one that SplashStepListener registers. It
 * asks SceneManager to show the game scene for the splash scene's activity.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.ui.managers.SceneManager;

class SplashEndListener implements org.andengine.b.b.b.a_2 {
  final SplashStepListener owner;

	SplashEndListener(SplashStepListener owner) {
		this.owner = owner;
	}

	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		SceneManager.getInstance().showGameScene(owner.owner.gameActivity);
	}
	   
}
