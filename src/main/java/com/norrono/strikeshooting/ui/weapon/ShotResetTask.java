/*
 * Runnable that ShotGauge.scheduleReset passes to engine.a; run calls t() on the gauge, and then
 * D() only when k() is false.
 */
package com.norrono.strikeshooting.ui.weapon;

class ShotResetTask 
implements Runnable {
	final ShotGauge gauge;

	ShotResetTask(ShotGauge gauge) {
		this.gauge = gauge;
	}

	@Override
	public void run() {
		gauge.t();

		if (!gauge.k()) {
			gauge.D();
		}
	}
}
