/*
 * Abstract HUD sprite that counts rapid shots and animates each one. fire() continues the count
 * when the previous shot came within shotWindowMillis and restarts at 1 otherwise, passes the
 * count to the subclass's updateDisplay, picks a tile capped at 5, and adds a 0.5 s
 * HideAfterDelayListener timer and a 0.5 s five-step sequence.
 */
package com.norrono.strikeshooting.ui.weapon;

import com.norrono.strikeshooting.ui.hud.button.ScaledSprite;

import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

public abstract class ShotTracker extends ScaledSprite {
    long lastShotTime;
    int shotWindowMillis = 2000;
    private int shotCount;

    org.andengine.c.c.e scene;

    public ShotTracker(float pX, float pY, float pWidth,
                       float pHeight, c textureRegion, e vertexBufferObjectManager,
                       org.andengine.c.c.e scene) {
        super(pX, pY, pWidth, pHeight, textureRegion, vertexBufferObjectManager);
        this.scene = scene;
        resetShots();
    }

    private void resetShots() {
        lastShotTime  = System.currentTimeMillis();
        // The count starts at 1, so a first shot within 2 s of construction already reports 2.
        shotCount = 1;
    }

    public abstract void updateDisplay(int count);

    public void fire(boolean hit) {

        long timeSinceLastShot = System.currentTimeMillis() - lastShotTime;
        // The gap is measured from the previous shot: shots 1.5 s apart give 2, 3, 4, and a 2.5 s
        // pause resets to 1.
        if (timeSinceLastShot <= shotWindowMillis) {
            shotCount++;
        } else {
            shotCount = 1;
        }
        updateDisplay(shotCount);

        // Counts of 5 and above share tile 5, e.g. 7 gives 5.
        int tileIndex = shotCount >= 5 ? 5 : shotCount;
        c(tileIndex);

        lastShotTime = System.currentTimeMillis();
        if (hit) {
            if (!m()) {
                scene.b(this);
            } else {
                d(true);
            }
        } else {
            d(false);
        }

        // Each shot adds a new timer and sequence; none are removed here.
        org.andengine.b.b.b.b modifier = new org.andengine.b.b.b.b(
                0.5f,
                new HideAfterDelayListener(this));
        a(modifier);

        // Five 0.1 s steps from 1.0 down to 0 in 0.2 decrements.
        org.andengine.c.a.i animation = new org.andengine.c.a.i(
                new org.andengine.c.a.a_2(
                        0.1f, 1.0f, .8f),
                new org.andengine.c.a.a_2(
                        0.1f, 0.8f, .6f),
                new org.andengine.c.a.a_2(
                        0.1f, .6f, .4f),
                new org.andengine.c.a.a_2(
                        0.1f, .4f, .2f),
                new org.andengine.c.a.a_2(
                        0.1f, .2f, 0));
        a(animation);
    }
}
