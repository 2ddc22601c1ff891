/*
 * Handles a press on an active map's preview by sending the map's own index and the row position
 * captured at bind time to the adapter's onMapSelected.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.view.View;

import com.norrono.strikeshooting.purchase.MapItem;

class MapItemClickListener implements View.OnClickListener{

    final MapItemAdapter adapter;
    private final MapItem item;
    private final int position;

    MapItemClickListener(MapItemAdapter adapter, MapItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onMapSelected(item.getMapIndex(), position);
    }
}
