/*
 * Runnable that shows the scene's single ItemDialog, creating it on first use, and locks input
 * after showing it.
 */
package com.norrono.strikeshooting.ui.game;

class ShowItemDialogTask implements Runnable {
	final GameLevelScene screen;

	ShowItemDialogTask(GameLevelScene screen){
		this.screen = screen;
	}
	
	@Override
	public void run() {
		if (screen.itemDialog == null){
			screen.itemDialog = new ItemDialog(this, screen.gameActivity);
	    }
		screen.itemDialog.show();
		// Stays paused until ItemDialog.onPlay calls setInputLocked(false).
		screen.setInputLocked(true);
	}
	
}
