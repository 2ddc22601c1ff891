// Stand-in for the engine's modifiers that run for a duration and set a value at each point of it.
package org.andengine.c.a;

public abstract class DurationModifier extends EntityModifier {
    private final float duration;
    private float elapsed;

    protected DurationModifier(float duration) {
        this.duration = duration;
    }

    @Override
    public float onUpdate(float seconds, org.andengine.c.a_2 entity) {
        if (isFinished()) {
            return 0F;
        }
        float used = seconds;
        if (seconds >= duration - elapsed) {
            used = duration - elapsed;
            elapsed = duration;
        } else {
            elapsed += seconds;
        }
        apply(entity, duration == 0F ? 1F : elapsed / duration);
        if (elapsed == duration) {
            finish(entity);
        }
        return used;
    }

    /** Sets the entity's value for the given fraction (0 to 1) of the duration. */
    protected abstract void apply(org.andengine.c.a_2 entity, float progress);

    static float between(float from, float to, float progress) {
        return from + (to - from) * progress;
    }
}
