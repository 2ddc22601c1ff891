// Stand-in for the engine's ITouchArea: what a scene hands the touches that fall on it.
package org.andengine.c.c;

public interface d {
    /** Whether the area is shown and holds the point (scene coordinates). */
    boolean contains(float x, float y);

    float toLocalX(float sceneX);

    float toLocalY(float sceneY);

    /** onAreaTouched(TouchEvent, float localX, float localY): true when the touch is taken. */
    boolean a(org.andengine.input.a.a_2 event, float localX, float localY);
}
