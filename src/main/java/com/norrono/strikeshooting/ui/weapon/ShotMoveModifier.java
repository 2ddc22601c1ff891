/*
 * Runs the superclass from (fromX, fromY) to (toX, toY) over duration; the overridden a calls the
 * superclass's a first, then calls onShotFired on the owner with the owner itself.
 */
package com.norrono.strikeshooting.ui.weapon;

/**
 * Moves a shot to its point and tells the shot when it arrives.
 */
class ShotMoveModifier
extends org.andengine.c.a.f {
	final TapResponder owner;

	ShotMoveModifier(TapResponder owner, float duration, float fromX, float toX, float fromY, float toY) {
		super(duration, fromX, toX, fromY, toY);
		this.owner = owner;
	}

	@Override
	protected void a(org.andengine.c.c_2 entity) {
		super.a(entity);
		owner.onShotFired(owner);
	}
}
