// Stand-in for the engine's HUD: a scene in camera coordinates, shown over the game scene.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
    public a_2() {
    }
}
