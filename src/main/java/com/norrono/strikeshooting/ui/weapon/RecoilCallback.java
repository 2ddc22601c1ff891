/*
 * Callback that RecoilSprite.recoil builds with 0.1F; it passes q() plus scaleY(10F) to f,
 * reversing the minus applied in recoil.
 */
package com.norrono.strikeshooting.ui.weapon;

class RecoilCallback implements org.andengine.b.b.b.a_2 {
	final RecoilSprite sprite;
	
	RecoilCallback(RecoilSprite sprite) {
		this.sprite = sprite;
	}

	@Override
	public void a(org.andengine.b.b.b.b timer) {
		sprite.f(sprite.q() + sprite.scaleY(10F));
	}
}
