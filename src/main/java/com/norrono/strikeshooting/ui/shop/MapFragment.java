/*
 * Shows a page of map items in a grid and handles buying a locked map. onCreate takes the list
 * from the "listMap" argument, and onViewReady hands it to a MapAdapter. A tap on a locked map
 * stores mapIndex and selectedIndex here. onConfirmed then marks that item active, saves the
 * choice and its unlock flag, and reports the spent gold through ResultRouter.
 * refreshPurchasedMaps reapplies the saved unlock flags for one page of items.
 */
package com.norrono.strikeshooting.ui.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.core.events.ResultRouter;
import com.norrono.strikeshooting.purchase.MapItem;
import com.norrono.strikeshooting.ui.activities.ShopActivity;
import com.norrono.strikeshooting.ui.adapters.MapItemAdapter;
import com.norrono.strikeshooting.ui.dialogs.ItemDialogListener;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends BaseFragment implements ItemDialogListener {

    /**
     * Starts empty and is replaced in onCreate, which runs before onCreateView, so onViewReady
     * hands the argument list to the adapter.
     */
    List<MapItem> maps = new ArrayList<>();
    private MapItemAdapter mapAdapter;
    /**
     * Map number 1 and position 0 are used until a locked map is tapped; pageSize is the number of
     * slots refreshPurchasedMaps checks.
     */
    int mapIndex = 1;
    int selectedIndex = 0;
    int pageSize = 4;

    /**
     * Returns a fragment with no arguments, so maps keeps its empty default unless the caller sets
     * a "listMap" argument before onCreate.
     */
    public static Fragment newInstance(Context context) {
        return new MapFragment();
    }

    final String getUnlockMessage() {
        // With no attached activity, resolveString yields an empty string and the replacements
        // leave it empty.
        String msg = resolveString(R.string.unlock_map_for_googleplay);
        if (msg != null) {
            // Fills the ONE and TWO placeholders with the previous and current map. For example,
            // mapIndex 3 gives "2" and "3".
            msg = msg.replace("ONE", mapIndex - 1 + "");
            msg = msg.replace("TWO", mapIndex + "");
        } else {
            msg = "";
        }

        return msg;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        GridView mapGrid = (GridView) findView(R.id.mapGrid);
        mapAdapter = new MapAdapter(this, getActivity(), maps);
        mapGrid.setAdapter(mapAdapter);
    }

    @Override
    public void onConfirmed(Dialog dialog, ShopItemType type, int price, int gold, boolean isPremium, boolean isNumberQuantity) {
        // The dialog is dismissed first, so it closes on both the premium and the non-premium
        // path.
        dialog.dismiss();
        // A premium confirmation applies the purchase and sends code 2 with gold under "price";
        // otherwise code 4 is sent with no data.
        if (isPremium) {
            switch (type) {
                case MAP:
                    // If selectedIndex is outside the list, marking is skipped, but the
                    // preferences are still saved and the shop still opens.
                    if (maps != null && maps.size() > selectedIndex) {
                        maps.get(selectedIndex).setActive(true);
                    }
                    mapAdapter.notifyDataSetChanged();
                    // Saves mapIndex as the chosen map, and saves its unlock flag under
                    // "mapActive" + mapIndex, which refreshPurchasedMaps reads back.
                    AppPreferences.getInstance(getActivity()).saveInt("map", mapIndex);
                    AppPreferences.getInstance(getActivity()).saveBoolean("mapActive" + mapIndex, true);
                    getActivity().startActivity(new Intent(getActivity(), ShopActivity.class));
                    break;
            }

            // This is sent after every premium confirmation, including item types the switch does
            // not handle.
            Bundle data = new Bundle();
            data.putInt("price", gold);
            ResultRouter.getInstance().sendResult(getActivity(), data, 2);
        } else {
            ResultRouter.getInstance().sendResult(getActivity(), null, 4);
        }
    }

    @Override
    public void onCancelled(Dialog d, ShopItemType itemType, boolean priceVisible) {
        d.dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.map_fragment_layout;
    }

    /**
     * page 0 checks mapActive1..4 and page 1 checks mapActive5..8; any other value checks
     * mapActive1 for every slot. Each result goes to list position i, so maps needs at least
     * pageSize items. Example: page 1, i 2 reads "mapActive7". Items are only ever set active,
     * never cleared.
     */
    public void refreshPurchasedMaps(int page) {
        int actualIndex = 0;
        for (int i = 0; i < pageSize; i++) {
            switch (page) {
                case 0: // from 1-4
                    actualIndex = i;
                    break;

                case 1: // from 5-8
                    actualIndex = 4 + i;
                    break;
            }
            if (AppPreferences.getInstance(getActivity()).getBoolean("mapActive" + (actualIndex + 1), false)) {
                maps.get(i).setActive(true);
            }
        }
        // A single refresh after the loop updates the grid for all pageSize slots.
        mapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // If the arguments lack "listMap", maps becomes null; onConfirmed's null check covers
            // that case.
            maps = (List<MapItem>) data.getSerializable("listMap");
        }
    }
}
