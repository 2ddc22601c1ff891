/*
 * Callback for WeaponHud's one-second reload timer that restores readyToFire, fills the magazine,
 * updates the label, passes reloadTimer to owner.b and reports onReload(true).
 */
package com.norrono.strikeshooting.ui.weapon;

import com.norrono.strikeshooting.common.model.WeaponType;

class ReloadFinishListener implements org.andengine.b.b.b.a_2 {
    final WeaponHud owner;

    ReloadFinishListener(final WeaponHud owner) {
        this.owner = owner;
    }

    @Override
    public void a(org.andengine.b.b.b.b handler) {
        this.owner.readyToFire = true;
        this.owner.magazine = this.owner.weaponType.getMagazineSize();
        // Pistols keep their reserve; other weapons pay one full magazine, e.g. reserve 200 with
        // size 30 leaves 170.
        if (this.owner.weaponType != WeaponType.PISTOLS) {
            this.owner.reserve = this.owner.reserve
                    - this.owner.weaponType.getMagazineSize();
        }
        this.owner.updateAmmoText(this.owner.magazine);

        this.owner.b(this.owner.reloadTimer);

        this.owner.onReload(true);
    }
}
