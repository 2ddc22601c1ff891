/*
 * Runnable opening an ammo shop dialog for the weapon held by the owner screen's ammo bar: each
 * case picks an ItemCatalog title, a ShopItemType and that weapon's ammo price, and specialActive
 * is set on the screen before the dialog is requested.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.common.util.ItemCatalog;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;
import com.norrono.strikeshooting.ui.managers.DialogManager;

class WeaponBuyTask implements Runnable {
    /**
     * Accessed as owner.screen; its ammoBar must be non-null when this runs, since the switch
     * reads it first.
     */
    final ReloadButton owner;

    WeaponBuyTask( final ReloadButton button ){
        this.owner = button;
    }
    @Override
    public void run() {
        // Defaults kept when no case matches, e.g. PISTOLS or DEFAULT: empty title and price with
        // ShopItemType.DEFAULT, and the dialog is still shown.
        String title = "";
        ShopItemType type = ShopItemType.DEFAULT;
        String name = "";
        switch( owner.screen.ammoBar.getWeaponType() ) {
            case RPG:{
                type = ShopItemType.MISSILE;
                // RPG ammo is titled by a count of 4 rather than a weapon name, the same offer
                // PurchaseDialog.onBuyMissile makes.
                title = ItemCatalog.getAmmoSubject(owner.screen.gameActivity, 4);
                name = WeaponType.RPG.getAmmoPrice();
            }break;
            case AK47:{
                title = ItemCatalog.getAmmoSubject(owner.screen.gameActivity, owner.screen.getString(R.string.weapon_AK47));
                type = ShopItemType.AK47_BULLETS;
                name = WeaponType.AK47.getAmmoPrice();
            }break;
            case M8:{
                title = ItemCatalog.getAmmoSubject(owner.screen.gameActivity, owner.screen.getString(R.string.weapon_M8));
                type = ShopItemType.M8_BULLETS;
                name = WeaponType.M8.getAmmoPrice();
            }break;
            case W46:{
                title = ItemCatalog.getAmmoSubject(owner.screen.gameActivity, owner.screen.getString(R.string.weapon_W46));
                type = ShopItemType.W46_BULLETS;
                name = WeaponType.W46.getAmmoPrice();
            }break;
            default:{
            }break;
        }

        owner.screen.specialActive = true;

        DialogManager.getInstance().showBuyItemDialog(owner.screen.gameActivity, owner.screen, title, name, false, type);
    }
}
