/*
 * Shot sprite whose shootAt sets a travel time from the distance between a point under the weapon
 * and the touch point. It then passes a five-step chain from 1.0 down to 0.3 and a
 * ShotMoveModifier aimed toward the touch to a. onShotFired is left to subclasses.
 */
package com.norrono.strikeshooting.ui.weapon;

import com.norrono.strikeshooting.common.GameConfig;

public abstract class TapResponder 
extends com.norrono.strikeshooting.ui.hud.button.ScaledSprite {
	public TapResponder(float x, float y, float width, float height, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, texture, vertexBufferObjectManager);
	}
	
	float distance(float fromX, float fromY, float toX, float toY) {
		float distance = 0F;

		try {
			distance = (float)Math.sqrt(Math.pow(fromX - toX, 2) + Math.pow(fromY - toY, 2));
		} catch(NumberFormatException error) {
			error.printStackTrace();
		}

		return distance;
	}
	
	public abstract void onShotFired(TapResponder shot);
	
	public void shootAt(RecoilSprite weapon, org.andengine.input.a.a_2 event) {
		float startX = weapon.p();
		// startY is cameraHeight minus weapon.E().
		float startY = GameConfig.cameraHeight - weapon.E();
		float speed = GameConfig.cameraHeight / 1.5F;
		// Speed is cameraHeight / 1.5. For example, cameraHeight 800 gives about 533.3, so a
		// distance of 400 takes 0.75, split into five intervals of 0.15.
		float duration = distance(startX, startY, event.b(), event.c()) / speed;
		float interval = duration / 5F;
		
		a(new org.andengine.c.a.i(new org.andengine.c.a.h(interval, 1.0F, 0.9F), new org.andengine.c.a.h(interval, 0.9F, 0.7F), new org.andengine.c.a.h(interval, 0.7F, 0.6F), new org.andengine.c.a.h(interval, 0.6F, 0.4F), new org.andengine.c.a.h(interval, 0.4F, 0.3F)));

		a(new ShotMoveModifier(this, duration, startX, event.b() - scaleX(100F), startY, event.c() - scaleY(100F)));
	}
}
