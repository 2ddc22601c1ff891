/*
 * Pairs a weapon's display name with its WeaponType, both set in the constructor and then only
 * read through getters; unlike most holders in this package it does not implement Serializable.
 */
package com.norrono.strikeshooting.purchase;

import com.norrono.strikeshooting.common.model.WeaponType;

public class ChangeWeaponItem {
	private String weaponName;
	private WeaponType weaponType;
	public ChangeWeaponItem(String weaponName,WeaponType weaponType) {
		this.weaponName = weaponName;
		this.weaponType = weaponType;
	}
	public String getWeaponName() {
		return weaponName;
	}
	public WeaponType getWeaponType() {
		return weaponType;
	}
	@Override
	public String toString() {
		return "ChangeWeaponItem [weaponName=" + weaponName + ", weaponType="
				+ weaponType + "]";
	}
	
	
}
