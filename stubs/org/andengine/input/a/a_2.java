// Stand-in for the engine's TouchEvent: a MotionEvent action (down, move, up) at a point.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
    private final int action;
    private final float x;
    private final float y;

    public a_2(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    /** getX() */
    public float b() {
        return x;
    }

    /** getY() */
    public float c() {
        return y;
    }

    /** isActionDown() */
    public boolean f() {
        return action == MotionEvent.ACTION_DOWN;
    }

    /** isActionUp() */
    public boolean g() {
        return action == MotionEvent.ACTION_UP;
    }

    /** isActionMove() */
    public boolean h() {
        return action == MotionEvent.ACTION_MOVE;
    }
}
