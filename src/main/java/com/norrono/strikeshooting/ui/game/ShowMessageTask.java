/*
 * Runnable that shows a message in the scene's shared MessageDialog. It creates the dialog on
 * first use or replaces its text, and calls show only when the dialog is not already showing.
 */
package com.norrono.strikeshooting.ui.game;

class ShowMessageTask implements Runnable {
	final GameLevelScene screen;
	private final String message;

	ShowMessageTask(GameLevelScene screen, String mess){
		this.screen = screen;
		this.message = mess;
	}
	
	@Override
	public void run() {
		if (screen.messageDialog == null){
			screen.messageDialog = new MessageDialog(this, screen.gameActivity, message);
	    } else {
	    	screen.messageDialog.setMessage(message);
	    }
		
		if (!screen.messageDialog.isShowing()){
			screen.messageDialog.show();
		}
	}

}
