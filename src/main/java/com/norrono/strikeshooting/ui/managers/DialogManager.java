/*
 * Lazily created singleton that caches one instance of each of three dialogs: each show method
 * builds its dialog on first use, or refreshes the cached one with setup or setContext, then shows
 * it unless it is already showing. The item-info and buy-coins subclasses clear their own field on
 * dismiss, so the next show builds a fresh dialog; the buy-item dialog stays cached until
 * WeaponDialogImpl drops the whole singleton.
 */
package com.norrono.strikeshooting.ui.managers;

import android.content.Context;

import com.norrono.strikeshooting.ui.dialogs.BuyCoinsDialog;
import com.norrono.strikeshooting.ui.dialogs.BuyItemDialog;
import com.norrono.strikeshooting.ui.dialogs.GetCoinsDialog;
import com.norrono.strikeshooting.ui.dialogs.GetCoinsListener;
import com.norrono.strikeshooting.ui.dialogs.ItemDialogListener;
import com.norrono.strikeshooting.ui.dialogs.ItemSelectListener;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;

public class DialogManager {

    /**
     * Package-visible so WeaponDialogImpl can set it to null.
     */
    static DialogManager instance;

    BuyItemDialog buyItemDialog;
    GetCoinsDialog itemInfoDialog;
    BuyCoinsDialog buyCoinsDialog;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public void showBuyItemDialog(Context context,
                                 ItemDialogListener listener,
                                 String subject,
                                 String content,
                                 boolean priceVisible,
                                 ShopItemType type) {
        if (buyItemDialog == null) {
            buyItemDialog = new WeaponDialogImpl(this, context, subject, content, priceVisible, type);
            // The listener is set only when the dialog is built; later calls pass new text and
            // type through setup, but the first listener stays attached.
            buyItemDialog.setListener(listener);
        } else {
            buyItemDialog.setup(context, subject, content, priceVisible, type);
        }
        // A repeated call while the dialog is visible only updates it through setup.
        if (!buyItemDialog.isShowing()) {
            buyItemDialog.show();
        }

    }

    public void showItemInfoDialog(Context context, GetCoinsListener listener, String subject, String content) {

        if (itemInfoDialog == null) {
            itemInfoDialog = new ItemInfoDialogImpl(this, context, subject, content);
            itemInfoDialog.setListener(listener);
        } else {
            itemInfoDialog.setup(context, subject, content);
        }

        if (!itemInfoDialog.isShowing()) {
            itemInfoDialog.show();
        }
    }

    public void showBuyCoinsDialog(Context context, ItemSelectListener listener) {
        if (buyCoinsDialog == null) {
            buyCoinsDialog = new StatusDialogImpl(this, context);
            buyCoinsDialog.setListener(listener);
        } else {
            buyCoinsDialog.setContext(context);
        }

        if (!buyCoinsDialog.isShowing()) {
            buyCoinsDialog.show();
        }

    }

    /**
     * ItemInfoDialogImpl nulls the field on dismiss, so a second call does nothing until the
     * dialog is shown again.
     */
    public void dismissItemInfoDialog() {
        if (itemInfoDialog != null) {
            itemInfoDialog.dismiss();
        }
    }

    public void dismissBuyCoinsDialog() {
        if (buyCoinsDialog != null) {
            buyCoinsDialog.dismiss();
        }
    }

    /**
     * The buy-item dialog is not closed here.
     */
    public void dismissAllDialogs() {
        dismissBuyCoinsDialog();
        dismissItemInfoDialog();
    }
}
