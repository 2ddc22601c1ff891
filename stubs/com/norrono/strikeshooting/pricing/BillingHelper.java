// Stand-in for the in-app billing helper (IabHelper role): there is no store, so a purchase is unpaid unless a test marked it paid.
package com.norrono.strikeshooting.pricing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingHelper {

	private static boolean nextPurchasePaid;

	public BillingHelper(Context context, String base64Key) {
	}

	/** Test hook: the next purchase flow is paid and finishes with a PurchaseRecord for its sku. */
	public static void markNextPurchasePaid() {
		nextPurchasePaid = true;
	}

	public void startSetup(SetupListener listener) {
		listener.onBillingSetup(new BillingResult(BillingResult.OK, "Setup successful"));
	}

	/** No store connection is held, so there is nothing to release. */
	public void dispose() {
	}

	/** No store activity is ever started, so no activity result belongs to a purchase flow here. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Answers at once, before returning, as no store screen is shown. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener) {
		if (nextPurchasePaid) {
			nextPurchasePaid = false;
			listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Purchase paid"), new PurchaseRecord(sku));
		} else {
			listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "Purchase not paid"), null);
		}
	}

	/** No store holds the purchase, so there is nothing to consume; the game passes no listener. */
	public void consumePurchase(PurchaseRecord record, Object listener) {
	}
}
