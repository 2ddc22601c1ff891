// Stand-in for the engine's AnimatedSprite.
package org.andengine.c.e;

/**
 * A sprite showing one tile of a tiled region at a time, stepping through tiles while animated.
 */
public class a_2 extends e {
    private int tileIndex;
    private long[] frameMillis;
    private int firstTile;
    private int lastTile;
    private boolean loop;
    private boolean animating;
    // The animation's own place, kept apart from tileIndex, which setCurrentTileIndex may change.
    private int frame;
    private float frameElapsedMillis;

    public a_2(float x, float y, float width, float height, org.andengine.opengl.c.c.c tiledTextureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height, tiledTextureRegion, vertexBufferObjectManager);
    }

    /**
     * animate(long[] frameDurations, int firstTileIndex, int lastTileIndex, boolean loop): shows each
     * tile from first to last for its duration in milliseconds; stops on the last one unless it loops.
     */
    public void a(long[] frameDurations, int firstTileIndex, int lastTileIndex, boolean loop) {
        frameMillis = frameDurations;
        firstTile = firstTileIndex;
        lastTile = lastTileIndex;
        this.loop = loop;
        frame = 0;
        tileIndex = firstTileIndex;
        frameElapsedMillis = 0F;
        animating = true;
    }

    /** stopAnimation(): the current tile stays. */
    public void I() {
        animating = false;
    }

    /** setCurrentTileIndex(int) */
    public void c(int tileIndex) {
        this.tileIndex = tileIndex;
    }

    @Override
    protected void c(float seconds) {
        if (animating) {
            frameElapsedMillis += seconds * 1000F;
            while (animating && frameElapsedMillis >= frameMillis[frame]) {
                frameElapsedMillis -= frameMillis[frame];
                if (firstTile + frame < lastTile) {
                    frame++;
                } else if (loop) {
                    frame = 0;
                } else {
                    animating = false;
                }
                tileIndex = firstTile + frame;
            }
        }
        super.c(seconds);
    }
}
