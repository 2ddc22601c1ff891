/*
 * Plays background music and sound effects from app assets with Android MediaPlayer, treating the
 * musicGame and audioGame preferences as mute switches. Two lazily created instances are handed
 * out, one for music and one for effects, though each carries both player fields. Music loops and
 * is paused or resumed through setMusicPlaying; each effect plays once on a new player, and the
 * completion listeners free that player when it finishes.
 */
package com.norrono.strikeshooting.ui.managers;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.norrono.prefs.AppPreferences;

public class SoundManager {

    private static SoundManager sfxInstance;
    private static SoundManager musicInstance;
    private MediaPlayer sfxPlayer;
    private MediaPlayer musicPlayer;

    public static SoundManager getMusicInstance() {
        if (musicInstance == null) {
            musicInstance = new SoundManager();
        }
        return musicInstance;
    }

    public static SoundManager getSfxInstance() {
        if (sfxInstance == null) {
            sfxInstance = new SoundManager();
        }
        return sfxInstance;
    }

    protected void playMusic(Context context, String assetName) {

        // The preference being true means music is turned off
        if (!AppPreferences.getInstance(context).getBoolean("musicGame", false)) {
            try {

                musicPlayer = new MediaPlayer();

                // The descriptor's start offset and length pick the asset's bytes out of the
                // package file; the descriptor is closed once the player has taken its data.
                AssetFileDescriptor afd = context.getAssets().openFd(assetName);
                musicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                // prepare is synchronous, so start can follow at once; a failure in any step is
                // only printed and leaves the new player in musicPlayer.
                musicPlayer.prepare();
                musicPlayer.setVolume(1.0f, 1.0f);

                musicPlayer.setLooping(true);
                musicPlayer.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setMusicPlaying(Context context, String assetName, boolean play) {
        // With no player yet, only play builds and starts one through playMusic. Pausing needs an
        // existing player.
        if (musicPlayer != null) {
            if (play) {
                // The mute preference is checked again, so resuming does nothing while music is
                // turned off.
                if (!AppPreferences.getInstance(context).getBoolean("musicGame", false)) {
                    musicPlayer.start();
                }
            } else {
                // Pausing ignores the preference, so muted or not, an existing player is paused.
                musicPlayer.pause();
            }
        } else if (play) {
            playMusic(context, assetName);
        }
    }

    protected void playSfx(Context context, String assetName) {
        if (!AppPreferences.getInstance(context).getBoolean("audioGame", false)) {
            try {

                sfxPlayer = new MediaPlayer();

                AssetFileDescriptor afd = context.getAssets().openFd(assetName);
                sfxPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                sfxPlayer.prepare();
                sfxPlayer.setVolume(1.0f, 1.0f);

                sfxPlayer.setLooping(false);
                sfxPlayer.start();
                // This listener frees the player after its single play, returning sfxPlayer to
                // null.
                sfxPlayer.setOnCompletionListener(new MusicCompletionListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setSfxPlaying(Context context, String assetName, boolean play) {
        // A clip still playing or finished is stopped and freed, so a new tap plays assetName
        // from its start instead of overlapping it.
        releaseSfx();
        // After releaseSfx the field is null, so this call goes on to playSfx.
        if (sfxPlayer != null) {
            if (play) {
                if (!AppPreferences.getInstance(context).getBoolean("audioGame", false)) {
                    sfxPlayer.start();
                    sfxPlayer.setOnCompletionListener(
                            new SfxCompletionListener(this));
                }
            } else {
                sfxPlayer.pause();
            }
        } else {
            playSfx(context, assetName);
        }
    }

    public void releaseMusic() {
        // Only a player that is currently playing is stopped and released; a paused one stays in
        // musicPlayer.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    /**
     * Same as setMusicPlaying with play false: pauses an existing player and does nothing when
     * there is none.
     */
    public void pauseMusic(Context context, String assetName) {
        setMusicPlaying(context, assetName, false);
    }

    /**
     * The null check lets this run twice in a row, for example from a completion listener and then
     * from setSfxPlaying.
     */
    public void releaseSfx() {
        if (sfxPlayer != null) {
            sfxPlayer.stop();
            sfxPlayer.release();
            sfxPlayer = null;
        }
    }
}
