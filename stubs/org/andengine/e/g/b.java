// Stand-in for the engine's LevelLoader: hands each element of an XML asset to its loader.
package org.andengine.e.g;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class b {
    private final Map<String, a_2> loaders = new HashMap<String, a_2>();
    private String assetBasePath = "";

    /** setAssetBasePath(String) */
    public void a(String assetBasePath) {
        this.assetBasePath = assetBasePath;
    }

    /** registerEntityLoader(String entityName, IEntityLoader) */
    public void a(String entityName, a_2 loader) {
        loaders.put(entityName, loader);
    }

    /**
     * loadLevelFromAsset(AssetManager, String). An element with no registered loader is an error in
     * the data and throws IllegalArgumentException.
     */
    public void a(AssetManager assets, String name) throws IOException {
        InputStream in = assets.open(assetBasePath + name);
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    a_2 loader = loaders.get(qName);
                    if (loader == null) {
                        throw new IllegalArgumentException("No loader for element '" + qName + "'");
                    }
                    // The returned entity is dropped here; the engine's loader attaches it to the
                    // entity of the enclosing element.
                    loader.a(qName, attributes);
                }
            });
        } catch (SAXException e) {
            throw new IOException(e);
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        } finally {
            in.close();
        }
    }
}
