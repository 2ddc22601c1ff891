package com.norrono.strikeshooting.ui.weapon;

public abstract class ProgressBar extends com.norrono.strikeshooting.ui.hud.button.ScaledShape {
	org.andengine.opengl.d.e textureRegion;
	
	private org.andengine.c.b.b fillBar;
	private org.andengine.c.b.b backBar;
	private float unitWidth;
	
	private boolean full;
	private int value;

	public ProgressBar(float x, float y, float width, float height, org.andengine.opengl.c.c.b texture, org.andengine.opengl.d.e textureRegion) {
		super(x, y, width, height, texture, textureRegion);

		this.textureRegion = textureRegion; 
		value = 0;
		full = false;
		createBars();
	}
	
	private void createBars() {
		fillBar = new org.andengine.c.b.b(p() - scaleX(30F), (E() / 2F) - (E() / 12F), i() - scaleX(50F), E() / 6F, textureRegion);
		fillBar.a(org.andengine.e.d.a_2.c);
		b(fillBar);
		
		backBar = new org.andengine.c.b.b(p() - scaleX(30F), (E() / 2F) - (E() / 12F), 0F, E() / 6F, textureRegion);
		backBar.a(org.andengine.e.d.a_2.a);
		b(backBar);
		
		// One unit is a hundredth of fillBar.i(), so 100 units cover fillBar fully.
		unitWidth = fillBar.i() / 100F;
	}
	
	public abstract void onFull();

	public void setValue(int level) {
		this.value = level;
	}
	
	public void setFull(boolean full) {
		this.full = full;
	}
		
	public void drain() {
		setFull(false);
		backBar.j(0F);
		backBar.e(fillBar.p() + fillBar.i() - backBar.i());
	}
	
	public boolean isFilling() {
		// Returns false before the bars exist.
		return backBar != null ? backBar.i() > 0F : false;
	}
	
	public int getValue() {
		return value;
	}
	
	public void fill(float unit) {
		// A higher value slows filling. Example: value 20 and unit 50 give 40 units. A value of
		// 100 gives no growth.
		float percentage = (100 - getValue()) * unit / 100F;
		backBar.j(backBar.i() + (percentage * unitWidth));
		backBar.e(fillBar.p() + fillBar.i() - backBar.i());

		// onFull runs on every fill call made at or past full.
		if (backBar.i() >= fillBar.i()) {
			setFull(true);
			onFull();
		}
	}
}
