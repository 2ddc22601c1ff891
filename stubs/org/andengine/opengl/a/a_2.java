// Stand-in for the engine's Font: only its size, which Text measures itself with.
package org.andengine.opengl.a;

public class a_2 {
    private final float size;

    public a_2(float size) {
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}
