// Stand-in for the engine's Sprite: a shape showing a texture region (nothing is drawn).
package org.andengine.c.e;

public class e extends org.andengine.c.Shape {
    public e(float x, float y, float width, float height, org.andengine.opengl.c.c.b textureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height);
    }
}
