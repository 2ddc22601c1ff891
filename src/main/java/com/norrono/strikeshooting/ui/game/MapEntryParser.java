package com.norrono.strikeshooting.ui.game;

import org.andengine.c.c_2;
import org.andengine.e.e_2;
import org.xml.sax.Attributes;

/**
 * Handler for each position element read by BaseScene.loadMap. It reads six integer attributes and
 * appends them as one row to the scene's positions table.
 */
class MapEntryParser implements org.andengine.e.g.a_2 {
	final BaseScene base;

	MapEntryParser(BaseScene base) {
		this.base = base;
	}

	@Override
	public c_2 a(String pLocalName,
			Attributes pAttributes) {
		
		int x = e_2.b(pAttributes, "x");
		int y = e_2.b(pAttributes, "y");
		int width = e_2.b(pAttributes, "width");
		int textureSelector = e_2.b(pAttributes, "right");
		int heath = e_2.b(pAttributes, "heath");
		int moveMode = e_2.b(pAttributes, "move");
		// The row order is x, y, width, the right attribute, heath and move. Keys start at 0
		// because positionIndex starts at -1.
		base.positions.put(++base.positionIndex, new int[]{x, y, width, textureSelector, heath, moveMode});
		return null;
	}

}
