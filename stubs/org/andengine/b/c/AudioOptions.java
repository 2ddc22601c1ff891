// Stand-in for the engine's AudioOptions: whether the game wants sounds and music.
package org.andengine.b.c;

public class AudioOptions {
    /**
     * Nothing reads these flags, while the engine builds its sound and music managers from them.
     */
    private boolean needsSound;
    private boolean needsMusic;

    /** setNeedsSound(boolean) */
    public AudioOptions a(boolean needsSound) {
        this.needsSound = needsSound;
        return this;
    }

    /** setNeedsMusic(boolean) */
    public AudioOptions b(boolean needsMusic) {
        this.needsMusic = needsMusic;
        return this;
    }
}
