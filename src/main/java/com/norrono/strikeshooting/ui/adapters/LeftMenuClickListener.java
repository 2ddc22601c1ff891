/*
 * Click handler for a side menu row: it marks the clicked view as the current choice by disabling
 * it and enabling every other view in the adapter's itemViews, then reports the row's item through
 * onMenuItemSelected.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.view.View;

import com.norrono.strikeshooting.purchase.LeftItem;

class LeftMenuClickListener implements View.OnClickListener {

    final LeftMenuAdapter adapter;
    private final LeftItem item;

    LeftMenuClickListener(LeftMenuAdapter adapter, LeftItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The clicked entry is disabled, all others are enabled again
        for(int i =0; i< adapter.itemViews.size(); i++){
            if(adapter.itemViews.get(i) != v) {
                adapter.itemViews.get(i).setEnabled(true);
            } else {
                adapter.itemViews.get(i).setEnabled(false);
            }
        }
        adapter.onMenuItemSelected(item);
    }
}
