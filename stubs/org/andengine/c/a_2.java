// Stand-in for the engine's Entity.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

import org.andengine.b.b.IUpdateHandler;
import org.andengine.c.a.IEntityModifier;

/**
 * A node of the scene tree with position, scale (about its centre), rotation, alpha, colour and
 * visibility, its update handlers and its entity modifiers.
 */
public class a_2 implements c_2 {
    private float x;
    private float y;
    // Set by Shape; 0 for plain entities and scenes.
    float width;
    float height;
    private float scale = 1F;
    private float rotation;
    private float alpha = 1F;
    /**
     * Colour and alpha are only stored, and nothing reads them because nothing is drawn.
     */
    private org.andengine.e.d.a_2 color = org.andengine.e.d.a_2.a;
    private boolean visible = true;
    private boolean disposed;
    private a_2 parent;
    private final List<a_2> children = new ArrayList<a_2>();
    private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
    private final List<IEntityModifier> modifiers = new ArrayList<IEntityModifier>();

    public a_2() {
    }

    /** dispose() */
    public void D() {
        disposed = true;
    }

    /** isDisposed() */
    public boolean k() {
        return disposed;
    }

    /** setPosition(float, float) */
    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setColor(Color) */
    public void a(org.andengine.e.d.a_2 color) {
        this.color = color;
    }

    /** registerEntityModifier(IEntityModifier) */
    public void a(IEntityModifier modifier) {
        modifiers.add(modifier);
    }

    /** registerUpdateHandler(IUpdateHandler) */
    public void a(IUpdateHandler updateHandler) {
        updateHandlers.add(updateHandler);
    }

    /** unregisterUpdateHandler(IUpdateHandler) */
    public boolean b(IUpdateHandler updateHandler) {
        return updateHandlers.remove(updateHandler);
    }

    /** clearUpdateHandlers() */
    public void v() {
        updateHandlers.clear();
    }

    /** attachChild(IEntity) */
    public void b(c_2 entity) {
        a_2 child = (a_2) entity;
        if (child.parent != null) {
            throw new IllegalStateException("The entity already has a parent");
        }
        child.parent = this;
        children.add(child);
    }

    /** detachSelf() */
    public boolean t() {
        if (parent == null) {
            return false;
        }
        parent.children.remove(this);
        parent = null;
        return true;
    }

    /** detachChildren() */
    public void u() {
        for (a_2 child : children) {
            child.parent = null;
        }
        children.clear();
    }

    /** hasParent() */
    public boolean m() {
        return parent != null;
    }

    /** setVisible(boolean) */
    public void d(boolean visible) {
        this.visible = visible;
    }

    /** isVisible() */
    public boolean l() {
        return visible;
    }

    /** setCullingEnabled(boolean): culling only matters to drawing, which the stand-in does not do. */
    public void e(boolean cullingEnabled) {
    }

    /** setX(float) */
    public void e(float x) {
        this.x = x;
    }

    /** setY(float) */
    public void f(float y) {
        this.y = y;
    }

    /** getX() */
    public float p() {
        return x;
    }

    /** getY() */
    public float q() {
        return y;
    }

    /** setRotation(float), in degrees */
    public void g(float rotation) {
        // The rotation is only stored, and it changes neither coordinates nor collisions, while in
        // the engine it turns both the drawing and the coordinate conversions.
        this.rotation = rotation;
    }

    /** getRotation() */
    public float r() {
        return rotation;
    }

    /** setScale(float) */
    public void h(float scale) {
        this.scale = scale;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** Runs one tick of the given seconds on this entity and its children. */
    public void onUpdate(float seconds) {
        c(seconds);
    }

    /** onManagedUpdate(float): runs the update handlers, then the modifiers, then the children. */
    protected void c(float seconds) {
        for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(updateHandlers)) {
            // A handler may have been unregistered by one called before it.
            if (updateHandlers.contains(updateHandler)) {
                updateHandler.onUpdate(seconds);
            }
        }
        for (IEntityModifier modifier : new ArrayList<IEntityModifier>(modifiers)) {
            if (modifiers.contains(modifier)) {
                modifier.onUpdate(seconds, this);
                if (modifier.isFinished()) {
                    modifiers.remove(modifier);
                }
            }
        }
        for (a_2 child : new ArrayList<a_2>(children)) {
            if (child.parent == this) {
                child.onUpdate(seconds);
            }
        }
    }

    /** The scene x of a local x (rotation is not taken into account). */
    public float toSceneX(float localX) {
        // The engine's conversion applies the entity's full transformation, rotation and skew
        // included, while this one applies only position and scale about the centre.
        float centre = width / 2;
        float parentX = x + centre + (localX - centre) * scale;
        return parent == null ? parentX : parent.toSceneX(parentX);
    }

    public float toSceneY(float localY) {
        float centre = height / 2;
        float parentY = y + centre + (localY - centre) * scale;
        return parent == null ? parentY : parent.toSceneY(parentY);
    }

    /** The local x of a scene x; the inverse of toSceneX. */
    public float toLocalX(float sceneX) {
        // This has the same limit as toSceneX, so a point on a rotated entity or parent differs
        // from the one the engine would give.
        float parentX = parent == null ? sceneX : parent.toLocalX(sceneX);
        float centre = width / 2;
        return centre + (parentX - x - centre) / scale;
    }

    public float toLocalY(float sceneY) {
        float parentY = parent == null ? sceneY : parent.toLocalY(sceneY);
        float centre = height / 2;
        return centre + (parentY - y - centre) / scale;
    }

    /** Whether this entity and all its parents are visible. */
    public boolean isShown() {
        return visible && (parent == null || parent.isShown());
    }
}
