// Stand-in for the engine's TimerHandler.
package org.andengine.b.b.b;

import org.andengine.b.b.IUpdateHandler;

/**
 * Calls its callback once the given seconds have passed, or every period when it resets itself.
 */
public class b implements IUpdateHandler {
    private final float seconds;
    private final boolean autoReset;
    private final a_2 callback;
    private float elapsed;
    private boolean fired;

    public b(float seconds, a_2 callback) {
        this(seconds, false, callback);
    }

    public b(float seconds, boolean autoReset, a_2 callback) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (fired) {
            return;
        }
        elapsed += secondsElapsed;
        // With autoReset, the engine's TimerHandler calls back in a loop within one update until
        // it has caught up.
        if (elapsed >= seconds) {
            if (autoReset) {
                // One call per tick; a late tick catches up on the next ones.
                elapsed -= seconds;
            } else {
                fired = true;
            }
            callback.a(this);
        }
    }
}
