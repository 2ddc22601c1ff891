/*
 * Kinds of item a purchase dialog can be for. Each constant keeps the description string given to
 * its constructor, and DEFAULT is the type every BaseDialog starts with until setType is called.
 */
package com.norrono.strikeshooting.ui.dialogs;

public enum ShopItemType {
    LIFE("dotkich muamang"),
    AK47_WEAPON("dotkich muasungAK47"),
    W46_WEAPON("dotkich muasungW46"),
    M8_WEAPON("dotkich muasungM8"),
    AK47_BULLETS("dotkich muadanAK47"),
    W46_BULLETS("dotkich muadanW46"),
    M8_BULLETS("dotkich muadanM8"),
    MAP("dotkich momap(CHAPTER)"),
    ARMOR("dotkich muaaogiap(PERCENT)"),
    MEDKIT("dotkich muacuuthuongX(NUMBER)"),
    MISSILE("dotkich mualuudanX(NUMBER)"),
    DEFAULT("");

    private String description;

    ShopItemType(String description) {
        this.description = description;
    }
}
