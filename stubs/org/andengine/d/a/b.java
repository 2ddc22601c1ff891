// Stand-in for the engine's BaseGameActivity.
package org.andengine.d.a;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Creates the Engine from the options c() returns and one full-screen View whose touches go to
 * the HUD's touch areas, then the scene's touch areas, then the scene-touch listener; runs the
 * engine's clock while the activity is resumed.
 */
public abstract class b extends Activity {
    protected org.andengine.b.a_2 mEngine;

    /** onCreateEngineOptions() */
    public abstract org.andengine.b.c.b c();

    /** onResumeGame() */
    public void d() {
    }

    /** onPauseGame() */
    public void e() {
    }

    public org.andengine.b.a_2 getEngine() {
        return mEngine;
    }

    public org.andengine.opengl.d.e getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the engine options are asked for, while the engine's BaseGameActivity also calls
        // onCreateResources, onCreateScene and onPopulateScene in turn.
        org.andengine.b.c.b options = c();
        if (options.isFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (options.getScreenOrientation() == org.andengine.b.c.e.LANDSCAPE_FIXED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mEngine = new org.andengine.b.a_2(options);
        setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                int action = event.getActionMasked();
                // Cancel and every other action are dropped here, while the engine also passes
                // cancel touches on to the game.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                        || action == MotionEvent.ACTION_UP) {
                    org.andengine.b.a.b camera = mEngine.getCamera();
                    dispatchTouch(action, event.getX() * camera.getWidth() / getWidth(),
                            event.getY() * camera.getHeight() / getHeight());
                }
                return true;
            }
        });
    }

    /** x and y are camera coordinates. */
    private void dispatchTouch(int action, float x, float y) {
        org.andengine.b.a.b camera = mEngine.getCamera();
        org.andengine.b.a.a.a_2 hud = camera.getHUD();
        if (hud != null && hud.dispatchTouch(new org.andengine.input.a.a_2(action, x, y))) {
            return;
        }
        org.andengine.c.c.e scene = mEngine.getScene();
        if (scene != null) {
            scene.dispatchTouch(new org.andengine.input.a.a_2(action, camera.toSceneX(x), camera.toSceneY(y)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
        d();
    }

    @Override
    protected void onPause() {
        super.onPause();
        e();
        mEngine.stop();
    }

    @Override
    protected void onDestroy() {
        mEngine.stop();
        super.onDestroy();
    }
}
