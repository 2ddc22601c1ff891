/*
 * Runnable that DelayedAction posts through the engine. It runs t() on the entity and then D(),
 * unless k() reports true.
 */
package com.norrono.strikeshooting.ui.game;

class ReleaseEntityTask implements Runnable {
	final DelayedAction owner;
	private final org.andengine.c.e.e entity;

	ReleaseEntityTask(DelayedAction owner, org.andengine.c.e.e entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void run() {
	  entity.t();
	  if (!entity.k()){
		  entity.D();
	  }
	}
}
