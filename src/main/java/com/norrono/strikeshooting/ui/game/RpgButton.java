/*
 * CountButton that switches to the RPG. On select it makes RPG the current weapon, turns the
 * sniper scope off, disables itself and reloads the ammo bar for RPG. Running out does nothing.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.ui.managers.ResourcesManager;
import com.norrono.strikeshooting.ui.weapon.CountButton;

class RpgButton extends CountButton {
	final GameLevelScene screen;

	RpgButton(GameLevelScene screen, float x, float y, float w, float h, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertex, 
			ResourcesManager resources, int count, boolean repeatable) {
		
		super(x, y, w, h, region, vertex, resources, count, repeatable);
		this.screen = screen;
	}

	@Override
	public void onEmpty() {

	}

	@Override
	public void onSelect(int count) {
		screen.resources.setCurrentWeapon(WeaponType.RPG);	
		screen.setSniperScope(false, 0, 0);
		this.setDisabled(true);
		
		// update ammobar
		screen.resources.storeWeapon(screen.ammoBar.getWeaponType());	
		screen.ammoBar.setWeaponType(WeaponType.RPG);
		screen.ammoBar.loadAmmo();
	}
}
