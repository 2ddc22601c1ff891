/*
 * Runnable that asks AdManager to show an interstitial ad, using the scene's ad unit id string
 * resource and passing true as the final flag.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.ui.managers.AdManager;

class ShowInterstitialTask implements Runnable {
	final GameLevelScene screen;

	ShowInterstitialTask(GameLevelScene screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		AdManager.getInstance().showInterstitial(screen.gameActivity, screen.getString(R.string.ADMOB_FULL_ID), true);
	}
}
