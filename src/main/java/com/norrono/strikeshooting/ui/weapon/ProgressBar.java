/*
 * Bar made of a backBar and a fillBar child. fill grows fillBar.i() by a share of unitWidth that
 * shrinks as value rises, and once fillBar.i() reaches backBar.i() it calls setFull(true) and then
 * onFull. drain clears full and passes 0 to fillBar.j.
 */
package com.norrono.strikeshooting.ui.weapon;

public abstract class ProgressBar extends com.norrono.strikeshooting.ui.hud.button.ScaledShape {
	org.andengine.opengl.d.e vertexBufferObjectManager;
	
	private org.andengine.c.b.b backBar;
	private org.andengine.c.b.b fillBar;
	private float unitWidth;
	
	private boolean full;
	private int value;

	public ProgressBar(float x, float y, float width, float height, org.andengine.opengl.c.c.b texture, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, texture, vertexBufferObjectManager);

		this.vertexBufferObjectManager = vertexBufferObjectManager; 
		value = 0;
		full = false;
		createBars();
	}
	
	private void createBars() {
		backBar = new org.andengine.c.b.b(p() - scaleX(30F), (E() / 2F) - (E() / 12F), i() - scaleX(50F), E() / 6F, vertexBufferObjectManager);
		backBar.a(org.andengine.e.d.a_2.c);
		b(backBar);
		
		fillBar = new org.andengine.c.b.b(p() - scaleX(30F), (E() / 2F) - (E() / 12F), 0F, E() / 6F, vertexBufferObjectManager);
		fillBar.a(org.andengine.e.d.a_2.a);
		b(fillBar);
		
		// One unit is a hundredth of backBar.i(), so 100 units cover backBar fully.
		unitWidth = backBar.i() / 100F;
	}
	
	public abstract void onFull();

	public void setValue(int value) {
		this.value = value;
	}
	
	public void setFull(boolean full) {
		this.full = full;
	}
		
	public void drain() {
		setFull(false);
		fillBar.j(0F);
		fillBar.e(backBar.p() + backBar.i() - fillBar.i());
	}
	
	public boolean isFilling() {
		return fillBar != null ? fillBar.i() > 0F : false;
	}
	
	public int getValue() {
		return value;
	}
	
	public void fill(float unit) {
		// With value 20 and unit 50: (100 - 20) * 50 / 100 = 40 units, that is 40 hundredths of
		// backBar.i(). A value of 100 adds nothing.
		float percentage = (100 - getValue()) * unit / 100F;
		fillBar.j(fillBar.i() + (percentage * unitWidth));
		fillBar.e(backBar.p() + backBar.i() - fillBar.i());

		// There is no cap on fillBar, so every later fill call past this point calls onFull again.
		if (fillBar.i() >= backBar.i()) {
			setFull(true);
			onFull();
		}
	}
}
