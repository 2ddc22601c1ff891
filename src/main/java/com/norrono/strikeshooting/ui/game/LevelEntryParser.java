/*
 * Handler for each lvl element read by BaseScene.loadLevels. It reads six integer attributes and
 * appends them as one row to the scene's levels table.
 */
package com.norrono.strikeshooting.ui.game;

import org.andengine.c.c_2;
import org.andengine.e.e_2;
import org.xml.sax.Attributes;

class LevelEntryParser implements org.andengine.e.g.a_2 {
	final BaseScene base;

	LevelEntryParser(BaseScene base) {
		this.base = base;
	}

	@Override
	public c_2 a(String pLocalName,
			Attributes pAttributes) {
		int level = e_2.b(pAttributes, "level");
		int number = e_2.b(pAttributes, "number");
		int score = e_2.b(pAttributes, "score");
		int bonus = e_2.b(pAttributes, "bonus");
		int damage = e_2.b(pAttributes, "damage");
		int difficulty = e_2.b(pAttributes, "difficult");
		// levelIndex starts at -1 and loadLevels sets it back to -1 after each load, so the
		// pre-increment puts the first row at key 0.
		base.levels.put(++base.levelIndex, new int[]{level, number, score, bonus, damage, difficulty});
		return null;
	}

}
