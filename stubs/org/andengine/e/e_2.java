// Stand-in for the engine's SAXUtils.
package org.andengine.e;

import org.xml.sax.Attributes;

public class e_2 {
    /** getIntAttributeOrThrow(Attributes, String) */
    public static int b(Attributes attributes, String name) {
        String value = attributes.getValue(name);
        if (value == null) {
            throw new IllegalArgumentException("No value for attribute '" + name + "'");
        }
        return Integer.parseInt(value);
    }
}
