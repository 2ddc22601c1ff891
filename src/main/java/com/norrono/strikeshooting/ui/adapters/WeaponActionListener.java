/*
 * Handles the action button on a paid weapon row by calling onWeaponAction with the weapon and a
 * flag that is true when the weapon is active and false otherwise.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.view.View;

import com.norrono.strikeshooting.purchase.WeaponItem;

class WeaponActionListener implements View.OnClickListener {

    final WeaponAdapter adapter;
    private final WeaponItem item;

    WeaponActionListener(WeaponAdapter adapter, WeaponItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.isActive()) {
            adapter.onWeaponAction(item, true);
        } else {
            adapter.onWeaponAction(item, false);
        }
    }
}
