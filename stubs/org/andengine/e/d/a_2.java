// Stand-in for the engine's Color.
package org.andengine.e.d;

public class a_2 {
    /** white */
    public static final a_2 a = new a_2(1F, 1F, 1F);
    /** red */
    public static final a_2 c = new a_2(1F, 0F, 0F);

    public final float red;
    public final float green;
    public final float blue;

    private a_2(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
