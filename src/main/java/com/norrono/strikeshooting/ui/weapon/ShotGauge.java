/*
 * Tracks one target's health and scoring. A down touch in a(scene, event) computes zoneBounds once
 * per round and passes a ShotResultTask to engine.a. That task picks damage by zone, calls
 * applyDamage, and calls die once health is at or below 0. die attaches a DropModifier, which
 * reports onTargetDown with headShot and the getScoreLevel of shotCount, then calls scheduleReset,
 * zeroes shotCount and elapsed, clears zonesReady and calls restoreHealth. Separately,
 * StartTimerCallback and then ShotTimerCallback call shoot and report onEnemyShot with
 * rollSuccess. Fields left package-private are read and written by those callback and task
 * classes.
 */
package com.norrono.strikeshooting.ui.weapon;

import com.norrono.libs.util.RandomUtil;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.core.model.ScoreLevel;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.ui.hud.button.ScaledSprite;

public class ShotGauge
extends ScaledSprite
implements org.andengine.c.c.c {
	com.norrono.strikeshooting.ui.managers.ResourcesManager resources;
	com.norrono.strikeshooting.core.listener.ShotListener listener;
	org.andengine.opengl.d.e vertexBufferObjectManager;
	private org.andengine.b.a_2 engine;
	private WeaponType weapon = WeaponType.DEFAULT;
	private org.andengine.c.e.e target;
	private org.andengine.c.c.e touchScene;
	private boolean touched;
	/**
	 * Four cut points that ShotResultTask compares event.c() against. They are rebuilt on the next
	 * down touch only after DropModifier clears zonesReady.
	 */
	int zoneBounds[];
	boolean zonesReady;
	private boolean ready = true;
	
	private org.andengine.c.b.b indicator;
	private org.andengine.c.b.b meter;
	private float unitWidth;
	private int comboCount;
	private int baseRange;
	private boolean locked;
	

	boolean ended;
	boolean headShot;
	boolean active;
	int health;
	float offset;
	int shotCount;
	float elapsed;
	int mode;
	/**
	 * Non-null from shoot until IdleTimerCallback runs and sets it back to null.
	 */
	org.andengine.b.b.b.b idleTimer;
	org.andengine.b.b.b.b startTimer;
	int swayCount;
	org.andengine.b.b.b.b swayTimer;
	
	public ShotGauge(float x, float y, float width, float height, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.c.c.e scene, org.andengine.b.a_2 engine, com.norrono.strikeshooting.ui.managers.ResourcesManager resources, org.andengine.c.e.e target, com.norrono.strikeshooting.core.listener.ShotListener listener, float offset, int mode) {
		super(x, y, width, height, texture, vertexBufferObjectManager);
		this.mode = 0;
		swayCount = 0;
		swayTimer = null;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		this.engine = engine;
		this.resources = resources;
		this.target = target;
		touchScene = scene;
		this.listener = listener;
		this.offset = offset;
		this.mode = mode;
		// StartTimerCallback later passes this same startTimer field to b, so the object given to
		// a must be the one stored here.
		startTimer = createStartTimer();
		a(startTimer);
		initialize();
	}
	
	private void initialize() {
		createMeter();
		// The gauge is passed as an org.andengine.c.c.c, the type whose a(scene, event) this class
		// overrides.
		touchScene.a((org.andengine.c.c.c) this);
		health = 100;
		zonesReady = false;
		headShot = false;
		active = false;
		elapsed = 0.0F;
		ended = false;
		touched = false;
		shotCount = 0;
		locked = false;
		ready = true;
		comboCount = 0;
		baseRange = 0;
	}

	
	private org.andengine.b.b.b.b createIdleTimer() {
		if (idleTimer == null) {
			idleTimer = new org.andengine.b.b.b.b(1.2F, new IdleTimerCallback(this));
		}

		return idleTimer;
	}
	
	private void createMeter() {
		meter = new org.andengine.c.b.b(i() - scaleX(offset), -scaleY(5F), scaleX(40F), scaleY(5F), vertexBufferObjectManager);
		meter.a(org.andengine.e.d.a_2.c);
		
		b(meter);

		indicator = new org.andengine.c.b.b(i() - scaleX(offset), -scaleY(5F), 0F, scaleY(5F), vertexBufferObjectManager);
		indicator.a(org.andengine.e.d.a_2.a);
		b(indicator);
		
		unitWidth = meter.i() / 100F;
	}
	
	private void resetIndicator() {
		indicator.j(0F);
		indicator.e(i() - scaleY(55F));
	}

	/**
	 * For example, baseRange 10 gives 50 for PISTOLS, 25 for M8 and 10 for any other weapon.
	 */
	private int getRangeOffset() {
		int offset = 0;

		switch (weapon) {
			case PISTOLS: {
				offset = getBaseRange() + 40;
				break;
			}
			
			case M8: {
				offset = getBaseRange() + 15;
				break;
			}
			
			default: {
				offset = getBaseRange();
			}
		}
		
		return offset;
	}
	
	private boolean isTouchOnTarget() {
		float distance;
		
		if (p() < target.p()) {
			distance = target.p() - p();
		} else {
			distance = p() - target.p();
		}

		float upper = target.i() / target.i();
		float lower = target.i() / 2F;

		// The distance range is computed but not enforced; every touch passes.
		if (upper < distance && distance < lower) {
		}

		return true;
	}
	
	/**
	 * Cut points sit at 5, 15, 55 and 100 percent of E() from q(), using integer math. With q()
	 * 100 and E() 200 the bounds are 110, 130, 210 and 300.
	 */
	public int[] computeZoneBounds() {
		int bounds[] = new int[4];
		bounds[0] = (int)q() + ((int)E() * 5 / 100);
		bounds[1] = bounds[0] + (((int)E() * 10) / 100);
		bounds[2] = bounds[1] + (((int)E() * 40) / 100);
		bounds[3] = bounds[2] + (((int)E() * 45) / 100);
		return bounds;
	}	

	/**
	 * A roll succeeds at or below a threshold: 3 on EASY, 5 plus getComboCount() on NORMAL (so
	 * comboCount 2 allows up to 7), and 7 on HARD. Any other difficulty fails.
	 */
	final boolean rollSuccess() {
		int roll = RandomUtil.randomInt(10);
		boolean success = true;

		switch (GameData.difficulty) {
			case EASY: {
				if (roll <= 3) {
					success = true;
				} else {
					success = false;
				}
				
				break;
			}
			
			case NORMAL: {
				if (roll <= getComboCount() + 5) {
					success = true;
				} else {
					success = false;
				}
				
				break;
			}
			
			case HARD: {
				if (roll <= 7) {
					success = true;
				} else {
					success = false;
				}
				
				break;
			}
			
			default: {
				success = false;
				break;
			}
		}
		
		return success;
	}

	/**
	 * Each call builds a new object with 3.0F, true and a ShotTimerCallback.
	 */
	final org.andengine.b.b.b.b createShotTimer() {
		return new org.andengine.b.b.b.b(3.0F, true, new ShotTimerCallback(this));
	}
	
	private org.andengine.b.b.b.b createStartTimer() {
		startTimer = new org.andengine.b.b.b.b(1.5F, true, new StartTimerCallback(this));
		
		return startTimer;
	}
	
	/**
	 * Each hit raises shotCount, which later picks the score level. Because unitWidth is meter.i()
	 * / 100, an amount of 100 spans meter.i().
	 */
	private void advanceIndicator(int amount) {
		shotCount++;
		indicator.a(org.andengine.e.d.a_2.a);
		indicator.j(indicator.i() + amount * unitWidth);
		indicator.e(meter.p() + meter.i() - indicator.i());
	}
	
	void applyDamage(int percentage) {
		// One swayTimer is built on the first hit and reused on every later hit.
		if (swayTimer == null) {
			swayTimer = new org.andengine.b.b.b.b(0.02F, true, new SwayTimerCallback(this));
		}

		a(swayTimer);
		int selectivity = 0;

		// Weapon range and difficulty reduce the damage of a hit.
		switch (GameData.difficulty) {
			case EASY: {
				selectivity = getRangeOffset();
				break;
			}
			
			case NORMAL: {
				selectivity = getRangeOffset() + 20;
				break;
			}
			
			case HARD: {
				selectivity = getRangeOffset() + 30;
				break;
			}
		}

		// For example, NORMAL with PISTOLS and baseRange 0 gives selectivity 60, so a 50-percent
		// hit does 40 * 50 / 100 = 20 damage and a 100-percent hit does 40. Any other difficulty
		// leaves selectivity at 0. Health can go below 0.
		int damage = (100 - selectivity) * percentage / 100;
		
		switch (weapon) {
			case W46: {
				damage = 100;
				break;
			}
		}

		advanceIndicator(damage);
		health = health - damage;
	}
	
	/**
	 * Count 1 gives SCORE1 and count 2 gives SCORE2 on every difficulty. SCORE3 starts at 3 on
	 * EASY and at 4 on NORMAL and HARD. A count of 0, any count past the listed ones, and any
	 * other difficulty give SCORE3.
	 */
	ScoreLevel getScoreLevel(int count) {
		ScoreLevel level;
		
		switch (GameData.difficulty) {
			case EASY: {
				switch (count) {
					case 1: {
						level = ScoreLevel.SCORE1;
						break;
					}
					
					case 2: {
						level = ScoreLevel.SCORE2;
						break;
					}
					
					case 3: {
						level = ScoreLevel.SCORE3;
						break;
					}

					default: {
						level = ScoreLevel.SCORE3;
					}
				}
				
				break;
			}
			
			case NORMAL: {
				switch (count) {
					case 1: {
						level = ScoreLevel.SCORE1;
						break;
					}
					
					case 2: {
						level = ScoreLevel.SCORE2;
						break;
					}
					
					case 3: {
						level = ScoreLevel.SCORE2;
						break;
					}
					
					case 4: {
						level = ScoreLevel.SCORE3;
						break;
					}

					default: {
						level = ScoreLevel.SCORE3;
					}
				}
				
				break;
			}
			
			case HARD: {
				switch (count) {
					case 1: {
						level = ScoreLevel.SCORE1;
						break;
					}
					
					case 2: {
						level = ScoreLevel.SCORE2;
						break;
					}
					
					case 3: {
						level = ScoreLevel.SCORE2;
						break;
					}
					
					case 4: {
						level = ScoreLevel.SCORE3;
						break;
					}
					
					case 5: {
						level = ScoreLevel.SCORE3;
						break;
					}

					default: {
						level = ScoreLevel.SCORE3;
					}
				}
				
				break;
			}

			default: {
				level = ScoreLevel.SCORE3;
			}
		}

		return level;
	}
	
	public void shoot() {
		a(new long[] {100L, 100L}, 1, 2, true);
		// The idle timer is registered once until it has run.
		if (idleTimer == null) {
			a(createIdleTimer());
		}
	}
	
	public void setBaseRange(int baseRange) {
		this.baseRange = baseRange;
	}
	
	public void setWeapon(WeaponType weapon) {
		this.weapon = weapon;
	}
	
	/**
	 * DropModifier calls this with false. A ShotResetTask is passed to engine.a whatever the
	 * argument is.
	 */
	public void scheduleReset(boolean finished) {
		 engine.a(new ShotResetTask(this));
	}
	
	@Override
	public boolean a(org.andengine.c.c.e scene, org.andengine.input.a.a_2 event) {
		// touched is cleared first, so only a setTouched(true) made by the listener's onSceneTouch
		// during this call can block the shot below. The method returns false on every path.
		touched = false;

		if (event.f() && ready) {
			if (!zonesReady) {
				zoneBounds = computeZoneBounds();
				zonesReady = true;
			}

			if(listener != null) {
				listener.onSceneTouch(scene, event);
			}
			
			if (a(target)) {
				if (isTouchOnTarget()
					&& !locked 
					&& !touched 
					&& weapon != WeaponType.RPG) {
					// The damage decision is passed as a ShotResultTask, which reads zoneBounds
					// and this event's c().
					engine.a(new ShotResultTask(this, event));
				}
			}
		} else if (event.h()) {
			if (listener != null) {
				listener.onTouchMove(event);
			}
		} else if (event.g()) {
			
		} 
		
		return false;
	}

	public void restoreHealth() {
		health = 100;
		resetIndicator();
	}
		
	public void setComboCount(int comboCount) {
		this.comboCount = comboCount;
	}
	
	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	@Override
	protected void c(float elapsedTime) {
		try {
			super.c(elapsedTime);
			elapsed = elapsed + 0.2F;
			
			if (elapsed < 2F) {
				switch (mode) {
					case 1: {
						e(p() + scaleX(1.5F));
						break;
					}
					
					case 2: {
						e(p() - scaleX(1.5F));
						break;
					}
					
					case 3: {
						f(q() - scaleY(1.5F));
						break;
					}
				}
			}
		} catch(Exception error) {
			error.printStackTrace();
		}
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void die() {
		h(0.7F);
		g(r() + scaleX(50F));
		final float duration = 0.25F;

		// The kill is reported when DropModifier finishes, not here.
		a(new DropModifier(this, duration, 0.7F, 0.45F));
	}

	public int getBaseRange() {
		return baseRange;
	}

	public int getComboCount() {
		return comboCount;
	}
}
