// Stand-in for the engine's Engine.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.b.b.IUpdateHandler;

/**
 * No rendering: a clock on the main thread's Handler that, about 60 times a second, runs the
 * queued runnables, the engine's update handlers, the scene and the camera's HUD.
 */
public class a_2 {
    /**
     * Every tick runs on the main thread, so queued runnables, update handlers and touches share
     * one thread, while the engine runs its updates on a separate update thread.
     */
    private static final long TICK_MILLIS = 16;

    private final org.andengine.b.c.b options;
    private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
    private final List<Runnable> pending = new ArrayList<Runnable>();
    private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private org.andengine.c.c.e scene;
    private boolean running;
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            update((now - lastTick) / 1000F);
            lastTick = now;
            if (running) {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public a_2(org.andengine.b.c.b options) {
        this.options = options;
    }

    /** runOnUpdateThread(Runnable): runs it at the start of the next tick. */
    public void a(Runnable runnable) {
        synchronized (pending) {
            pending.add(runnable);
        }
    }

    /** setScene(Scene) */
    public void a(org.andengine.c.c.e scene) {
        this.scene = scene;
    }

    /** registerUpdateHandler(IUpdateHandler) */
    public void a(IUpdateHandler updateHandler) {
        updateHandlers.add(updateHandler);
    }

    public org.andengine.c.c.e getScene() {
        return scene;
    }

    public org.andengine.b.a.b getCamera() {
        return options.getCamera();
    }

    public org.andengine.opengl.d.e getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    /** Starts the clock; does nothing if it runs already. */
    public void start() {
        if (!running) {
            running = true;
            lastTick = SystemClock.uptimeMillis();
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void update(float seconds) {
        List<Runnable> runnables;
        synchronized (pending) {
            runnables = new ArrayList<Runnable>(pending);
            pending.clear();
        }
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(updateHandlers)) {
            updateHandler.onUpdate(seconds);
        }
        if (scene != null) {
            scene.onUpdate(seconds);
        }
        org.andengine.b.a.a.a_2 hud = getCamera().getHUD();
        if (hud != null) {
            hud.onUpdate(seconds);
        }
    }
}
