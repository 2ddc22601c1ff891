/*
 * GetCoinsDialog subclass whose dismiss also clears the manager's itemInfoDialog field, so the
 * next showItemInfoDialog builds a new dialog with the listener it is given.
 */
package com.norrono.strikeshooting.ui.managers;

import android.content.Context;

import com.norrono.strikeshooting.ui.dialogs.GetCoinsDialog;

class ItemInfoDialogImpl extends GetCoinsDialog {
    final DialogManager manager;

    ItemInfoDialogImpl(DialogManager manager, Context context, String subject, String content) {
        super(context, subject, content);
        this.manager = manager;

    }

    @Override
    public void dismiss() {
        super.dismiss();
        manager.itemInfoDialog = null;

    }
}
