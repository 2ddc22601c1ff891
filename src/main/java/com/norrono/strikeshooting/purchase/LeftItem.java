/*
 * Serializable holder of an icon id, an active flag and an item category, all fixed at
 * construction.
 */
package com.norrono.strikeshooting.purchase;

import java.io.Serializable;

import com.norrono.strikeshooting.game.types.ItemCategory;

public class LeftItem implements Serializable {
	private int iconId;
	private boolean active;
	/**
	 * The DEFAULT initializer only matters until the constructor runs; a null argument leaves the
	 * category null.
	 */
	private ItemCategory itemType = ItemCategory.DEFAULT;

	public LeftItem(int iconId, boolean active, ItemCategory itemType) {
		this.iconId = iconId;
		this.active = active;
		this.itemType = itemType;

	}

	public int getIconId() {
		return iconId;
	}

	public ItemCategory getItemType() {
		return itemType;
	}

	@Override
	public String toString() {
		return "LeftItem [iconId=" + iconId + ", active=" + active
				+ ", itemType=" + itemType + "]";
	}

}
