/*
 * Shop activity that turns a chosen coin package into a billing purchase and refreshes the screen
 * afterwards. onItemSelected stores a number derived from the package's coin text and, for paid
 * packages, starts the purchase; the billing callbacks later pass that stored number to
 * updatePriceView on failure or updateItemView on success, both supplied by subclasses. It also
 * answers the coin dialog buttons: buy opens the buy-coins dialog and free shows a toast.
 */
package com.norrono.strikeshooting.shop.base;

import android.os.Bundle;

import com.norrono.libs.util.NumberParser;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.util.ToastManager;
import com.norrono.strikeshooting.pricing.BillingResult;
import com.norrono.strikeshooting.pricing.PurchaseRecord;
import com.norrono.strikeshooting.purchase.CoinsItem;
import com.norrono.strikeshooting.ui.dialogs.GetCoinsListener;
import com.norrono.strikeshooting.ui.dialogs.ItemSelectListener;
import com.norrono.strikeshooting.ui.managers.DialogManager;

public abstract class ItemPurchaseActivity extends BillingActivity implements GetCoinsListener, ItemSelectListener {
	private int selectedId;

	public ItemPurchaseActivity() {
		super();
	}

	@Override
	public void onItemSelected(CoinsItem coinsItem, boolean free) {
		if (coinsItem == null) {
			return;
		}

		// Dots are removed before parsing, e.g. coins "1.500" becomes "1500"; this runs before the
		// free check, so a free selection still updates selectedId.
		setSelectedId(NumberParser.parseIntOrZero(coinsItem.getCoins().replace(".", "")));
		if (!free) {
			// The id must be stored before launching, because onPurchaseFinished only accepts a
			// result whose sku equals it.
			setPurchaseId(coinsItem.getItemPurchaseId());
			launchPurchase(coinsItem.getItemPurchaseId());
		}
	}

	@Override
	protected void onPurchaseError(BillingResult result) {
		// super runs first, so the base logging and reset hook happen before the price view
		// refresh.
		super.onPurchaseError(result);
		updatePriceView(getSelectedId());
	}

	@Override
	protected void onPurchaseSuccess(BillingResult result, PurchaseRecord record) {
		// super runs first, so the purchase is consumed before the item view refresh.
		super.onPurchaseSuccess(result, record);
		updateItemView(getSelectedId());
	}

	protected abstract void updateItemView(int selectedId);

	protected abstract void updatePriceView(int selectedId);

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	protected void onPurchaseUnavailable() {
		ToastManager.getInstance(this).show("Sorry buying a item is not available at this current time");
	}

	@Override
	protected void onBillingReady() {
		/* Do nothing */
	}

	@Override
	public void onBuyCoins() {
		// This activity is passed twice, as the context and as the listener.
		DialogManager.getInstance().showBuyCoinsDialog(this, this);
	}

	@Override
	public void onFreeCoins() {
		ToastManager.getInstance(this).show(getResources().getString(R.string.feature_function));
	}

	@Override
	public void onCancelCoins() {
	}

	public int getSelectedId() {
		return selectedId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Repeats the base onCreate call, leaving the result as RESULT_CANCELED.
		setResult(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
