/*
 * Handler for the level root element in loadLevels. It accepts the element, reads nothing and
 * returns null.
 */
package com.norrono.strikeshooting.ui.game;

import org.andengine.c.c_2;
import org.xml.sax.Attributes;

class NoopParser implements org.andengine.e.g.a_2 {
	final BaseScene base;

	NoopParser(BaseScene base) {
		this.base = base;
	}

	@Override
	public c_2 a(String pLocalName,
			Attributes pAttributes) {
		return null;
	}

}
