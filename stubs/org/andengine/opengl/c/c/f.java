// Stand-in for the engine's TiledTextureRegion: an image of columns x rows equal tiles, no pixels.
package org.andengine.opengl.c.c;

public class f implements c {
    private final float tileWidth;
    private final float tileHeight;

    /**
     * @param width  width of the whole image
     * @param height height of the whole image
     */
    public f(float width, float height, int columns, int rows) {
        tileWidth = width / columns;
        tileHeight = height / rows;
    }

    /** getWidth() of one tile */
    @Override
    public float b() {
        return tileWidth;
    }

    /** getHeight() of one tile */
    @Override
    public float c() {
        return tileHeight;
    }
}
