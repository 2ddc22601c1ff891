/*
 * PauseDialog shown by ShowItemDialogTask. Pressing play sounds the select item, dismisses the
 * dialog and unlocks the scene's input, which reverses the setInputLocked(true) the task applied
 * when it showed the dialog.
 */
package com.norrono.strikeshooting.ui.game;

import android.app.Dialog;
import android.content.Context;

import com.norrono.strikeshooting.ui.dialogs.PauseDialog;
import com.norrono.strikeshooting.ui.managers.SoundManager;

class ItemDialog extends PauseDialog {
	final ShowItemDialogTask owner;

	ItemDialog(ShowItemDialogTask owner, Context context){
		super(context);
		this.owner = owner;
	}
	
	@Override
	public void onPlay(Dialog dialog) {
		SoundManager.getSfxInstance().setSfxPlaying(owner.screen.gameActivity, "audio/select_item.mp3", true);
		dialog.dismiss();
		owner.screen.setInputLocked(false);
	}
}
