package com.norrono.strikeshooting.ui.weapon;

import org.andengine.c.c_2;

class DropModifier 
extends org.andengine.c.a.h {
	final ShotGauge gauge;
	
	DropModifier(ShotGauge gauge, float duration, float from, float to) {
		super(duration, from, to);
		this.gauge = gauge;
	}

	@Override
	protected void a(c_2 entity) {
		// The listener reads headShot and shotCount, so it must run before they are reset below.
		super.a(entity);
		
		if (gauge.listener != null) {
			gauge.listener.onTargetDown(gauge, gauge.headShot, gauge.getScoreLevel(gauge.shotCount));
		}
		
		gauge.scheduleReset(false);
		gauge.shotCount = 0;
		gauge.zonesReady = false;
		gauge.elapsed = 0F;
		// Health goes back to 100 and the indicator returns to zero.
		gauge.restoreHealth();
	}
}
