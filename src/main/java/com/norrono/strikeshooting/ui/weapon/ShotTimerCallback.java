/*
 * Callback built by createShotTimer with 3.0F; each call runs shoot and, unless ended is set or
 * there is no listener, reports onEnemyShot with a fresh rollSuccess.
 */
package com.norrono.strikeshooting.ui.weapon;

class ShotTimerCallback 
implements org.andengine.b.b.b.a_2 {
	final ShotGauge gauge;

	ShotTimerCallback(ShotGauge gauge) {
		this.gauge = gauge;
	}

	@Override
	public void a(org.andengine.b.b.b.b timer) {
		gauge.shoot();
		
		if (!gauge.ended && gauge.listener != null) {
			gauge.listener.onEnemyShot(gauge.rollSuccess());
		}
	}
}
