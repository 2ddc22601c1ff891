package com.norrono.strikeshooting.ui.managers;

import android.content.Context;

import com.norrono.strikeshooting.ui.dialogs.BuyCoinsDialog;

class StatusDialogImpl extends BuyCoinsDialog {
    final DialogManager manager;

    StatusDialogImpl(DialogManager manager, Context context) {
        super(context);
        this.manager = manager;

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared so the next showBuyCoinsDialog builds a new dialog instead of reusing this one.
        manager.buyCoinsDialog = null;
    }
}
