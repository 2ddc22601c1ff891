// Stand-in for the engine's TextureRegion: an image's size, no pixels.
package org.andengine.opengl.c.c;

public class d implements b {
    private final float width;
    private final float height;

    public d(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public float b() {
        return width;
    }

    @Override
    public float c() {
        return height;
    }
}
