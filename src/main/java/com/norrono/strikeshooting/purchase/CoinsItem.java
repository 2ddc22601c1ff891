/*
 * Describes one coin package offer: its numeric price, the coin amount kept as text, and the
 * billing product id that is handed to the purchase flow when the offer is bought.
 */
package com.norrono.strikeshooting.purchase;

public class CoinsItem {
	private float price;
	/**
	 * Kept as text because ItemPurchaseActivity strips dots from it before parsing, so "1.000"
	 * becomes "1000".
	 */
	private String coins;
	private String itemPurchaseId;
	private String smsContent;
	private String gateway;

	public CoinsItem(float price, String coins, String itemPurchaseId) {
		this.coins = coins;
		this.price = price;
		this.itemPurchaseId = itemPurchaseId;
	}

	public float getPrice() {
		return price;
	}

	public String getCoins() {
		return coins;
	}

	public String getItemPurchaseId() {
		return itemPurchaseId;
	}

	@Override
	public String toString() {
		return "CoinsItem [price=" + price + ", coins=" + coins
				+ ", itemPurchaseId=" + itemPurchaseId + ", smsContent="
				+ smsContent + ", gateway=" + gateway + "]";
	}

}
