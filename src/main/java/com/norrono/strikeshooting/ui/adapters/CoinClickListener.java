/*
 * Click handler for a coin pack row: it keeps the adapter and the row's pack, and reports that
 * pack to the adapter with the purchase flag set to false.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.view.View;

import com.norrono.strikeshooting.purchase.CoinsItem;

class CoinClickListener implements View.OnClickListener{

    final CoinAdapter adapter;
    private final CoinsItem coinPack;

    CoinClickListener(CoinAdapter adapter, CoinsItem coinPack) {
        this.adapter = adapter;
        this.coinPack = coinPack;
    }

    @Override
    public void onClick(View v) {
        adapter.onCoinPackSelected(coinPack, false);
    }
}
