// Stand-in for the engine's ITiledTextureRegion: equal tiles; its size is one tile's.
package org.andengine.opengl.c.c;

public interface c extends b {
}
