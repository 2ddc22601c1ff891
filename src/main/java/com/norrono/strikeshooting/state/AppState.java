package com.norrono.strikeshooting.state;

/**
 * Process-wide state of the menus.
 */
public class AppState {
    /** Set when the splash hands over to the dashboard, cleared when the dashboard is destroyed. */
    public static boolean dashboardLaunched;
}
