/*
 * Counter whose value lives only in its label text. advance adds one, and each time the value
 * reaches a step that moves further out every time, it calls onStepChanged with the current
 * multiplier and the next step. The gap between steps is increment times multiplier.
 */
package com.norrono.strikeshooting.ui.weapon;

import com.norrono.libs.util.NumberParser;
import org.andengine.c.f.b_2;

public abstract class CounterLabel 
extends com.norrono.strikeshooting.ui.hud.button.ScaledShape {
	org.andengine.opengl.d.e vertexBufferObjectManager;
	org.andengine.opengl.a.a_2 font;
	b_2 label;
	private int increment;
	private int start;
	private int multiplier;
	int lastStep = 0;
	int index;
	
	public CounterLabel(float x, float y, float width, float height, org.andengine.opengl.c.c.b texture, org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.opengl.a.a_2 font) {
		super(x, y, width, height, texture, vertexBufferObjectManager);
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		this.font = font;
		index = 0;
		start = 0;
		increment = 0;
		multiplier = 1;
		createLabel();
	}

	private void createLabel() {
		label = new b_2(0F, 0F, font, "000", 10, vertexBufferObjectManager);
		label.a("0");
		label.a(scaleX(50F), E() / 2F - label.E() / 2F);
		b(label);
	}
	
	public void advance() {
		if (label != null) {
			int current = getValue();
			final int next = current + 1;

			label.a("" + next);
			
			// With increment 5, steps fire at 5 (onStepChanged(1, 15)), 15 (onStepChanged(2, 30)),
			// 30 (onStepChanged(3, 50)), and so on. With the default increment of 0, next would
			// have to equal lastStep, which counting up from 0 never reaches.
			if (next == lastStep + (increment * multiplier)) {
				lastStep = next;
				onStepChanged(multiplier, lastStep + (increment * (multiplier + 1)));
				multiplier++;
			}
		}
	}
	
	public void setStart(int start) {
		this.start = start;
	}
	
	public abstract void onStepChanged(int multiplier, int nextStep);
	
	public int getValue() {
		int value = 0;
		
		if (label != null) {
			value = NumberParser.parseIntOrZero(label.c().toString());
		}
		
		return value;
	}
	
	public void setIncrement(int increment) {
		this.increment = increment;
	}
}
