/*
 * When its timer fires, this TimerTask moves from the loading screen to the dashboard by starting
 * DashBoardActivity and finishing LoadingActivity.
 */
package com.norrono.strikeshooting.ui.activities;

import android.content.Intent;

import java.util.TimerTask;

class DelayedLaunchTask extends TimerTask {

	final LoadingActivity activity;
	DelayedLaunchTask (LoadingActivity loadingActivity) {
		this.activity = loadingActivity;
	}
	@Override
	public void run() {
		// A java.util.Timer thread runs this, so the screen change is posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(new Intent(activity, DashBoardActivity.class));
				// Finishing after the start takes the loading screen off the back stack, so Back
				// never returns to it.
				activity.finish();
			}
		});
	}

}
