// Stand-in for the Facebook SDK 3 SessionDefaultAudience.
package com.facebook;

public enum SessionDefaultAudience {
    EVERYONE
}
