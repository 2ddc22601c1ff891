/*
 * Callback for swayTimer (0.02F): odd calls pass p() minus scaleX(2F) to e, even calls pass p()
 * plus it. On the sixth call it passes swayTimer to b and resets swayCount, after three minus and
 * three plus moves.
 */
package com.norrono.strikeshooting.ui.weapon;

class SwayTimerCallback
implements org.andengine.b.b.b.a_2 {
		final ShotGauge gauge;

		SwayTimerCallback(ShotGauge gauge) {
			this.gauge = gauge;
		}

		@Override
		public void a(org.andengine.b.b.b.b timer) {
			gauge.swayCount++;

			if (gauge.swayCount % 2 == 0) {
				gauge.e(gauge.p() + gauge.scaleX(2F));
			} else {
				gauge.e(gauge.p() - gauge.scaleX(2F));
			}

			if (gauge.swayCount > 5) {
				gauge.b(gauge.swayTimer);
				gauge.swayCount = 0;
			}
		}
	}
