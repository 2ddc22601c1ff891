// Stand-in for the engine's IEntityLoader: called by LevelLoader for each element of its name.
package org.andengine.e.g;

import org.xml.sax.Attributes;

public interface a_2 {
    /** onLoadEntity(String entityName, Attributes) */
    org.andengine.c.c_2 a(String entityName, Attributes attributes);
}
