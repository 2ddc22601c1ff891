/*
 * Base holder for a shop equipment entry: icon resource id, item category, gift type and a display
 * price kept as a String. ArmorItem and MedkitItem extend it through the four-argument constructor
 * and add one extra number each. It implements Serializable, so instances can go through Java
 * serialization.
 */
package com.norrono.strikeshooting.purchase;

import java.io.Serializable;

import com.norrono.strikeshooting.game.types.ItemCategory;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;

public class EquipmentItem implements Serializable {
	private int iconId;
	/**
	 * Category and gift type start at DEFAULT, so the no-argument constructor leaves them
	 * non-null; the four-argument constructor overwrites them with whatever is passed, including
	 * null.
	 */
	private ItemCategory itemType = ItemCategory.DEFAULT;
	private ShopItemType giftType = ShopItemType.DEFAULT;
	private String price;

	public EquipmentItem() {
		super();
	}

	public EquipmentItem(int iconId, ItemCategory itemType, ShopItemType giftType, String price) {
		this.iconId = iconId;
		this.itemType = itemType;
		this.giftType = giftType;
		this.price = price;
	}

	public int getIconId() {
		return iconId;
	}

	public ShopItemType getGiftType() {
		return giftType;
	}

	public String getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return "EquipmentItem [iconId=" + iconId + ", itemType=" + itemType + ", giftType=" + giftType + ", price=" + price + "]";
	}
}
