// Stand-in for the engine's Text.
package org.andengine.c.f;

/**
 * A shape sized from its font and text: each character 0.6 of the font size wide, each line one
 * font size high. It holds at most charactersMaximum characters, by default those of its first text.
 */
public class b_2 extends org.andengine.c.Shape {
    private final org.andengine.opengl.a.a_2 font;
    private final int charactersMaximum;
    private CharSequence text;

    public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, int charactersMaximum,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, 0F, 0F);
        this.font = font;
        this.charactersMaximum = charactersMaximum;
        a(text);
    }

    public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(x, y, font, text, text.length(), vertexBufferObjectManager);
    }

    /** setText(CharSequence) */
    public void a(CharSequence text) {
        if (text.length() > charactersMaximum) {
            // The engine's Text throws its OutOfCharactersException in this case, while this
            // throws an IllegalStateException.
            throw new IllegalStateException("Text '" + text + "' is longer than " + charactersMaximum + " characters");
        }
        this.text = text;
        String[] lines = text.toString().split("\n", -1);
        int longest = 0;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        setSize(0.6F * font.getSize() * longest, font.getSize() * lines.length);
    }

    /** getText() */
    public CharSequence c() {
        return text;
    }
}
