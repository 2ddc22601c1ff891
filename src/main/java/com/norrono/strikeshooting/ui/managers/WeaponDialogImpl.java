package com.norrono.strikeshooting.ui.managers;

import android.content.Context;

import com.norrono.strikeshooting.ui.dialogs.BuyItemDialog;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;

/**
 * buyItemDialog is never cleared by itself. A new dialog and listener appear only after onFinished
 * and a fresh getInstance.
 */
class WeaponDialogImpl extends BuyItemDialog {
    final DialogManager manager;

    WeaponDialogImpl(DialogManager manager,
                     Context context, String subject, String message, boolean priceVisible, ShopItemType type) {
        super(context, subject, message, priceVisible, type);
        this.manager = manager;

    }

    @Override
    public void onFinished() {
        // Drops the whole manager singleton, so the next request builds a fresh one
        DialogManager.instance = null;

    }
}
