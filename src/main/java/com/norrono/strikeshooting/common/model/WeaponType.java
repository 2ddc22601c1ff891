/*
 * Each weapon carries its magazine size and an ammo price text; getBullets and getMagazineSize
 * return the same number. DEFAULT has no magazine and costs nothing.
 */
package com.norrono.strikeshooting.common.model;

/**
 * The player's weapons with their magazine size and the coin price of a three-magazine ammo
 * purchase (a price text, as BuyItemDialog reads it).
 */
public enum WeaponType {
    /**
     * ResourcesManager's weapon cycle leaves out DEFAULT and RPG, so the switch button never
     * reaches them.
     */
    DEFAULT(0, "0"),
    PISTOLS(12, "0"),
    M8(30, "300"),
    AK47(30, "400"),
    W46(5, "500"),
    RPG(4, "500");

    private final int magazineSize;
    private final String ammoPrice;

    WeaponType(int magazineSize, String ammoPrice) {
        this.magazineSize = magazineSize;
        this.ammoPrice = ammoPrice;
    }

    public int getMagazineSize() {
        return magazineSize;
    }

    public int getBullets() {
        return magazineSize;
    }

    public String getAmmoPrice() {
        return ammoPrice;
    }
}
