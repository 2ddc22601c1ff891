// Stand-in for the in-app billing purchase (Purchase role): the sku that was bought.
package com.norrono.strikeshooting.pricing;

public class PurchaseRecord {

	private final String sku;

	PurchaseRecord(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
