package com.norrono.strikeshooting.ui.weapon;

public abstract class RecoilSprite 
extends com.norrono.strikeshooting.ui.hud.button.ScaledSprite {
	private int health;
	private int combo;
	private boolean dead = false;
	
	public RecoilSprite(float x, float y, float width, float height, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, texture, vertexBufferObjectManager);
		resetCounters();
	}
	
	private void resetCounters() {
		health = 100;
		combo = 0;
		dead = false;
	}

	/**
	 * recoil shifts the sprite by scaleY(10) and RecoilCallback shifts it back after 0.1. Overlapping
	 * calls stack, but net to zero once all callbacks run.
	 */
	public void recoil() {
		f(q() - scaleY(10F));
		a(new org.andengine.b.b.b.b(0.1F, new RecoilCallback(this)));
		c(2);
	}

	/**
	 * Moves the weapon sideways so that its middle follows x.
	 */
	public void aimAtX(float x) {
		e(x - i() / 2F);
	}
}
