// Stand-in for the in-app billing setup callback (OnIabSetupFinishedListener role).
package com.norrono.strikeshooting.pricing;

public interface SetupListener {

	void onBillingSetup(BillingResult result);
}
