// Stand-in for the engine's ITimerCallback.
package org.andengine.b.b.b;

public interface a_2 {
    /** onTimePassed(TimerHandler) */
    void a(b timerHandler);
}
