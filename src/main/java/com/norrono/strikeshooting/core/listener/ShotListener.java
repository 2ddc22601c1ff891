/*
 * Callbacks a target sends to its scene; onTargetDown carries the gauge, whether the hit was a
 * headshot, and the ScoreLevel that sets the kill's points.
 */
package com.norrono.strikeshooting.core.listener;

import com.norrono.strikeshooting.core.model.ScoreLevel;
import com.norrono.strikeshooting.ui.weapon.ShotGauge;

/**
 * What a target reports to its scene: touches, its own shots and its fall.
 */
public interface ShotListener {
    void onSceneTouch(org.andengine.c.c.e scene, org.andengine.input.a.a_2 event);

    void onTouchMove(org.andengine.input.a.a_2 event);

    void onEnemyShot(boolean damaged);

    void onTargetDown(ShotGauge gauge, boolean headShot, ScoreLevel level);
}
