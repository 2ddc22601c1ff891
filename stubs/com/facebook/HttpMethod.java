// Stand-in for the Facebook SDK 3 HttpMethod (only GET is used).
package com.facebook;

public enum HttpMethod {
    GET
}
