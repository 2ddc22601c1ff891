/*
 * Texture keys: each id is the constant's ordinal, and ResourcesManager loads every constant
 * except BG from gfx/<lowercase name>.png, so a constant's name must match its asset file.
 */
package com.norrono.strikeshooting.core;

/**
 * Keys of the game textures in ResourcesManager.textures.
 */
public enum SpriteType {
    ACHIEVEMENT, BG, BG_BULLETS, BG_DAMAGED, BG_KILLED, BG_SCORE, BULLET_RPG, CHALLENGE,
    CRATES1, CRATES2, CRATES3, CRATES4, EXPLOSION, FINDER, HEATH_BAR, ICON_HEADSHOT,
    ITEM_GRENADES, ITEM_MEKIT, NEXT_WEAPON, OPEN_SNIPER, OTO, PAUSE_BTN, RELOAD, SCOPE, SHIELD,
    TARGET1, TARGET2, WEAPON, SPLASH_SCREEN, ITEM_NUMBER;

    public int getId() {
        return ordinal();
    }
}
