/*
 * Each level maps to a fixed number of points, 100, 50 or 30, read through getPoints.
 */
package com.norrono.strikeshooting.core.model;

/**
 * Points of a kill: SCORE1 for the fewest shots, SCORE3 for the most.
 */
public enum ScoreLevel {
    SCORE1(100), SCORE2(50), SCORE3(30);

    private final int points;

    ScoreLevel(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }
}
