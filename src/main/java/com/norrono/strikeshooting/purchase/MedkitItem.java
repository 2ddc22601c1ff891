/*
 * Shop equipment entry that adds a medkit quantity to the icon, category, gift type and price held
 * by EquipmentItem.
 */
package com.norrono.strikeshooting.purchase;

import com.norrono.strikeshooting.game.types.ItemCategory;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;

public class MedkitItem extends EquipmentItem {
	private int quantity;

	public MedkitItem(int iconId, ItemCategory itemType, ShopItemType giftType, int quantity, String price) {
		super(iconId, itemType, giftType, price);
		this.quantity = quantity;
	}

	public int getQuantity() {
		return quantity;
	}

	@Override
	public String toString() {
		// The quantity is printed under the label xNumber, and the inherited fields are left out.
		return "MedkitItem [xNumber=" + quantity + "]";
	}

}
