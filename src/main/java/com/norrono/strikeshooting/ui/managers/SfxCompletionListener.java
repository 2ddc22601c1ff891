/*
 * Completion callback, set by setSfxPlaying on an existing effect player, that frees the manager's
 * effect player when playback ends.
 */
package com.norrono.strikeshooting.ui.managers;

import android.media.MediaPlayer;

class SfxCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundManager sound;

    SfxCompletionListener(SoundManager sound) {
        this.sound = sound;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        sound.releaseSfx();
    }
}
