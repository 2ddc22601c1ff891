/*
 * First splash timer callback. It registers a second 3f timer on the splash scene, whose
 * SplashEndListener opens the game scene.
 */
package com.norrono.strikeshooting.ui.game;

class SplashStepListener implements org.andengine.b.b.b.a_2 {

	final SplashScene owner;

	SplashStepListener(SplashScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		owner.a(new org.andengine.b.b.b.b(3f, new SplashEndListener(this)));
	}
		
}
