// Stand-in for the Play Services AdRequest (built by d_2; carries nothing here).
package com.google.android.gms.ads;

public class b_2 {

    b_2() {
    }
}
