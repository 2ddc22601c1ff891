/*
 * Builds the subject texts of the purchase dialog: each method picks a string resource and a
 * placeholder word, and fill swaps that word for the given value. Numbers become decimal text
 * through string concatenation.
 */
package com.norrono.strikeshooting.common.util;

import android.content.Context;

import com.norrono.strikeshooting.R;

/**
 * Subjects of the purchase dialog, built from string resources whose placeholder word is replaced
 * by the item's name or number.
 */
public class ItemCatalog {

    /** Three magazines of ammo for the named weapon. */
    public static String getAmmoSubject(Context context, String weaponName) {
        return fill(context, R.string.buy_ammo_subject, "WEAPON", weaponName);
    }

    /** A pack of missiles. */
    public static String getAmmoSubject(Context context, int quantity) {
        // This overload shares its name with the weapon version but takes a count, so passing an
        // int selects the missile text.
        return fill(context, R.string.buy_missile_subject, "NUMBER", "" + quantity);
    }

    /** The named weapon itself. */
    public static String getBuySubject(Context context, String weaponName) {
        return fill(context, R.string.buy_weapon_subject, "WEAPON", weaponName);
    }

    /** A pack of medkits. */
    public static String getMedkitSubject(Context context, int quantity) {
        return fill(context, R.string.buy_medkit_subject, "NUMBER", "" + quantity);
    }

    public static String getArmorSubject(Context context, int percent) {
        return fill(context, R.string.buy_armor_subject, "PERCENT", "" + percent);
    }

    /** Unlocking map number mapIndex (1 to 8). */
    public static String getMapInfo(Context context, int mapIndex) {
        return fill(context, R.string.unlock_map_subject, "CHAPTER", "" + mapIndex);
    }

    /**
     * String.replace is case-sensitive and replaces every match; a resource without the token
     * comes back unchanged. Example: token "NUMBER" and value 4 turn "Buy NUMBER medkits" into
     * "Buy 4 medkits".
     */
    private static String fill(Context context, int resId, String token, String value) {
        return context.getResources().getString(resId).replace(token, value);
    }
}
