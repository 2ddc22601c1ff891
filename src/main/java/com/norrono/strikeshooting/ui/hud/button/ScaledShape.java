/*
 * Base HUD shape that calls e(true) at construction and scales lengths by GameConfig factors, e.g.
 * scaleX 1.5 turns 10 into 15.
 */
package com.norrono.strikeshooting.ui.hud.button;

import com.norrono.strikeshooting.common.GameConfig;

import org.andengine.c.e.e;

public class ScaledShape extends e {

	public ScaledShape(float pX, float pY, float pWidth, float pHeight,
					   org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {

		super(pX, pY, pWidth, pHeight, textureRegion, vertexBufferObjectManager);
		e(true);
	}

	/**
	 * Protected here, while ScaledSprite's versions are public.
	 */
	protected float scaleX(float x) {
		return GameConfig.scaleX * x;
	}

	/**
	 * Adds nothing beyond the superclass call.
	 */
	@Override
	protected void a_(final org.andengine.opengl.util.e glState, final org.andengine.b.a.b camera) {
		super.a_(glState, camera);
	}

	protected float scaleY(float y) {
		return GameConfig.scaleY * y;
	}

}
