/*
 * Weapon list adapter for RightMenuFragment that handles selecting, acting on and unlocking
 * weapons. Each handler first plays the select sound through the shared effect SoundManager.
 * Selection sets the current weapon in GameData, while the action and lock handlers build a
 * subject and price for the item's gift type and open the buy-item dialog through DialogManager,
 * with the fragment as listener.
 */
package com.norrono.strikeshooting.ui.shop;

import android.content.Context;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.common.util.ItemCatalog;
import com.norrono.strikeshooting.common.util.ToastManager;
import com.norrono.strikeshooting.purchase.WeaponItem;
import com.norrono.strikeshooting.ui.adapters.WeaponAdapter;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;
import com.norrono.strikeshooting.ui.managers.DialogManager;
import com.norrono.strikeshooting.ui.managers.SoundManager;

import java.util.List;

class ItemAdapter extends WeaponAdapter {

    final RightMenuFragment screen;

    ItemAdapter(final RightMenuFragment screen,
                final Context context,
                final List<WeaponItem> list) {
        super(context, list);
        this.screen = screen;

    }

    @Override
    public void onWeaponSelected(WeaponItem item) {
        SoundManager.getSfxInstance().setSfxPlaying(screen.getActivity(), "audio/select_item.mp3", true);

        // A null or inactive item only plays the sound. GameData.currentWeapon keeps its previous
        // value.
        if (item != null && item.isActive()) {
            GameData.currentWeapon = item.getWeaponType();
        }

    }

    @Override
    public void onWeaponAction(WeaponItem item, boolean purchase) {
        SoundManager.getSfxInstance().setSfxPlaying(screen.getActivity(), "audio/select_item.mp3", true);
        String subject = "";
        String mWeaponNameAction = "";
        // purchase true opens the ammo purchase dialog; false only shows a toast asking the player
        // to buy the weapon first.
        if (purchase) {
            // An unlisted gift type keeps DEFAULT and the empty strings, and the dialog still
            // opens with them.
            ShopItemType itemType = ShopItemType.DEFAULT;
            switch (item.getGiftType()) {
                case AK47_WEAPON:
                    subject = ItemCatalog.getAmmoSubject(screen.getActivity(),
                            screen.weaponNameAk47);
                    itemType = ShopItemType.AK47_BULLETS;
                    // The dialog content here is the weapon's ammo price from WeaponType, not the
                    // item's own price.
                    mWeaponNameAction = WeaponType.AK47.getAmmoPrice();
                    break;
                case W46_WEAPON:
                    subject = ItemCatalog.getAmmoSubject(screen.getActivity(),
                            screen.weaponNameW46);
                    itemType = ShopItemType.W46_BULLETS;
                    mWeaponNameAction = WeaponType.W46.getAmmoPrice();
                    break;
                case M8_WEAPON:
                    subject = ItemCatalog.getAmmoSubject(screen.getActivity(),
                            screen.weaponNameM8);
                    itemType = ShopItemType.M8_BULLETS;
                    mWeaponNameAction = WeaponType.M8.getAmmoPrice();
                    break;
                default:
                    break;
            }
            // DialogManager attaches screen as listener only when it first builds the buy-item
            // dialog; later calls reuse that listener.
            DialogManager.getInstance().showBuyItemDialog(screen.getActivity(),
                    screen, subject, mWeaponNameAction, true, itemType);
        } else {
            ToastManager.getInstance(screen.getActivity()).show(
                    screen.resolveString(R.string.buy_weapon_required));
        }

    }

    @Override
    public void onWeaponLock(WeaponItem item) {
        SoundManager.getSfxInstance().setSfxPlaying(screen.getActivity(), "audio/select_item.mp3", true);
        String subject = "";
        // Only the subject depends on the switch; price and dialog type come straight from the
        // item, so an unlisted gift type gives an empty subject.
        switch (item.getGiftType()) {
            case AK47_WEAPON:
                subject = ItemCatalog.getBuySubject(screen.getActivity(),
                        screen.weaponNameAk47);
                break;
            case W46_WEAPON:
                subject = ItemCatalog.getBuySubject(screen.getActivity(),
                        screen.weaponNameW46);
                break;
            case M8_WEAPON:
                subject = ItemCatalog.getBuySubject(screen.getActivity(),
                        screen.weaponNameM8);
                break;
            default:
                break;
        }
        // The type passed is the item's own gift type, for example AK47_WEAPON, unlike the bullet
        // types chosen in onWeaponAction.
        DialogManager.getInstance().showBuyItemDialog(screen.getActivity(),
                screen, subject, item.getPrice(),
                true, item.getGiftType());

    }
}
