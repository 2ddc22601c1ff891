// Stand-in for the Play Services AdListener: a() is onAdLoaded.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a() {
    }
}
