// Stand-in for the engine's IEntity: what can be attached to an entity (every one is an Entity).
package org.andengine.c;

/**
 * This declares nothing, while the engine's IEntity declares the entity methods.
 */
public interface c_2 {
}
