// Stand-in for the Facebook SDK 3 GraphObject: the JSON a Graph request answered with.
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {

    JSONObject getInnerJSONObject();
}
