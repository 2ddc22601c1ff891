/*
 * Static fields that the menus write and the game reads; they live only as long as the process,
 * and nothing in this class saves them to preferences.
 */
package com.norrono.strikeshooting.common;

import com.norrono.strikeshooting.common.model.WeaponType;

/**
 * State handed between the menus and the game.
 */
public class GameData {
    /**
     * Stays NORMAL until a menu sets another level.
     */
    public static Difficulty difficulty = Difficulty.NORMAL;
    /** The weapon the game starts with: the one chosen in the shop. */
    public static WeaponType currentWeapon = WeaponType.PISTOLS;
    /** Armor percent the game starts with: the one bought in the shop or in the game. */
    public static int armor;
    public static boolean challengeMode;
    public static boolean testMode;
    public static boolean inGame;
    public static boolean IS_TUTORIAL;
    public static boolean keepResources;
    public static int musicId;
    public static int killCount;
    public static int selectedMap;
}
