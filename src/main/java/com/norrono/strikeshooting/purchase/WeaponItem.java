/*
 * Serializable shop entry for a weapon: category, weapon type, gift type, icon and bullet icon
 * ids, a display price, and two flags, active and free. Only active can change after construction,
 * through setActive; the rest are fixed by the eight-argument constructor. Category, weapon type
 * and gift type start at DEFAULT, but the constructor overwrites them, so null arguments stay
 * null.
 */
package com.norrono.strikeshooting.purchase;

import java.io.Serializable;

import com.norrono.strikeshooting.game.types.ItemCategory;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;

public class WeaponItem implements Serializable {
	private ItemCategory itemType = ItemCategory.DEFAULT;
	private WeaponType weaponType = WeaponType.DEFAULT;
	private ShopItemType giftType = ShopItemType.DEFAULT;
	private int iconId;
	private boolean active;
	private int iconBullet;
	private boolean free;
	private String price;

	/**
	 * The two int ids come before the two booleans, unlike the field order, so callers must pass
	 * iconId, iconBullet, active, free in exactly that sequence; swapping same-typed arguments
	 * still compiles.
	 */
	public WeaponItem(ItemCategory itemType, WeaponType weaponType, ShopItemType giftType, int iconId, int iconBullet, boolean active, boolean free, String price) {
		this.iconId = iconId;
		this.active = active;
		this.iconBullet = iconBullet;
		this.free = free;
		this.itemType = itemType;
		this.weaponType = weaponType;
		this.giftType = giftType;
		this.price = price;
	}

	public int getIconId() {
		return iconId;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public int getIconBullet() {
		return iconBullet;
	}

	public boolean isFree() {
		return free;
	}

	public WeaponType getWeaponType() {
		return weaponType;
	}

	public ShopItemType getGiftType() {
		return giftType;
	}

	public String getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return "WeaponItem [iconId=" + iconId + ", active=" + active + ", iconBullet=" + iconBullet + ", free=" + free + ", itemType=" + itemType + ", weaponType=" + weaponType + ", giftType=" + giftType + ", price="
				+ price + "]";
	}
}
