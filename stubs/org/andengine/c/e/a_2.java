// Stand-in for the engine's AnimatedSprite.
package org.andengine.c.e;

/**
 * A sprite of a tiled region. Nothing is drawn here and nothing reads which tile it shows, so
 * animating, stopping and choosing a tile take their input and change nothing.
 */
public class a_2 extends e {

    public a_2(float x, float y, float width, float height, org.andengine.opengl.c.c.c tiledTextureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height, tiledTextureRegion, vertexBufferObjectManager);
    }

    /** animate(long[] frameDurations, int firstTileIndex, int lastTileIndex, boolean loop) */
    public void a(long[] frameDurations, int firstTileIndex, int lastTileIndex, boolean loop) {
    }

    /** stopAnimation() */
    public void I() {
    }

    /** setCurrentTileIndex(int) */
    public void c(int tileIndex) {
    }
}
