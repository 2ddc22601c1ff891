/*
 * Background task that shuts the game down. onPreExecute shows a progress dialog with the quit
 * message. doInBackground then releases the shared textures and sounds, clears the game scene and
 * ends the process.
 */
package com.norrono.strikeshooting.ui.game;

import android.os.AsyncTask;

import com.norrono.libs.util.ProgressHelper;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.ui.managers.SceneManager;

class ExitGameTask extends AsyncTask<Void, Void, Void> {
	final GameLevelScene screen;

	ExitGameTask(GameLevelScene screen) {
		this.screen = screen;
	}

	@Override
	protected Void doInBackground(Void... params) {

		// release resources
		screen.resources.releaseTextures();
		screen.resources.releaseSounds();
		
		// clear scene
		SceneManager.getInstance().clearGameScene();
		
		// exit game
		System.exit(0);
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
		ProgressHelper.dismissProgress();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ProgressHelper.showProgress(screen.gameActivity, "", 
				                    screen.getString(R.string.quit_game_mess), 
				                    false);
	}
}
