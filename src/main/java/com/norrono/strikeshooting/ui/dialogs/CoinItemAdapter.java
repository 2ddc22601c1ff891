/*
 * Adapter subclass that links the coin list to its BuyCoinsDialog, passing each pack selected in
 * the list, with its rotated flag, on to the dialog's listener.
 */
package com.norrono.strikeshooting.ui.dialogs;

import android.content.Context;

import com.norrono.strikeshooting.purchase.CoinsItem;
import com.norrono.strikeshooting.ui.adapters.CoinAdapter;

import java.util.List;

class CoinItemAdapter extends CoinAdapter {
    final BuyCoinsDialog dialog;

    CoinItemAdapter(BuyCoinsDialog dialog, Context context, List<CoinsItem> items) {
        super(context, items);
        this.dialog = dialog;
    }

    /**
     * Forwards the selected coin pack to the dialog's listener.
     */
    @Override
    public void onCoinPackSelected(CoinsItem coinPack, boolean rotated) {
        // The listener is read at selection time, so one set after the adapter was built still
        // receives picks; with none set, the pick is dropped.
        if (dialog.listener != null)
            dialog.listener.onItemSelected(coinPack, rotated);
    }
}
