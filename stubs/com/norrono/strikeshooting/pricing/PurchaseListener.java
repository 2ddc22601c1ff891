// Stand-in for the in-app billing purchase callback (OnIabPurchaseFinishedListener role).
package com.norrono.strikeshooting.pricing;

public interface PurchaseListener {

	void onPurchaseFinished(BillingResult result, PurchaseRecord record);
}
