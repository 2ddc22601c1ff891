/*
 * Shows a fixed three-entry category menu (weapon, armor, equipment) in a ListView. BaseFragment
 * calls onViewReady during view creation, which finds the list and attaches a LeftMenuItemAdapter;
 * that adapter handles taps and reports the chosen category.
 */
package com.norrono.strikeshooting.ui.shop;

import android.widget.ListView;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.game.types.ItemCategory;
import com.norrono.strikeshooting.purchase.LeftItem;
import com.norrono.strikeshooting.ui.adapters.LeftMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuFragment extends BaseFragment {

    private ListView menuList;
    private LeftMenuAdapter menuAdapter;

    private void setupMenu() {
        // The adapter and its item list are built once and reused, so a recreated view gets the
        // same adapter instead of a new list.
        if (menuAdapter == null) {
            menuAdapter = new LeftMenuItemAdapter(this, getActivity(), buildMenuItems());
        }
        menuList.setAdapter(menuAdapter);
    }

    private List<LeftItem> buildMenuItems() {
        List<LeftItem> menuItems = new ArrayList<>();
        // Insertion order is the menu's display order, and each entry carries the ItemCategory
        // that a tap reports.
        menuItems.add(new LeftItem(R.drawable.left_menu_weapon, false, ItemCategory.WEAPON));
        menuItems.add(new LeftItem(R.drawable.left_menu_armor, false, ItemCategory.ARMOR));
        menuItems.add(new LeftItem(R.drawable.left_menu_equip, false, ItemCategory.EQUIPMENT));

        return menuItems;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        menuList = (ListView) findView(R.id.listLeftItem);
        setupMenu();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.left_layout;
    }

}
