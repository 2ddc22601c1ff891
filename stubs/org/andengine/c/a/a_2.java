// Stand-in for the engine's AlphaModifier.
package org.andengine.c.a;

public class a_2 extends DurationModifier {
    private final float fromAlpha;
    private final float toAlpha;

    public a_2(float duration, float fromAlpha, float toAlpha) {
        super(duration);
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    protected void apply(org.andengine.c.a_2 entity, float progress) {
        entity.setAlpha(between(fromAlpha, toAlpha, progress));
    }
}
