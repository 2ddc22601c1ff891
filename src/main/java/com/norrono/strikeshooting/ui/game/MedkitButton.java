/*
 * CountButton that holds the player's medkits. When it is empty it posts MedkitAdTask to the UI
 * thread. When it is selected it spends a medkit, but only while the health bar reports isFilling.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.ui.managers.ResourcesManager;
import com.norrono.strikeshooting.ui.weapon.CountButton;

class MedkitButton extends CountButton {
	final GameLevelScene screen;

	MedkitButton(GameLevelScene screen, float x, float y, float w, float h, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertex, 
			ResourcesManager resources, int count, boolean repeatable) {
		
		super(x, y, w, h, region, vertex, resources, count, repeatable);
		this.screen = screen;
	}

	@Override
	public void onEmpty() {
		screen.gameActivity.runOnUiThread(new MedkitAdTask(this));
	}

	@Override
	public void onSelect(int count) {
		if (screen.healthBar != null && screen.healthBar.isFilling()){
			setCount(count - 1);
			// The saved value is floored at 0: a count of 3 saves 2, and a count of 0 saves 0.
			AppPreferences.getInstance(screen.gameActivity).saveInt("medkit", count > 0?count - 1:0);
			screen.healthBar.drain();
		}
	}
}
