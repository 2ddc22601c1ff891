package com.norrono.strikeshooting.ui.weapon;

class IdleTimerCallback
implements org.andengine.b.b.b.a_2 {
	final ShotGauge gauge;

	IdleTimerCallback(ShotGauge gauge) {
		this.gauge = gauge;
	}

	@Override
	public void a(org.andengine.b.b.b.b timer) {
		// Clearing the field makes the next shoot build a fresh idle timer.
		gauge.I();
		gauge.c(1);
		gauge.idleTimer = null;
	}
}
