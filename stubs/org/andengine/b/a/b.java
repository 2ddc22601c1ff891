// Stand-in for the engine's Camera.
package org.andengine.b.a;

/**
 * The part of the scene shown on screen, zoomed about its centre, with the HUD over it.
 */
public class b {
    private final float x;
    private final float y;
    private final float width;
    private final float height;
    float zoomFactor = 1F;
    private org.andengine.b.a.a.a_2 hud;

    public b(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** setHUD(HUD) */
    public void a(org.andengine.b.a.a.a_2 hud) {
        this.hud = hud;
    }

    public org.andengine.b.a.a.a_2 getHUD() {
        return hud;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getZoomFactor() {
        return zoomFactor;
    }

    /** The scene x shown at camera x (0 to width). */
    public float toSceneX(float cameraX) {
        return x + width / 2 + (cameraX - width / 2) / zoomFactor;
    }

    /** The scene y shown at camera y (0 to height). */
    public float toSceneY(float cameraY) {
        return y + height / 2 + (cameraY - height / 2) / zoomFactor;
    }
}
