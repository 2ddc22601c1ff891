/*
 * Handles taps in MapFragment's map grid. Selecting a map saves it as the chosen map and starts an
 * activity. Unlocking a map stores its number and list position on the fragment, then either shows
 * a toast while a game is running or opens a purchase dialog. The dialog's confirm and cancel go
 * back to MapFragment.onConfirmed and onCancelled.
 */
package com.norrono.strikeshooting.ui.shop;

import android.content.Context;
import android.content.Intent;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.util.ItemCatalog;
import com.norrono.strikeshooting.common.util.ToastManager;
import com.norrono.strikeshooting.purchase.MapItem;
import com.norrono.strikeshooting.ui.activities.GamePlayActivity;
import com.norrono.strikeshooting.ui.activities.ShopActivity;
import com.norrono.strikeshooting.ui.adapters.MapItemAdapter;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;
import com.norrono.strikeshooting.ui.managers.DialogManager;
import com.norrono.strikeshooting.ui.managers.SoundManager;

import java.util.List;

class MapAdapter extends MapItemAdapter {

    final MapFragment mapFragment;

    MapAdapter(MapFragment mapFragment, Context context, List<MapItem> items) {
        super(context, items);
        this.mapFragment = mapFragment;
    }

    @Override
    public void onMapSelected(int mapIndex, int position) {
        SoundManager.getSfxInstance().setSfxPlaying(mapFragment.getActivity(), "audio/select_item.mp3", true);
        // Stores mapIndex as the chosen map, then opens gameplay when a game is running, otherwise
        // the shop.
        AppPreferences.getInstance(mapFragment.getActivity()).saveInt("map", mapIndex);
        if (GameData.inGame) {
            mapFragment.getActivity().startActivity(new Intent(mapFragment.getActivity(), GamePlayActivity.class));
        } else {
            mapFragment.getActivity().startActivity(new Intent(mapFragment.getActivity(), ShopActivity.class));
        }
    }

    @Override
    public void onMapUnlock(int mapIndex, int position, String goldCode) {
        SoundManager.getSfxInstance().setSfxPlaying(mapFragment.getActivity(), "audio/select_item.mp3", true);
        // Must be set before the dialog opens: onConfirmed uses selectedIndex to mark the bought
        // item and mapIndex to save the "map" and "mapActive" keys, and getUnlockMessage builds
        // its text from mapIndex.
        mapFragment.mapIndex = mapIndex;
        mapFragment.selectedIndex = position;

        // During a game no purchase is offered; the player only sees the unlock hint for this map.
        if (GameData.inGame) {
            ToastManager.getInstance(mapFragment.getActivity()).show(mapFragment.getUnlockMessage());
        } else {
            // mapFragment is passed as the dialog listener, so it receives the confirm or cancel
            // together with ShopItemType.MAP.
            DialogManager.getInstance().showBuyItemDialog(mapFragment.getActivity(), mapFragment, ItemCatalog.getMapInfo(mapFragment.getActivity(), mapIndex), goldCode, true, ShopItemType.MAP);
        }
    }

}
