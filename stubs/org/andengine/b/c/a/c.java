// Stand-in for the engine's RatioResolutionPolicy.
package org.andengine.b.c.a;

/**
 * The stand-in's view always fills the screen, and the game asks for the screen's own ratio,
 * so nothing is kept.
 */
public class c {
    public c(float width, float height) {
    }
}
