// Stand-in for the Play Services AdRequest.Builder: a() is build().
package com.google.android.gms.ads;

public class d_2 {

    public b_2 a() {
        return new b_2();
    }
}
