/*
 * Weapon HUD that reacts to its ammo state. When it is empty it locks the weapon and posts
 * WeaponBuyTask to the UI thread. onReload shows the reload indicator and locks the weapon while a
 * reload is pending, and clears both once the reload completes.
 */
package com.norrono.strikeshooting.ui.game;

import android.content.Context;

import com.norrono.strikeshooting.common.GameSound;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.ui.weapon.WeaponHud;

class ReloadButton extends WeaponHud {
	final GameLevelScene screen;

	ReloadButton(GameLevelScene screen, float pX, float pY, float pWidth,
			float pHeight, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pEntityVertexBufferManager, org.andengine.opengl.a.a_2 font, WeaponType weaponType,
			Context context) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pEntityVertexBufferManager, font, weaponType, context);
		this.screen = screen;
	}


	@Override
	public void onEmpty() {
		// The ammo bar and target are locked before the buy prompt is posted to the UI thread.
		screen.setWeaponLocked(true);
				
		screen.gameActivity.runOnUiThread(new WeaponBuyTask(this));
	}


	@Override
	public void onReload(boolean reloaded) {
		if (reloaded)
		{
			// Each branch sets the indicator and the weapon lock to the same value, so after
			// onReload the two always agree. The reload sound plays only in the pending branch,
			// and only once.
			screen.showReloadIndicator(false);
			screen.setWeaponLocked(false);
		} else {
			// reload
			screen.playSoundAt(GameSound.RELOAD_BULLET.getId(), true, false);
			
			screen.showReloadIndicator(true);
			screen.setWeaponLocked(true);
		}
	}
	
}
