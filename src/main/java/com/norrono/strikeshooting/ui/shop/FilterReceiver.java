package com.norrono.strikeshooting.ui.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrono.strikeshooting.game.types.ItemCategory;

/**
 * Switches the visible shop category when a filter broadcast arrives.
 */
class FilterReceiver extends BroadcastReceiver {

    final RightMenuFragment screen;

    FilterReceiver(final RightMenuFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry extras and an action. A missing keyItem reads as 0, which is
        // ignored.
        String note = intent.getExtras().getString("leftType");
        String act = intent.getAction();
        int noteType = intent.getIntExtra("keyItem", 0);
        if (act.equalsIgnoreCase("generalFilter")) {
            // Only keyItem 1 is handled. When it is, leftType must be present, and a value
            // matching no ItemCategory name changes nothing.
            if (noteType == 1) {
                if (note.equals(ItemCategory.WEAPON.toString())) {
                    screen.showCategory(true, false, ItemCategory.WEAPON);
                } else if (note.equals(ItemCategory.ARMOR.toString())) {
                    screen.showCategory(false, true, ItemCategory.ARMOR);
                } else if (note.equals(ItemCategory.EQUIPMENT.toString())) {
                    screen.showCategory(false, false, ItemCategory.EQUIPMENT);
                }
            }
        }
    }
}
