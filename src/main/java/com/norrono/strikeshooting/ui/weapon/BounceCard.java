/*
 * Card whose animateOut, depending on show and on m(), either passes itself to scene.b, passes
 * true to d, or passes false to d. Both paths then pass two objects to a: one built with 0.5F and
 * a BounceCardCallback, and a chain of five 0.1F steps running from 1.0 to 0.0.
 */
package com.norrono.strikeshooting.ui.weapon;

public class BounceCard
extends com.norrono.strikeshooting.ui.hud.button.ScaledShape {
	org.andengine.c.c.e scene;

	public BounceCard(float x, float y, float width, float height, org.andengine.opengl.c.c.b texture, org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.c.c.e scene) {
		super(x, y, width, height, texture, vertexBufferObjectManager);
		this.scene = scene;
	}
	
	public void animateOut(boolean show) {
		if (show) {
			if (!m()) {
				scene.b(this);
			} else {
				d(true);
			}
		} else {
			d(false);
		}
		
		// The chain on the next line adds up to 0.5, the same length as the 0.5F given here, so
		// the callback's d(false) lines up with the last step.
		a(new org.andengine.b.b.b.b(0.5F, new BounceCardCallback(this)));
		a(new org.andengine.c.a.i(new org.andengine.c.a.a_2(0.1F, 1.0F, 0.8F), new org.andengine.c.a.a_2(0.1F, 0.8F, 0.6F), new org.andengine.c.a.a_2(0.1F, 0.6F, 0.4F), new org.andengine.c.a.a_2(0.1F, 0.4F, 0.2F), new org.andengine.c.a.a_2(0.1F, 0.2F, 0.0F)));
	}
}
