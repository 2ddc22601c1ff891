// Stand-in for the engine's SmoothCamera; the zoom is applied at once.
package org.andengine.b.a;

public class c extends b {
    public c(float x, float y, float width, float height, float maxVelocityX, float maxVelocityY,
            float maxZoomFactorChange) {
        // The velocity and zoom-change limits are ignored, while the engine's SmoothCamera moves
        // and zooms toward its target within them.
        super(x, y, width, height);
    }

    /** setZoomFactor(float) */
    public void e(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }
}
