/*
 * Handles a click on a weapon row: it clears the selected state on every recorded row view except
 * the clicked one, selects that one and reports its weapon through onWeaponSelected. The callback
 * fires only when the clicked view is found in the adapter's itemViews.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.view.View;

import com.norrono.strikeshooting.purchase.WeaponItem;

class WeaponSelectListener  implements View.OnClickListener {

    final WeaponAdapter adapter;
    private final WeaponItem item;
     WeaponSelectListener(WeaponAdapter adapter, WeaponItem weaponItem) {
        this.adapter = adapter;
        this.item = weaponItem;
    }

    @Override
    public void onClick(View v) {
        // Only the clicked row stays selected
        for(int i = 0; i < adapter.itemViews.size(); i++) {
            if(adapter.itemViews.get(i) != v) {
                adapter.itemViews.get(i).setSelected(false);
            } else {
                adapter.itemViews.get(i).setSelected(true);
                adapter.onWeaponSelected(item);
            }
        }
    }
}
