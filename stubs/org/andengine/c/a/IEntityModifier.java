// Stand-in for the engine's IEntityModifier: changes an entity over time.
package org.andengine.c.a;

public interface IEntityModifier {
    /** Advances by up to the given seconds; returns the seconds used (fewer once it finishes). */
    float onUpdate(float seconds, org.andengine.c.a_2 entity);

    boolean isFinished();
}
