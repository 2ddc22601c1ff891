// Stand-in for the engine's Color.
package org.andengine.e.d;

public class a_2 {
    /** white */
    public static final a_2 a = new a_2();
    /** red */
    public static final a_2 c = new a_2();
}
