// Stand-in for the engine's VertexBufferObjectManager; nothing is rendered, so it holds nothing.
package org.andengine.opengl.d;

public class e {
}
