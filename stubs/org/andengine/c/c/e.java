// Stand-in for the engine's Scene.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of an entity tree, with its touch areas and its scene-touch listener.
 */
public class e extends org.andengine.c.a_2 {
    private final List<d> touchAreas = new ArrayList<d>();
    private c sceneTouchListener;

    public e() {
    }

    /** registerTouchArea(ITouchArea) */
    public void a(d touchArea) {
        touchAreas.add(touchArea);
    }

    /** clearTouchAreas() */
    public void E() {
        touchAreas.clear();
    }

    /** setOnSceneTouchListener(IOnSceneTouchListener) */
    public void a(c listener) {
        sceneTouchListener = listener;
    }

    /**
     * Hands the touch (scene coordinates) to the touch areas holding its point, the last registered
     * first, until one takes it; else to the scene-touch listener. Returns whether it was taken.
     */
    public boolean dispatchTouch(org.andengine.input.a.a_2 event) {
        float x = event.b();
        float y = event.c();
        List<d> areas = new ArrayList<d>(touchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            d area = areas.get(i);
            if (area.contains(x, y) && area.a(event, area.toLocalX(x), area.toLocalY(y))) {
                return true;
            }
        }
        return sceneTouchListener != null && sceneTouchListener.a(this, event);
    }
}
