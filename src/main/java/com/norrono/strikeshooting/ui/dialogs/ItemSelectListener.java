/*
 * Receives the coin pack picked in BuyCoinsDialog's list, with the adapter's rotated flag.
 */
package com.norrono.strikeshooting.ui.dialogs;

import com.norrono.strikeshooting.purchase.CoinsItem;

public interface ItemSelectListener {
    void onItemSelected(CoinsItem coinsItem, boolean rotated);
}
