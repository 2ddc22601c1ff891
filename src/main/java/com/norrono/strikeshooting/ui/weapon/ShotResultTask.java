/*
 * Runnable passed to engine.a by ShotGauge's touch handler. A c() between zoneBounds[0] and [1] is
 * a 100-percent head shot. A c() between [1] and [2], below [0], or between [2] and [3] is a
 * 50-percent hit. Afterwards die runs if health is at or below 0.
 */
package com.norrono.strikeshooting.ui.weapon;

class ShotResultTask
implements Runnable {
	final ShotGauge gauge;
	private final org.andengine.input.a.a_2 event;

	ShotResultTask(ShotGauge gauge, org.andengine.input.a.a_2 event) {
		this.gauge = gauge;
		this.event = event;
	}

	@Override
	public void run() {
		if(event.c() > gauge.zoneBounds[0] 
				&& event.c() < gauge.zoneBounds[1]) {
			gauge.applyDamage(100);
			gauge.headShot = true;
			// Set after applyDamage has raised it, so a head shot always counts as one hit for
			// getScoreLevel.
			gauge.shotCount = 1;
		} else if (gauge.zoneBounds[1] < event.c() 
				&& event.c() < gauge.zoneBounds[2]) {
			gauge.applyDamage(50);
			gauge.headShot = false;
		} else if (event.c() < gauge.zoneBounds[0] 
				|| gauge.zoneBounds[2] < event.c() 
				&& event.c() < gauge.zoneBounds[3]){
			gauge.applyDamage(50);
			gauge.headShot = false;
		}
	
		if (gauge.health <= 0) {
			gauge.die();
		}
	}
}
