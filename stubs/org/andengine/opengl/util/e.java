// Stand-in for the engine's GLState; nothing is rendered, so it holds nothing.
package org.andengine.opengl.util;

public class e {
}
