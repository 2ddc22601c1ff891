/*
 * Click handler for ChapterActivity's coin counter. It opens the get-coins dialog and passes the
 * activity both as context and as the listener it implements.
 */
package com.norrono.strikeshooting.ui.activities;

import android.view.View;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.ui.managers.DialogManager;

class GetCoinsClickListener implements View.OnClickListener {
	final ChapterActivity activity;

	GetCoinsClickListener(ChapterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogManager.getInstance().showItemInfoDialog(
				activity,
				activity,
				activity.getResources().getString(R.string.get_coins_title),
				activity.getResources().getString(R.string.get_coins_message));
	}
}
