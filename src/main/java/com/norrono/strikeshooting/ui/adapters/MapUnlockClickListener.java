/*
 * Handles a press on a locked map's unlock button. It passes the map's index, its row position and
 * its price string, all fixed when the row was bound, to the adapter's onMapUnlock.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.view.View;

import com.norrono.strikeshooting.purchase.MapItem;

class MapUnlockClickListener implements View.OnClickListener {

        final MapItemAdapter adapter;
        private final MapItem item;
        private final int position;
        MapUnlockClickListener(MapItemAdapter adapter, MapItem item, int position) {
            this.adapter = adapter;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.onMapUnlock(item.getMapIndex(), position, item.getPrice());
        }
}
