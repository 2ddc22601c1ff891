/*
 * Click handler for the shop's get-coins button: it reads the title and message strings from the
 * shop's resources and asks the DialogManager singleton for an info dialog, passing the shop
 * activity twice.
 */
package com.norrono.strikeshooting.ui.activities;

import android.view.View;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.ui.managers.DialogManager;

class ShopGetCoinsClickListener implements android.view.View.OnClickListener {
    final ShopActivity activity;

    ShopGetCoinsClickListener(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the other shop listeners, this plays no sound. It shows only the get-coins info
        // dialog.
        DialogManager.getInstance().showItemInfoDialog(activity, activity, activity.getResources().getString(R.string.get_coins_title), activity.getResources().getString(R.string.get_coins_message));
    }
}
