// Stand-in for the engine's ScaleModifier.
package org.andengine.c.a;

public class h extends DurationModifier {
    private final float fromScale;
    private final float toScale;

    public h(float duration, float fromScale, float toScale) {
        super(duration);
        this.fromScale = fromScale;
        this.toScale = toScale;
    }

    @Override
    protected void apply(org.andengine.c.a_2 entity, float progress) {
        entity.h(between(fromScale, toScale, progress));
    }
}
