// Stand-in for the engine's EngineOptions.
package org.andengine.b.c;

public class b {
    private final boolean fullscreen;
    private final e orientation;
    private final org.andengine.b.a.b camera;
    private final AudioOptions audioOptions = new AudioOptions();

    public b(boolean fullscreen, e orientation, org.andengine.b.c.a.c resolutionPolicy, org.andengine.b.a.b camera) {
        // The resolution policy is dropped, while the engine's options keep it.
        this.fullscreen = fullscreen;
        this.orientation = orientation;
        this.camera = camera;
    }

    /** getAudioOptions() */
    public AudioOptions d() {
        return audioOptions;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public e getScreenOrientation() {
        return orientation;
    }

    public org.andengine.b.a.b getCamera() {
        return camera;
    }
}
