/*
 * Shop equipment entry that adds an armor percentage to the icon, category, gift type and price
 * held by EquipmentItem; the percentage is set once in the constructor and only read afterwards.
 */
package com.norrono.strikeshooting.purchase;

import com.norrono.strikeshooting.game.types.ItemCategory;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;

public class ArmorItem extends EquipmentItem {
	private int percent;

	public ArmorItem(int iconId, ItemCategory itemType,
			ShopItemType giftType, int percent, String price) {
		super(iconId, itemType, giftType, price);
		this.percent = percent;
	}

	public int getPercent() {
		return percent;
	}

	@Override
	public String toString() {
		// Reports only the percentage; the inherited icon, category, gift type and price are not
		// part of this text.
		return "ArmorItem [percent=" + percent + "]";
	}


}
