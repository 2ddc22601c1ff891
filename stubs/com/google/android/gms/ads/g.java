// Stand-in for the Play Services InterstitialAd: no network; a load completes on the main looper and show() logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class g {

    private static final String TAG = "Ads";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** setAdListener */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** loadAd: the ad is ready once the main looper runs, then onAdLoaded is called. */
    public void a(b_2 request) {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.a();
            }
        });
    }

    /** isLoaded */
    public boolean a() {
        return loaded;
    }

    /** show: a loaded ad is shown once; afterwards a new one must be loaded. */
    public void b() {
        if (!loaded) {
            Log.w(TAG, "Interstitial not loaded, not shown: " + adUnitId);
            return;
        }
        loaded = false;
        Log.i(TAG, "Interstitial shown: " + adUnitId);
    }
}
