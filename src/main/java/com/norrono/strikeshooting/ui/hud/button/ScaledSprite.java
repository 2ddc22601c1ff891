/*
 * Sprite counterpart of ScaledShape for HUD buttons: calls e(true) at construction and exposes
 * public helpers multiplying by GameConfig.scaleX and scaleY, e.g. scaleY 0.5 turns 40 into 20.
 */
package com.norrono.strikeshooting.ui.hud.button;

import com.norrono.strikeshooting.common.GameConfig;

import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

public class ScaledSprite extends org.andengine.c.e.a_2 {

	public ScaledSprite(float pX, float pY, float pWidth, float pHeight,
			c textureRegion, e vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, textureRegion, vertexBufferObjectManager);
		e(true);
	}

	public float scaleX(float x) {
		return GameConfig.scaleX * x;
	}

	/**
	 * Adds nothing beyond the superclass call.
	 */
	@Override
	protected void a_(final org.andengine.opengl.util.e glState, final org.andengine.b.a.b camera) {

		super.a_(glState, camera);
	}

	public float scaleY(float y) {
		return GameConfig.scaleY * y;
	}

}
