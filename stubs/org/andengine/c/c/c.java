// Stand-in for the engine's IOnSceneTouchListener: gets the touches no touch area took.
package org.andengine.c.c;

public interface c {
    /** onSceneTouchEvent(Scene, TouchEvent): true when the touch is taken. */
    boolean a(e scene, org.andengine.input.a.a_2 event);
}
