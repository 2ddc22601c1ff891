// Stand-in for the engine's MoveModifier.
package org.andengine.c.a;

public class f extends DurationModifier {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public f(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void apply(org.andengine.c.a_2 entity, float progress) {
        entity.a(between(fromX, toX, progress), between(fromY, toY, progress));
    }
}
