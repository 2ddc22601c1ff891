/*
 * Button that shows a count on a child label and treats that label's text as the only copy of the
 * count: getCount parses the text back, and setCount and takeOne rewrite it. A down touch runs
 * onSelect or onEmpty unless the button is disabled or pressed. Subclasses decide what a selection
 * or an empty press means.
 */
package com.norrono.strikeshooting.ui.weapon;

import com.norrono.libs.util.NumberParser;
import com.norrono.strikeshooting.core.SpriteType;
import org.andengine.c.f.b_2;

public abstract class CountButton 
extends com.norrono.strikeshooting.ui.hud.button.ScaledShape {
	com.norrono.strikeshooting.ui.managers.ResourcesManager resources;
	org.andengine.opengl.d.e vertexBufferObjectManager;
	
	private org.andengine.c.e.e countSprite;
	private b_2 countText;
	
	boolean repeatable;
	int initialCount;
	private boolean disabled;
	private boolean pressed;

	public CountButton(float x, float y, float width, float height, org.andengine.opengl.c.c.b texture, org.andengine.opengl.d.e vertexBufferObjectManager, com.norrono.strikeshooting.ui.managers.ResourcesManager resources, int initialCount, boolean repeatable) {
		super(x, y, width, height, texture, vertexBufferObjectManager);
		this.resources = resources;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		this.repeatable = repeatable;
		this.initialCount = initialCount;
		createLabel();
	}

	private void createLabel() {
		disabled = false;
		pressed = false;
		org.andengine.opengl.c.c.d region = (org.andengine.opengl.c.c.d) resources.textures.get(SpriteType.ITEM_NUMBER.getId());
		countSprite = new org.andengine.c.e.e(i() - scaleY(20F), scaleY(-5F), scaleX(40F), scaleY(40F), region, vertexBufferObjectManager);
		b(countSprite);

		String text = "000";
		
		// Counts 1 to 9 get a leading zero, for example 7 becomes "07". Zero, negative counts and
		// counts of 10 or more are shown as they are: "0", "-3", "12". The "000" above is always
		// replaced.
		if(initialCount > 0 && initialCount <= 9) {
			text = "0" + initialCount;
		} else {
			text = "" + initialCount;
		}

		countText = new b_2(0F, 0F, resources.font, text, 9, vertexBufferObjectManager);
		countText.a(countSprite.i() / 2F - countText.i() / 2F, countSprite.E() / 2F - countText.E() / 2F);
		countSprite.b(countText);
	}
	
	public abstract void onEmpty();
	public abstract void onSelect(int id);
	
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event, float offsetX, float offsetY) {
		if (!disabled) {
			if (event.f()) {
				if (!pressed) {
					int count = getCount();

					if (repeatable) {
						if (count > 0) {
							onSelect(count);
						} else {
							onEmpty();
						}
					} else {
						onSelect(count);
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Returns the count as it was before the decrement, with 0 as the floor. For example, 3 shows
	 * "02" and returns 3, and 0 stays "0" and returns 0.
	 */
	public int takeOne() {
		int count = getCount();
		setCount((count > 0) ? count - 1 : 0);
		return (count > 0) ? count : 0;
	}
	
	public void setCount(int count) {
		if (countText != null) {
			String text = "000";
			
			if (count > 0 && count <= 9) {
				text = "0" + count;
			} else {
				text = "" + count;
			}
			
			countText.a(text);
			// The position is recomputed from the new text's size with the same formula
			// createLabel uses.
			countText.a(countSprite.i() / 2F - countText.i() / 2F, countSprite.E() / 2F - countText.E() / 2F);
		}
	}
	
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}
	
	/**
	 * Returns 0 before the label exists. Otherwise the result is whatever
	 * NumberParser.parseIntOrZero makes of the displayed text.
	 */
	public int getCount() {
		int count = 0;

		if (countText != null) {
			count = NumberParser.parseIntOrZero(countText.c().toString());
		}
		
		return count;
	}
}
