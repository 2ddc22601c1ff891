// Stand-in for the engine's ParallelEntityModifier: runs its modifiers at the same time.
package org.andengine.c.a;

public class g extends EntityModifier {
    private final IEntityModifier[] modifiers;

    public g(IEntityModifier... modifiers) {
        this.modifiers = modifiers;
    }

    @Override
    public float onUpdate(float seconds, org.andengine.c.a_2 entity) {
        if (isFinished()) {
            return 0F;
        }
        float used = 0F;
        boolean allFinished = true;
        for (IEntityModifier modifier : modifiers) {
            if (!modifier.isFinished()) {
                used = Math.max(used, modifier.onUpdate(seconds, entity));
            }
            allFinished &= modifier.isFinished();
        }
        if (!allFinished) {
            return seconds;
        }
        finish(entity);
        return used;
    }
}
