/*
 * Shop category values; they are sent by name, so renaming a constant changes the text that
 * receivers compare against.
 */
package com.norrono.strikeshooting.game.types;

/**
 * Shop categories. The name travels as the "leftType" broadcast extra.
 */
public enum ItemCategory {
    WEAPON, ARMOR, EQUIPMENT, DEFAULT
}
