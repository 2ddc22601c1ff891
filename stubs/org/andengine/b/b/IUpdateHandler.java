// Stand-in for the engine's IUpdateHandler: told, each tick, the seconds that have passed.
package org.andengine.b.b;

public interface IUpdateHandler {
    /**
     * The engine's IUpdateHandler also declares reset(), and this one does not.
     */
    void onUpdate(float secondsElapsed);
}
