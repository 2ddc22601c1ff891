/*
 * Results from BuyItemDialog: status on onConfirmed is true only when the price was taken from the
 * stored score.
 */
package com.norrono.strikeshooting.ui.dialogs;

import android.app.Dialog;

public interface ItemDialogListener {
    void onConfirmed(Dialog dialog, ShopItemType type, int value, int priceValue, boolean status, boolean priceVisible);

    void onCancelled(Dialog dialog, ShopItemType type, boolean priceVisible);
}
