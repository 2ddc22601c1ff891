/*
 * Handles broadcasts for ShopActivity whose action equals "generalFilter", ignoring case. keyItem
 * 3 deducts the broadcast price from the coins, and keyItem 5 shows the coins warning dialog.
 */
package com.norrono.strikeshooting.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.ui.managers.DialogManager;

class ShopReceiver extends BroadcastReceiver {
    final ShopActivity activity;

    ShopReceiver(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int price;
        int keyItem;
        // A broadcast with no extras gets price 0, so a deduction then removes nothing.
        if (intent.getExtras() != null) {
            price = intent.getExtras().getInt("price");
        } else {
            price = 0;
        }
        // A missing keyItem defaults to 0, which matches neither branch, so the broadcast is
        // ignored.
        keyItem = intent.getIntExtra("keyItem", 0);
        if (action.equalsIgnoreCase("generalFilter") && keyItem == 3) {
            activity.deductCoins(price);
        } else if (action.equalsIgnoreCase("generalFilter") && keyItem == 5) {
            DialogManager.getInstance().showItemInfoDialog(activity, activity, activity.getResources().getString(R.string.get_coins_title), activity.getResources().getString(R.string.money_warning));
        }
    }
}
