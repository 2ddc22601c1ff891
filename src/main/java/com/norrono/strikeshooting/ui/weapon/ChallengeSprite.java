/*
 * Builds the challenge badge's text from the challenge_progress string: ONE becomes the level and
 * TWO the kill target, which falls back to the total given at construction.
 */
package com.norrono.strikeshooting.ui.weapon;

import android.content.Context;

import com.norrono.strikeshooting.R;

import org.andengine.c.f.b_2;

/**
 * Shows the level played and the kill count that ends it.
 */
public class ChallengeSprite
extends com.norrono.strikeshooting.ui.hud.button.ScaledShape {
	private final Context context;
	private final b_2 label;
	private final int total;

	public ChallengeSprite(float x, float y, float width, float height, org.andengine.opengl.c.c.b texture, org.andengine.opengl.d.e vertexBufferObjectManager, Context context, org.andengine.opengl.a.a_2 font, int level, int total) {
		super(x, y, width, height, texture, vertexBufferObjectManager);
		this.context = context;
		this.total = total;
		label = new b_2(0F, 0F, font, "", 40, vertexBufferObjectManager);
		b(label);
		// The constructor passes challenge 0, so TWO first shows the total.
		setProgress(level, 0);
	}

	/**
	 * challenge is the kill count of the next level-up; 0 means the first one, total.
	 */
	public void setProgress(int level, int challenge) {
		// Example: level 2, challenge 0 and total 15 give ONE=2 and TWO=15; challenge 25 gives
		// TWO=25. A negative challenge also falls back to the total.
		label.a(context.getString(R.string.challenge_progress).replace("ONE", "" + level)
				.replace("TWO", "" + (challenge > 0 ? challenge : total)));
		label.a(scaleX(10F), E() / 2F - label.E() / 2F);
	}
}
