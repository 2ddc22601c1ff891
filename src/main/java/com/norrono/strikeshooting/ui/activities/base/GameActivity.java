/*
 * Game activity that sizes everything to the device's screen. The engine asks it for options
 * through c(), which first records the screen size and its scale in GameConfig, then builds a
 * camera and resolution covering the full screen in fixed landscape. The engine callbacks d() and
 * e() and the back key are forwarded to whatever scene SceneManager holds, and each is skipped
 * when no scene is set. Destroying the activity drops the chosen map from preferences and
 * GameData.
 */
package com.norrono.strikeshooting.ui.activities.base;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.common.GameConfig;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.ui.managers.SceneManager;
import com.google.b.a.a.p;

import org.andengine.b.c.e;
import org.andengine.d.a.g;

public abstract class GameActivity extends g {
    /**
     * Built in c() with the full screen size, so it stays null until the engine has asked for its
     * options.
     */
    protected org.andengine.b.a.c camera;
    /**
     * Points back at this activity once c() has run.
     */
    protected org.andengine.d.a.b gameActivity;

    /**
     * Stores the screen size and its scale against the 800x480 design resolution.
     */
    private void initScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        GameConfig.screenWidth = displayMetrics.widthPixels;
        GameConfig.screenHeight = displayMetrics.heightPixels;
        // Example: a 1280x720 screen gives scaleX 1.6 and scaleY 1.5; dividing by a float literal
        // keeps the fraction.
        GameConfig.scaleX = GameConfig.screenWidth / 800.0F;
        GameConfig.scaleY = GameConfig.screenHeight / 480.0F;
        // The camera size matches the real screen, not the 800x480 design size.
        GameConfig.cameraWidth = GameConfig.screenWidth;
        GameConfig.cameraHeight = GameConfig.screenHeight;
    }

    /**
     * Forgets the map chosen for the finished session.
     */
    private void clearSession() {
        AppPreferences.getInstance(this).removeKey("map");
        GameData.selectedMap = 0;
    }

    @Override
    public org.andengine.b.c.b c() {
        // This must run first, because the camera and resolution below are sized from
        // GameConfig.screenWidth and screenHeight.
        initScreenMetrics();
        gameActivity = this;
        camera = new org.andengine.b.a.c(0.0F, 0.0F, GameConfig.screenWidth, GameConfig.screenHeight, 10.0F, 10.0F, 1.0F);
        org.andengine.b.c.b options = new org.andengine.b.c.b(true, e.LANDSCAPE_FIXED,
                new org.andengine.b.c.a.c(GameConfig.screenWidth, GameConfig.screenHeight),
                camera);
        options.d().b(true);
        options.d().a(true);
        return options;
    }

    @Override
    public synchronized void d() {
        super.d();

        if (SceneManager.getInstance().getCurrentScene() != null)
            SceneManager.getInstance().getCurrentScene().onSceneResume();
    }

    @Override
    public synchronized void e() {
        super.e();
        if (SceneManager.getInstance().getCurrentScene() != null)
            SceneManager.getInstance().getCurrentScene().onGamePaused();
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSession();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (SceneManager.getInstance().getCurrentScene() != null)) {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        p.a((Context) this).a(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        p.a((Context) this).b(this);
    }
}
