/*
 * Difficulty levels; GameData.difficulty holds the chosen one, NORMAL by default.
 */
package com.norrono.strikeshooting.common;

public enum Difficulty {
    EASY, NORMAL, HARD
}
