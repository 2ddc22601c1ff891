/*
 * Runnable that tears the game scene down. It passes each sprite and HUD element to clearEntity,
 * which skips nulls, then runs the t()/k()/D() sequence on the child scene and finally on the
 * scene itself.
 */
package com.norrono.strikeshooting.ui.game;

class ResetAllTask implements Runnable {
	final GameLevelScene screen;

	ResetAllTask(GameLevelScene screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.clearEntity(screen.finderSprite);
		screen.clearEntity(screen.weaponSprite);
		screen.clearEntity(screen.enemySprite);
		screen.clearEntity(screen.crateSprite1);
		screen.clearEntity(screen.damageOverlay);
		screen.clearEntity(screen.healthBar);
		screen.clearEntity(screen.ammoBar);
		screen.clearEntity(screen.killCounterBar);
		screen.clearEntity(screen.scoreBar);
		screen.clearEntity(screen.headshotIcon);
		screen.clearEntity(screen.achievementIcon);
		screen.clearEntity(screen.sniperScope);
		screen.childScene.t();
        if (!screen.childScene.k()){
        	screen.childScene.D();
        }
        screen.E();
		screen.v();
		screen.u();
		// remove the scene
		screen.t();
        if (!screen.k()){
        	screen.D();
        }
	}
}
