// Stand-in for the engine's SimpleBaseGameActivity.
package org.andengine.d.a;

import android.os.Bundle;

/**
 * After the engine is made: creates the resources, then the scene, and sets it.
 */
public abstract class g extends b {
    /** onCreateResources() */
    protected abstract void initGameObjects();

    /** onCreateScene() */
    protected abstract org.andengine.c.c.e createEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here in onCreate; the engine waits for its surface.
        initGameObjects();
        mEngine.a(createEngine());
    }
}
