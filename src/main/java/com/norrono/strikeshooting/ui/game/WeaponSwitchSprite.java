/*
 * Touchable sprite that cycles to the next weapon. It acts only on a touch that passes the f()
 * check while the ammo bar is ready to fire. It then re-enables the missile item, drops the sniper
 * scope, unlocks the weapon, selects the next weapon and reloads the ammo bar and enemy for it.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.ui.managers.SoundManager;

class WeaponSwitchSprite extends org.andengine.c.e.e {
	final GameLevelScene screen;

	WeaponSwitchSprite(GameLevelScene screen, float pX, float pY, float pWidth,
			float height, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pEntityVertexBufferManager) {
		super(pX, pY, pWidth, height, pTextureRegion, pEntityVertexBufferManager);
		this.screen = screen;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pX,
			float pY) {
		if (pSceneTouchEvent.f() && screen.ammoBar.isReadyToFire())
		{
			// sound
			SoundManager.getSfxInstance().setSfxPlaying(screen.gameActivity,
					"audio/select_item.mp3", true);
			
			if (screen.missileItem != null){
				screen.missileItem.setDisabled(false);
			}
			
			screen.setSniperScope(false, 0, 0);
			
			screen.setWeaponLocked(false);
			
			WeaponType newWeapon = screen.resources.getNextWeapon(screen.ammoBar.getWeaponType(), false);
			screen.resources.setCurrentWeapon(newWeapon);
			// ammoBar still holds the previous type at this point, so the previous weapon, not
			// newWeapon, is the one marked as not loaded.
			screen.resources.setWeaponLoaded(screen.ammoBar.getWeaponType(), false);
			
			// update sprite
			if (screen.ammoBar != null && screen.enemySprite != null){
				screen.enemySprite.setWeapon(newWeapon);
				screen.ammoBar.setWeaponType(newWeapon);
				screen.ammoBar.loadAmmo();
				// The enemy sprite stays locked whenever the new weapon's ammo bar reports no
				// ammo.
				screen.enemySprite.setLocked(screen.ammoBar.isOutOfAmmo());
			}
		}
		return true;
	}
}
