package com.norrono.strikeshooting.ui.managers;

import com.norrono.strikeshooting.ui.game.BaseScene;
import com.norrono.strikeshooting.ui.game.GameLevelScene;
import com.norrono.strikeshooting.ui.game.SplashScene;

import org.andengine.b.a_2;
import org.andengine.c.c.e;
import org.andengine.d.a.b;

/**
 * Created eagerly in the static block. engine is read from ResourcesManager at that moment, so it
 * must already be set before SceneManager is first used.
 */
public class SceneManager {

    private static final SceneManager instance;

    static {
        instance = new SceneManager();
    }

    private a_2 engine = ResourcesManager.getInstance().engine;
    private BaseScene scene;
    private BaseScene pausedScene;
    private BaseScene nextScene;

    public static SceneManager getInstance() {
        return instance;
    }

    public e showGameScene(b context) {
        // Main resources and the current main scene are released before resources are loaded for
        // the game level.
        clearScene();
        ResourcesManager.getInstance().loadResources();
        // Tear down the previous game scene before building a new one
        if (nextScene != null) {
            nextScene.E();
            nextScene.v();
            nextScene.u();
            nextScene.t();
            if (!nextScene.k()) {
                nextScene.D();
            }
            nextScene = null;

        }

        nextScene = new GameLevelScene(context);
        switchScene(nextScene);

        return nextScene;

    }

    /**
     * Every scene switched to is also recorded as the paused scene, so getPausedScene returns the
     * last scene shown.
     */
    public void switchScene(BaseScene gameScene) {
        engine.a(gameScene);
        setPausedScene(gameScene);
    }

    /**
     * Game resources are unloaded even when no game scene exists.
     */
    public void clearNextScene() {
        ResourcesManager.getInstance().unloadGameResources();
        if (nextScene != null) {
            nextScene.onSceneDestroy();
            nextScene = null;
        }

    }

    /**
     * Unlike showGameScene, this neither calls clearScene nor unloads game resources first.
     */
    public e showMainScene(b context) {
        // A game activity made again (a configuration change) brings its own engine.
        engine = ResourcesManager.getInstance().engine;
        ResourcesManager.getInstance().loadResources();
        if (scene != null) {
            scene.E();
            scene.v();
            scene.u();
            scene.t();
            if (!scene.k()) {
                scene.D();
            }
            scene = null;
        }

        scene = new SplashScene(context);
        switchScene(scene);

        return scene;
    }

    public void clearScene() {
        ResourcesManager.getInstance().unloadMainResources();
        if (scene != null) {
            scene.onSceneDestroy();
            scene = null;
        }

    }

    public void setPausedScene(BaseScene scene) {
        pausedScene = scene;
    }

    public BaseScene getPausedScene() {
        return pausedScene;
    }


}
