/*
 * Each id is the constant's ordinal, and ResourcesManager loads the file sfx/<lowercase name>.wav,
 * so renaming a constant changes the file it needs.
 */
package com.norrono.strikeshooting.common;

/**
 * Keys of the game sounds in ResourcesManager.sounds.
 */
public enum GameSound {
    DIE, ONE_KILL, SECOND_KILL, THREE_KILL, FOUR_KILL, FIVE_KILL, SIX_KILL, RELOAD_BULLET,
    START, HEADSHOT, DAMAGE, TARGET, WIN, LOSE;

    public int getId() {
        return ordinal();
    }
}
