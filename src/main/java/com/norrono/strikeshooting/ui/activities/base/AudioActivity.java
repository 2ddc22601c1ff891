/*
 * Keeps the background track tied to what the user sees: onPause switches audio/bg_audio.mp3 off
 * on the shared music instance and onResume switches it back on, while onStart and onStop pass the
 * activity to p.a(Context) through a and b. Subclasses that override these callbacks must still
 * call super for that pairing to hold.
 */
package com.norrono.strikeshooting.ui.activities.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.norrono.strikeshooting.ui.managers.SoundManager;
import com.google.b.a.a.p;

public class AudioActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here rather than in onStop silences the track as soon as the activity leaves the
        // foreground.
        SoundManager.getMusicInstance().setMusicPlaying(this, "audio/bg_audio.mp3", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundManager.getMusicInstance().setMusicPlaying(this, "audio/bg_audio.mp3", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        p.a((Context) this).a(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        p.a((Context) this).b(this);
    }
}
