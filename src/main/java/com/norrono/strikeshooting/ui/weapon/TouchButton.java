/*
 * A ScaledShape base for buttons: subclasses implement onButtonTouch, and the touch override calls
 * it only when event.f() is true, returning true in both cases.
 */
package com.norrono.strikeshooting.ui.weapon;

/**
 * A sprite that reports each down touch on it to onButtonTouch and consumes every touch.
 */
public abstract class TouchButton
extends com.norrono.strikeshooting.ui.hud.button.ScaledShape {
	public TouchButton(float x, float y, float width, float height, org.andengine.opengl.c.c.b texture, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, texture, vertexBufferObjectManager);
	}

	public abstract void onButtonTouch(org.andengine.input.a.a_2 event);

	@Override
	public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
		if (event.f()) {
			onButtonTouch(event);
		}
		return true;
	}
}
