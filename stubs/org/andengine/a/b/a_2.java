// Stand-in for the engine's Music: remembers whether it plays; no sound is made.
package org.andengine.a.b;

public class a_2 {
    private final String name;
    private boolean playing;
    private boolean looping;

    /**
     * @param name the asset path of the sound
     */
    public a_2(String name) {
        this.name = name;
    }

    /** isPlaying(): true from play until stop. */
    public boolean a() {
        return playing;
    }

    /** setLooping(boolean) */
    public void a(boolean looping) {
        this.looping = looping;
    }

    /** play() */
    public void e() {
        playing = true;
    }

    /** stop() */
    public void f() {
        playing = false;
    }
}
