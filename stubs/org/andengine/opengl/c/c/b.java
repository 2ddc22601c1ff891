// Stand-in for the engine's ITextureRegion.
package org.andengine.opengl.c.c;

public interface b {
    /** getWidth() */
    float b();

    /** getHeight() */
    float c();
}
