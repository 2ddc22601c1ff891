/*
 * Broadcast receiver that switches a RightMenuFragment to the weapon, armor or equipment category
 * when a generalFilter broadcast arrives.
 */
package com.norrono.strikeshooting.ui.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrono.strikeshooting.game.types.ItemCategory;

class FilterReceiver extends BroadcastReceiver {

    final RightMenuFragment screen;

    FilterReceiver(final RightMenuFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String leftType = intent.getExtras().getString("leftType");
        String action = intent.getAction();
        // keyItem defaults to 0 when absent, so only broadcasts that carry keyItem 1 change the
        // view; the action is matched case-insensitively.
        int keyItem = intent.getIntExtra("keyItem", 0);
        if (action.equalsIgnoreCase("generalFilter")) {
            if (keyItem == 1) {
                // leftType is compared with the enum's toString; the two flags are true/false for
                // weapon, false/true for armor and both false for equipment, and any other value
                // is ignored.
                if (leftType.equals(ItemCategory.WEAPON.toString())) {
                    screen.showCategory(true, false, ItemCategory.WEAPON);
                } else if (leftType.equals(ItemCategory.ARMOR.toString())) {
                    screen.showCategory(false, true, ItemCategory.ARMOR);
                } else if (leftType.equals(ItemCategory.EQUIPMENT.toString())) {
                    screen.showCategory(false, false, ItemCategory.EQUIPMENT);
                }
            }
        }
    }
}
