/*
 * Callback for startTimer (1.5F). It does the same first round as ShotTimerCallback, then pairs
 * the constructor's a(startTimer) with b(startTimer) and passes a new createShotTimer result to a.
 */
package com.norrono.strikeshooting.ui.weapon;

class StartTimerCallback 
implements org.andengine.b.b.b.a_2 {
	final ShotGauge gauge;

	StartTimerCallback(ShotGauge gauge) {
		this.gauge = gauge;
	}

	@Override
	public void a(org.andengine.b.b.b.b timer) {
		gauge.shoot();
		
		if (!gauge.ended && gauge.listener != null) {
			gauge.listener.onEnemyShot(gauge.rollSuccess());
		}

		gauge.b(gauge.startTimer);
		gauge.a(gauge.createShotTimer());
	}
}
