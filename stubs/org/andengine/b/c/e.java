// Stand-in for the engine's ScreenOrientation.
package org.andengine.b.c;

public enum e {
    /**
     * Only this value exists, while the engine's enum also has portrait and sensor orientations.
     */
    LANDSCAPE_FIXED
}
