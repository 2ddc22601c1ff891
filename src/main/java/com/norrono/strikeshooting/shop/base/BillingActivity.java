/*
 * Base activity that adds in-app billing to an audio-enabled screen. onCreate builds a
 * BillingHelper and starts setup; the setup callback then calls onBillingReady or
 * onPurchaseUnavailable, which subclasses supply. A subclass stores the product id with
 * setPurchaseId and calls launchPurchase; onActivityResult hands results to the helper, and
 * onPurchaseFinished treats a success as a purchase only when the returned sku matches the stored
 * id. The helper is disposed and cleared in onDestroy, so it exists only between onCreate and
 * onDestroy.
 */
package com.norrono.strikeshooting.shop.base;

import android.content.Intent;
import android.os.Bundle;

import com.norrono.libs.util.Logger;
import com.norrono.strikeshooting.pricing.BillingHelper;
import com.norrono.strikeshooting.pricing.BillingResult;
import com.norrono.strikeshooting.pricing.PurchaseListener;
import com.norrono.strikeshooting.pricing.PurchaseRecord;
import com.norrono.strikeshooting.pricing.SetupListener;
import com.norrono.strikeshooting.ui.activities.base.AudioActivity;

public abstract class BillingActivity extends AudioActivity implements
		SetupListener, PurchaseListener {

	private BillingHelper billingHelper;
	private final boolean initialized = false;
	private String purchaseId;

	private void setupBilling() {
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		// The activity serves as both the helper's context and the setup listener, which is how
		// onBillingSetup below receives the outcome.
		billingHelper = new BillingHelper(this, base64EncodedPublicKey);
		billingHelper.startSetup(this);
	}

	private void releaseBilling() {
		if (billingHelper != null) {
			billingHelper.dispose();
		}
		billingHelper = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupBilling();
		// Result code 0 is Activity.RESULT_CANCELED, so the caller sees a cancel unless a subclass
		// sets another result later.
		setResult(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes to the helper, including those from the purchase flow started
		// with request code 123.
		billingHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Billing is released before the superclass teardown runs.
		releaseBilling();
		super.onDestroy();
	}

	@Override
	public void onBillingSetup(BillingResult result) {
		if (result.isSuccess()) {
			Logger.logDebug("In-app Billing set up" + result);
			onBillingReady();
		} else {
			// handle error
			Logger.logDebug("Problem setting up In-app Billing: " + result);
			onPurchaseUnavailable();
		}
	}

	/**
	 * Callback that notifies when a purchase is finished.
	 */
	@Override
	public void onPurchaseFinished(BillingResult result, PurchaseRecord info) {
		if (result.isFailure()) {
			onPurchaseError(result);
		} else {
			// The null check comes first, so a success arriving with no stored id is dropped; a
			// success whose sku differs from the stored id triggers neither the success nor the
			// error path.
			if (getPurchaseId() != null && getPurchaseId().equals(info.getSku())) {
				// Watch for the right item purchased that caused this purchase
				// flow to be initiated and ignore all others
				onPurchaseSuccess(result, info);
			}
		}
	}

	protected void onPurchaseError(BillingResult result) {
		Logger.logDebug("Error purchasing: " + result);
		// Gives subclasses the resetPurchase hook after a failure; an override of this method must
		// call super to keep the hook.
		resetPurchase();
	}

	protected void onPurchaseSuccess(BillingResult result, PurchaseRecord info) {
		Logger.logDebug("Item purchased: " + result);
		// Consume the purchase
		billingHelper.consumePurchase(info, null);
	}

	/**
	 * Called after a failed purchase
	 */
	void resetPurchase() {
		// Do nothing by default
	}

	protected void launchPurchase(String purchaseId) {
		// Call setPurchaseId with the same id first, or onPurchaseFinished will ignore the
		// successful result.
		billingHelper.launchPurchaseFlow(this, purchaseId, 123, this);
	}

	protected abstract void onPurchaseUnavailable();

	protected abstract void onBillingReady();

	public String getPurchaseId() {
		return purchaseId;
	}

	public void setPurchaseId(String selectedPurchaseId) {
		this.purchaseId = selectedPurchaseId;
	}

}
