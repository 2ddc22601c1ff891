/*
 * Handler for the pos element in loadMap. It overwrites the scene's killScore and headshotScore,
 * which default to 30 and 15, with the kill and headshot attributes.
 */
package com.norrono.strikeshooting.ui.game;

import org.andengine.c.c_2;
import org.andengine.e.e_2;
import org.xml.sax.Attributes;

class ScoreConfigParser implements org.andengine.e.g.a_2 {
	final BaseScene base;

	ScoreConfigParser(BaseScene base) {
		this.base = base;
	}

	@Override
	public c_2 a(String pLocalName,
			Attributes pAttributes) {
		base.killScore = e_2.b(pAttributes, "kill");
		base.headshotScore = e_2.b(pAttributes, "headshot");
		return null;
	}

}
