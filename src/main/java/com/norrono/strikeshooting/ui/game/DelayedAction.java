package com.norrono.strikeshooting.ui.game;

/**
 * Modifier that detaches and disposes the given entity once it has finished.
 */
class DelayedAction extends org.andengine.c.a.a_2 {
	/**
	 * Posts a ReleaseEntityTask for the entity through screen.engine once the finishing callback
	 * has run.
	 */
	final GameLevelScene screen;
	private final org.andengine.c.e.e entity;

	DelayedAction(GameLevelScene screen, float pDuration, float fromAlpha, float toAlpha, org.andengine.c.e.e entity) {
		super(pDuration, fromAlpha, toAlpha);
		this.screen = screen;
		this.entity = entity;
	}

	@Override
	protected void a(org.andengine.c.c_2 pMessage) {
		super.a(pMessage);
		// The release runs as a separate Runnable, not inside this callback.
		screen.engine.a(new ReleaseEntityTask(this, this.entity));
	}
		
}
