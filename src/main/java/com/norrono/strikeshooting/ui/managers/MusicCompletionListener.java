/*
 * Completion callback that frees its SoundManager's effect player; playSfx attaches it to each new
 * effect player.
 */
package com.norrono.strikeshooting.ui.managers;

import android.media.MediaPlayer;

class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundManager sound;

    MusicCompletionListener(SoundManager sound) {
        this.sound = sound;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        sound.releaseSfx();
    }
}
