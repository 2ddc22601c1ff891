/*
 * Shows the loading layout, requests an interstitial ad, then after five seconds runs a
 * DelayedLaunchTask holding this activity.
 */
package com.norrono.strikeshooting.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.ui.managers.AdManager;

import java.util.Timer;

public class LoadingActivity extends Activity {
	
	private void scheduleNextScreen() {
		Timer timer = new Timer();
		// The 5000 ms delay is in milliseconds, and the task runs on the Timer's background thread
		// rather than the UI thread.
		timer.schedule(new DelayedLaunchTask(this), 5000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_layout);
		AdManager.getInstance().showInterstitial(this, getResources().getString(R.string.ADMOB_FULL_ID), false);
		scheduleNextScreen();
	}

}
