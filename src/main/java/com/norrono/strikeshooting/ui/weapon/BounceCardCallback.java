/*
 * Callback that BounceCard.animateOut builds with 0.5F; its a passes false to the card's d.
 */
package com.norrono.strikeshooting.ui.weapon;

class BounceCardCallback
implements org.andengine.b.b.b.a_2 {
	final BounceCard card;
	
	BounceCardCallback(BounceCard card) {
		this.card = card;
	}

	@Override
	public void a(org.andengine.b.b.b.b timer) {
		card.d(false);
	}
}
