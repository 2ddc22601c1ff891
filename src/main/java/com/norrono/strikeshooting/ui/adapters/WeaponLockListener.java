/*
 * Handles a press on a weapon row's lock icon by passing the weapon captured at bind time to the
 * adapter's onWeaponLock.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.view.View;

import com.norrono.strikeshooting.purchase.WeaponItem;

class WeaponLockListener implements View.OnClickListener {

    final WeaponAdapter adapter;
    private final WeaponItem item;
    WeaponLockListener(WeaponAdapter adapter, WeaponItem weaponItem) {
        this.adapter = adapter;
        this.item = weaponItem;
    }

    @Override
    public void onClick(View v) {
        adapter.onWeaponLock(item);
    }
}
