/*
 * Confirm dialog that ShowMessageTask creates and reuses. Both buttons first play the select-item
 * sound and dismiss the dialog, then act on the owning task's scene, so accepting leaves the game.
 */
package com.norrono.strikeshooting.ui.game;

import android.app.Dialog;
import android.content.Context;

import com.norrono.libs.dialog.ConfirmDialog;
import com.norrono.strikeshooting.ui.managers.SoundManager;

/**
 * Accept leaves through exitGame with no unpause. Cancel resumes the scene with
 * setInputLocked(false).
 */
class MessageDialog extends ConfirmDialog {
	final ShowMessageTask owner;

	MessageDialog(ShowMessageTask owner, Context context, String message){
		super(context, message);
		this.owner = owner;
	}
	
	@Override
	public void onAccept(Dialog dialog) {
		SoundManager.getSfxInstance().setSfxPlaying(owner.screen.gameActivity, "audio/select_item.mp3", true);
		dialog.dismiss();
		// The dialog is dismissed before exitGame is called, never after it.
		owner.screen.exitGame();
	}

	@Override
	public void onCancel(Dialog dialog) {
		SoundManager.getSfxInstance().setSfxPlaying(owner.screen.gameActivity, "audio/select_item.mp3", true);
		dialog.dismiss();
		owner.screen.setInputLocked(false);
	}
}
