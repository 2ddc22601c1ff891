/*
 * Static fields shared across the process; the scale defaults of 1 stand for a screen the same
 * size as the design.
 */
package com.norrono.strikeshooting.common;

/**
 * Screen and camera sizes in pixels, and the scale from the 800x480 design to the screen.
 */
public class GameConfig {
    public static int screenWidth;
    public static int screenHeight;
    public static float scaleX = 1.0F;
    public static float scaleY = 1.0F;
    public static float cameraWidth;
    public static float cameraHeight;
}
