// Stand-in for the engine's modifier base: the finished state and its protected finish hook.
package org.andengine.c.a;

public abstract class EntityModifier implements IEntityModifier {
    private boolean finished;

    @Override
    public boolean isFinished() {
        return finished;
    }

    protected void finish(org.andengine.c.a_2 entity) {
        finished = true;
        a(entity);
    }

    /** onModifierFinished(IEntity): called once, when the modifier has finished on the entity. */
    protected void a(org.andengine.c.c_2 entity) {
    }
}
