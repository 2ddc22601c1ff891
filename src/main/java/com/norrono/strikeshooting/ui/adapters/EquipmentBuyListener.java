/*
 * Handles a press on an equipment row's buy button by passing the item captured when the row was
 * bound to the adapter's onEquipmentBuy.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.view.View;

import com.norrono.strikeshooting.purchase.EquipmentItem;

class EquipmentBuyListener implements View.OnClickListener {
        final EquipmentAdapter adapter;
        private final EquipmentItem item;

        EquipmentBuyListener(EquipmentAdapter adapter, EquipmentItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            adapter.onEquipmentBuy(item);
        }

}
