/*
 * Shows the shop's item panel: a ListView of weapons, or a GridView of armor or medkit and missile
 * items, with a title that follows the category shown. onViewReady starts on weapons, and
 * showCategory switches between the list and the grid, building each item list once and caching
 * it. Purchase dialogs confirm through onConfirmed, which saves unlocks and counts in
 * AppPreferences or sets GameData.armor, then reports through ResultRouter with code 3, or code 5
 * when not premium. A FilterReceiver is registered under "generalFilter" once the activity is
 * created and unregistered in onDestroy.
 */
package com.norrono.strikeshooting.ui.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.core.events.ResultRouter;
import com.norrono.strikeshooting.common.model.CoinType;
import com.norrono.strikeshooting.game.types.ItemCategory;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.purchase.ArmorItem;
import com.norrono.strikeshooting.purchase.EquipmentItem;
import com.norrono.strikeshooting.purchase.MedkitItem;
import com.norrono.strikeshooting.purchase.WeaponItem;
import com.norrono.strikeshooting.ui.adapters.EquipmentAdapter;
import com.norrono.strikeshooting.ui.adapters.WeaponAdapter;
import com.norrono.strikeshooting.ui.dialogs.ItemDialogListener;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;

import java.util.ArrayList;
import java.util.List;

public class RightMenuFragment extends BaseFragment implements ItemDialogListener {

    /**
     * Default names, replaced by the localized strings in onViewReady.
     */
    String weaponNameW46 = "W46";

    String weaponNameAk47 = "AK47";

    String weaponNameM8 = "M8";

    private ListView weaponList;
    /**
     * Built lazily in a fixed order: pistol, M8, AK47, W46. The indices 1, 2 and 3 that
     * markWeaponActive gets in onConfirmed depend on this order.
     */
    private ArrayList<WeaponItem> weaponItems;

    /**
     * onConfirmed reads this for ARMOR, MEDKIT and MISSILE; when it is null or of another item
     * class, the amount applied is 0.
     */
    EquipmentItem selectedItem;
    List<EquipmentItem> medkitItems;
    List<EquipmentItem> armorItems;

    private WeaponAdapter weaponItemAdapter;
    private EquipmentAdapter itemAdapter;
    private GridView itemGrid;
    private FilterReceiver filterListener;
    private TextView titleView;

    /**
     * Once the list is built it is returned unchanged, so the first call's itemCategory stays, and
     * unlock flags are read from preferences only on that first build; later unlocks reach the
     * list through markWeaponActive.
     */
    private List<WeaponItem> getWeaponItems(ItemCategory itemCategory) {
        if (weaponItems != null) {
            return weaponItems;
        } else {
            weaponItems = new ArrayList<>();
            // The pistol is always active and priced "0". The other three read their unlock flag,
            // and the M8 uses the key "m43Active", the same key the M8_WEAPON case in onConfirmed
            // writes.
            weaponItems.add(new WeaponItem(itemCategory, WeaponType.PISTOLS, ShopItemType.DEFAULT, R.drawable.weapon_hand_gun, R.drawable.bullet_hand_gun, true, true, "0"));
            weaponItems.add(new WeaponItem(itemCategory, WeaponType.M8, ShopItemType.M8_WEAPON, R.drawable.weapon_m8, R.drawable.bullet_m43, isItemActive("m43Active"), false, CoinType.WEAPON_M8.getValue()));
            weaponItems.add(new WeaponItem(itemCategory, WeaponType.AK47, ShopItemType.AK47_WEAPON, R.drawable.weapon_ak47, R.drawable.bullet_ak47, isItemActive("ak47Active"), false, CoinType.WEAPON_AK47.getValue()));
            weaponItems.add(new WeaponItem(itemCategory, WeaponType.W46, ShopItemType.W46_WEAPON, R.drawable.weapon_sniper_rifle, R.drawable.bullet_sniper, isItemActive("w46Active"), false, CoinType.WEAPON_W46.getValue()));
        }
        return weaponItems;
    }

    /**
     * isArmor picks one of two separate caches, each built once with four entries: vests at 20,
     * 40, 60 and 80 percent, or a mixed list of medkits and missiles in quantities 2 and 4.
     */
    private List<EquipmentItem> getItems(boolean isArmor, ItemCategory itemCategory) {
        if (isArmor) {
            if (armorItems != null) {
                return armorItems;
            } else {
                armorItems = new ArrayList<>();
                armorItems.add(new ArmorItem(R.drawable.bulletproof_vest_20, itemCategory, ShopItemType.ARMOR, 20, CoinType.ARMOR20.getValue()));
                armorItems.add(new ArmorItem(R.drawable.bulletproof_vest_40, itemCategory, ShopItemType.ARMOR, 40, CoinType.ARMOR40.getValue()));
                armorItems.add(new ArmorItem(R.drawable.bulletproof_vest_60, itemCategory, ShopItemType.ARMOR, 60, CoinType.ARMOR60.getValue()));
                armorItems.add(new ArmorItem(R.drawable.bulletproof_vest_80, itemCategory, ShopItemType.ARMOR, 80, CoinType.ARMOR80.getValue()));
                return armorItems;
            }
        } else {
            if (medkitItems != null) {
                return medkitItems;
            } else {
                medkitItems = new ArrayList<>();
                medkitItems.add(new MedkitItem(R.drawable.medkit_2x, itemCategory, ShopItemType.MEDKIT, 2, CoinType.AIDx2.getValue()));
                medkitItems.add(new MedkitItem(R.drawable.medkit_4x, itemCategory, ShopItemType.MEDKIT, 4, CoinType.AIDx4.getValue()));
                medkitItems.add(new MedkitItem(R.drawable.missile_x2, itemCategory, ShopItemType.MISSILE, 2, CoinType.MISSILEx2.getValue()));
                medkitItems.add(new MedkitItem(R.drawable.missile_x4, itemCategory, ShopItemType.MISSILE, 4, CoinType.MISSILEx4.getValue()));
                return medkitItems;
            }
        }
    }

    /**
     * The adapter is created from the first list it gets; later calls only refresh it, because the
     * cached weapon list object never changes.
     */
    private void showWeapons(List<WeaponItem> items) {
        if (weaponItemAdapter == null) {
            weaponItemAdapter = new ItemAdapter(this, getActivity(), items);
        } else {
            weaponItemAdapter.notifyDataSetChanged();
        }
        weaponList.setAdapter(weaponItemAdapter);
    }

    /**
     * Exactly one of the two views is visible at a time; GONE also removes the hidden one from the
     * layout.
     */
    private void setListVisible(boolean shouldShowList) {
        if (shouldShowList) {
            weaponList.setVisibility(View.VISIBLE);
            itemGrid.setVisibility(View.GONE);
        } else {
            weaponList.setVisibility(View.GONE);
            itemGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * showWeapons picks the list or the grid, and isArmor matters only when it is false. Example:
     * showCategory(false, true, ARMOR) hides the list, sets the armor title and shows the four
     * vests.
     */
    void showCategory(boolean showWeapons, boolean isArmor, ItemCategory category) {
        setListVisible(showWeapons);
        if (showWeapons) {
            setTitle(resolveString(R.string.str_weapon));
            showWeapons(getWeaponItems(category));
        } else {
            if (isArmor) {
                setTitle(resolveString(R.string.str_armor));
                showItems(getItems(true, category));
            } else {
                setTitle(resolveString(R.string.str_markit));
                showItems(getItems(false, category));
            }
        }
    }

    /**
     * A missing key counts as locked.
     */
    private boolean isItemActive(String keyName) {
        return AppPreferences.getInstance(getActivity()).getBoolean(keyName, false);
    }

    /**
     * The null check lets this run even when the layout has no tvItemName view.
     */
    private void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Unlike showWeapons, this swaps the adapter's items on each call, because one grid adapter
     * serves both the armor list and the medkit list.
     */
    private void showItems(List<EquipmentItem> items) {
        if (itemAdapter == null) {
            itemAdapter = new ItemDetailAdapter(this, getActivity(), items);
        } else {
            itemAdapter.setItems(items);
            itemAdapter.notifyDataSetChanged();
        }
        itemGrid.setAdapter(itemAdapter);
    }

    /**
     * The index must match the order in getWeaponItems; an unbuilt list or an out-of-range index
     * is ignored. weaponItemAdapter exists whenever weaponItems does, because onViewReady builds
     * both together.
     */
    private void markWeaponActive(int weaponIndex) {
        if (weaponItems != null && weaponItems.size() > weaponIndex) {
            weaponItems.get(weaponIndex).setActive(true);
            weaponItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // Resolved here because the activity is attached during view creation, so resolveString
        // returns real text rather than an empty string.
        weaponNameW46 = resolveString(R.string.weapon_W46);
        weaponNameAk47 = resolveString(R.string.weapon_AK47);
        weaponNameM8 = resolveString(R.string.weapon_M8);
        titleView = (TextView) findView(R.id.tvItemName);
        setTitle(resolveString(R.string.str_weapon));
        weaponList = (ListView) findView(R.id.weaponList);
        itemGrid = (GridView) findView(R.id.itemGrid);
        // Weapons are the first view shown; the grid keeps its layout-defined visibility until
        // setListVisible runs.
        showWeapons(getWeaponItems(ItemCategory.WEAPON));
    }

    @Override
    public void onConfirmed(Dialog dialog, ShopItemType type, int price, int gold, boolean isPremium, boolean isNumberQuantity) {
        dialog.dismiss();
        // The premium path updates local state, then sends code 3 with gold under "price";
        // otherwise code 5 is sent with no data.
        if (isPremium) {
            switch (type) {
                case W46_WEAPON:
                    // These unlock keys are the ones getWeaponItems reads, so after a restart the
                    // rebuilt list shows the weapon as unlocked.
                    AppPreferences.getInstance(getActivity()).saveBoolean("w46Active", true);
                    markWeaponActive(3);
                    break;

                case AK47_WEAPON:
                    AppPreferences.getInstance(getActivity()).saveBoolean("ak47Active", true);
                    markWeaponActive(2);
                    break;

                case M8_WEAPON:
                    AppPreferences.getInstance(getActivity()).saveBoolean("m43Active", true);
                    markWeaponActive(1);
                    break;

                case AK47_BULLETS:
                    // A bullet purchase adds three times the weapon's getBullets() value to the
                    // stored count; for example, if getBullets() returns 30, the count grows by
                    // 90.
                    int bullets = WeaponType.AK47.getBullets();
                    AppPreferences.getInstance(getActivity()).saveInt("ak47Bullets", AppPreferences.getInstance(getActivity()).getInt("ak47Bullets", 0) + (bullets * 3));
                    break;

                case W46_BULLETS:
                    bullets = WeaponType.W46.getBullets();
                    AppPreferences.getInstance(getActivity()).saveInt("w46Bullets", AppPreferences.getInstance(getActivity()).getInt("w46Bullets", 0) + (bullets * 3));
                    break;

                case M8_BULLETS:
                    bullets = WeaponType.M8.getBullets();
                    // M8 bullets are stored under "m43Bullets", following the same naming as the
                    // "m43Active" flag.
                    AppPreferences.getInstance(getActivity()).saveInt("m43Bullets", AppPreferences.getInstance(getActivity()).getInt("m43Bullets", 0) + (bullets * 3));
                    break;

                case ARMOR:
                    // Overwrites GameData.armor in memory instead of adding to it, and sets 0 unless
                    // selectedItem is an ArmorItem.
                    GameData.armor = selectedItem != null && selectedItem instanceof ArmorItem ? ((ArmorItem) selectedItem).getPercent() : 0;
                    break;

                case MEDKIT:
                    // Adds the selected item's quantity to the stored count. Missiles are
                    // MedkitItem instances too, so the MISSILE case uses the same instanceof
                    // check.
                    AppPreferences.getInstance(getActivity()).saveInt("medkit", AppPreferences.getInstance(getActivity()).getInt("medkit", 0) + (selectedItem != null && selectedItem instanceof MedkitItem ? ((MedkitItem) selectedItem).getQuantity() : 0));
                    break;

                case MISSILE:
                    AppPreferences.getInstance(getActivity()).saveInt("missile", AppPreferences.getInstance(getActivity()).getInt("missile", 0) + (selectedItem != null && selectedItem instanceof MedkitItem ? ((MedkitItem) selectedItem).getQuantity() : 0));
                    break;
            }

            // This is sent after every premium confirmation, including item types the switch does
            // not handle.
            Bundle data = new Bundle();
            data.putInt("price", gold);
            ResultRouter.getInstance().sendResult(getActivity(), data, 3);
        } else {
            ResultRouter.getInstance().sendResult(getActivity(), null, 5);
        }
    }

    @Override
    public void onCancelled(Dialog d, ShopItemType itemType, boolean priceVisible) {
        d.dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.right_layout;
    }

    private void registerFilter() {
        filterListener = new FilterReceiver(this);
        // The same listener object is kept in filterListener so that onDestroy can unregister
        // exactly this registration.
        ResultRouter.getInstance().register(getActivity(), "generalFilter", filterListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration waits until onActivityCreated, when getActivity is available to pass to the
        // router.
        registerFilter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is still attached during onDestroy, so getActivity still gives the activity
        // used at registration.
        ResultRouter.getInstance().unregister(getActivity(), filterListener);
    }
}
