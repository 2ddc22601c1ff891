/*
 * Handles "generalFilter" broadcasts routed to ChapterActivity by ResultRouter, based on the int
 * extra "keyItem". Id 2 reloads the coin display from preferences, id 4 opens a money warning
 * dialog with the activity as both context and listener, and other ids do nothing.
 */
package com.norrono.strikeshooting.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.ui.managers.DialogManager;

class GeneralFilterReceiver extends BroadcastReceiver {
	final ChapterActivity activity;

	GeneralFilterReceiver(ChapterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A missing extra reads as 0, which matches neither branch.
		int itemId = intent.getIntExtra("keyItem", 0);
		if (action.equalsIgnoreCase("generalFilter")
				&& itemId == 2) {
			this.activity.refreshCoins();
		} else if (action.equalsIgnoreCase("generalFilter")
				&& itemId == 4) {
			DialogManager.getInstance().showItemInfoDialog(
					this.activity,
					this.activity,
					this.activity.getResources().getString(
							R.string.get_coins_title),
					this.activity.getResources().getString(
							R.string.money_warning));
		}
	}
}
