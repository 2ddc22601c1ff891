package com.norrono.strikeshooting.ui.activities;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

	final SplashScreenActivity activity;
	SplashTimerTask (SplashScreenActivity splashScreenActivity) {
		this.activity = splashScreenActivity;
	}
	@Override
	public void run() {
		// A java.util.Timer thread runs this, so navigateToDashboard is called off the UI thread.
		activity.navigateToDashboard();
	}

}
