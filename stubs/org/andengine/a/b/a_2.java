// Stand-in for the engine's Music: knows the length of its WAV clip and whether it plays; no sound is made.
package org.andengine.a.b;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long lengthMillis;
    private boolean playing;
    private boolean looping;
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            playing = false;
        }
    };

    /**
     * @param path the asset path of a WAV clip with the plain 44-byte header
     */
    public a_2(AssetManager assets, String path) throws IOException {
        // Only the WAV header is read, and the clip's length is worked out from it. No sound is
        // ever played, unlike the engine's Music, which plays the clip through Android's
        // MediaPlayer and asks it whether it is playing.
        byte[] header = new byte[44];
        InputStream in = assets.open(path);
        try {
            new DataInputStream(in).readFully(header);
        } finally {
            in.close();
        }
        ByteBuffer fields = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        // data size over byte rate
        lengthMillis = 1000L * fields.getInt(40) / fields.getInt(28);
    }

    /** isPlaying(): true from play until stop, or until the clip ends when it does not loop. */
    public boolean a() {
        return playing;
    }

    /** setLooping(boolean) */
    public void a(boolean looping) {
        this.looping = looping;
        handler.removeCallbacks(end);
        if (playing && !looping) {
            handler.postDelayed(end, lengthMillis);
        }
    }

    /** play() */
    public void e() {
        playing = true;
        a(looping);
    }

    /** stop() */
    public void f() {
        playing = false;
        handler.removeCallbacks(end);
    }
}
