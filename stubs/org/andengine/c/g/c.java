// Stand-in for the engine's FPSLogger: counts ticks and logs the rate every 5 seconds.
package org.andengine.c.g;

import android.util.Log;

import org.andengine.b.b.IUpdateHandler;

public class c implements IUpdateHandler {
    private static final float LOG_SECONDS = 5F;

    private int frames;
    private float elapsed;

    @Override
    public void onUpdate(float secondsElapsed) {
        frames++;
        elapsed += secondsElapsed;
        if (elapsed >= LOG_SECONDS) {
            Log.d("FPSLogger", String.format("FPS: %.1f", frames / elapsed));
            frames = 0;
            elapsed = 0F;
        }
    }
}
