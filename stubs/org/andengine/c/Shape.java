// Stand-in for the engine's shape base (Shape/RectangularShape).
package org.andengine.c;

/**
 * An entity with a width and height that can be touched and can collide with another shape.
 */
public abstract class Shape extends a_2 implements org.andengine.c.c.d {

    protected Shape(float x, float y, float width, float height) {
        a(x, y);
        setSize(width, height);
    }

    protected void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** getWidth() */
    public float i() {
        return width;
    }

    /** getHeight() */
    public float E() {
        return height;
    }

    /** setWidth(float) */
    public void j(float width) {
        this.width = width;
    }

    /** setBlendFunction(int, int): blending only matters to drawing, which the stand-in does not do. */
    public void b(int sourceFactor, int destinationFactor) {
    }

    /** preDraw(GLState, Camera): nothing is drawn, so the engine never calls it. */
    protected void a_(org.andengine.opengl.util.e glState, org.andengine.b.a.b camera) {
    }

    /** onAreaTouched(TouchEvent, float, float): by default the touch is not taken. */
    @Override
    public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
        return false;
    }

    /** collidesWith(IShape): the bounding boxes overlap in scene coordinates. */
    public boolean a(Shape other) {
        // Rotation is ignored here, while the engine's collision check uses the rotated corners of
        // both shapes.
        return toSceneX(0) < other.toSceneX(other.width) && other.toSceneX(0) < toSceneX(width)
                && toSceneY(0) < other.toSceneY(other.height) && other.toSceneY(0) < toSceneY(height);
    }

    /** Whether the shape is shown and holds the scene point. */
    @Override
    public boolean contains(float x, float y) {
        // Rotation is ignored here as well, while the engine's contains uses the rotated corners.
        return isShown() && toSceneX(0) <= x && x <= toSceneX(width)
                && toSceneY(0) <= y && y <= toSceneY(height);
    }
}
