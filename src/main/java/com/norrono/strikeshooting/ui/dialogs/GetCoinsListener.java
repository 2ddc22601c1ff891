/*
 * Callbacks for GetCoinsDialog, one for each of its three buttons.
 */
package com.norrono.strikeshooting.ui.dialogs;

public interface GetCoinsListener {
    void onCancelCoins();

    void onBuyCoins();

    void onFreeCoins();
}
