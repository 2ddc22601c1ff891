// Stand-in for the engine's SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.c.a;

public class i extends EntityModifier {
    private final IEntityModifier[] modifiers;
    private int current;

    public i(IEntityModifier... modifiers) {
        this.modifiers = modifiers;
    }

    @Override
    public float onUpdate(float seconds, org.andengine.c.a_2 entity) {
        if (isFinished()) {
            return 0F;
        }
        float left = seconds;
        while (current < modifiers.length) {
            IEntityModifier modifier = modifiers[current];
            // Time one modifier does not use goes on to the next.
            left -= modifier.onUpdate(left, entity);
            if (!modifier.isFinished()) {
                return seconds;
            }
            current++;
        }
        finish(entity);
        return seconds - left;
    }
}
