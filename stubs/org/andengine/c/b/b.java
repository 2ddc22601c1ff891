// Stand-in for the engine's Rectangle: a plain coloured shape (nothing is drawn).
package org.andengine.c.b;

public class b extends org.andengine.c.Shape {
    public b(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height);
    }
}
