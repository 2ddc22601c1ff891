/*
 * Handles a pick in the language dialog: index 0 means "Tiếng Việt" and 1 means "English". The
 * display name is saved under "currentLanguage" and the dashboard restarts only when the pick
 * differs from the stored value.
 */
package com.norrono.strikeshooting.ui.activities;

import android.content.DialogInterface;

import com.norrono.prefs.AppPreferences;

class LanguageDialogListener implements DialogInterface.OnClickListener {
	final DashBoardActivity activity;

	LanguageDialogListener(DashBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String language = AppPreferences.getInstance(activity).getString(
				"currentLanguage", "");
		String select = "";
		switch (which) {
		case 0:
			select = "Tiếng Việt";
			break;
		case 1:
			select = "English";
			break;
		default:
			break;
		}
		// e.g. with "English" stored, choosing index 0 saves "Tiếng Việt" and restarts, while
		// choosing index 1 changes nothing.
		if (!language.equals(select)) {
			AppPreferences.getInstance(activity).saveString(
					"currentLanguage", select);
			this.activity.restartForLanguage();
		}
	}
}
