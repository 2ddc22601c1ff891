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
    private BaseScene mainScene;
    private BaseScene currentScene;
    private BaseScene gameScene;

    public static SceneManager getInstance() {
        return instance;
    }

    public e showGameScene(b context) {
        // Main resources and the current main scene are released before resources are loaded for
        // the game level.
        clearScene();
        ResourcesManager.getInstance().loadResources();
        // Tear down the previous game scene before building a new one
        if (gameScene != null) {
            gameScene.E();
            gameScene.v();
            gameScene.u();
            gameScene.t();
            if (!gameScene.k()) {
                gameScene.D();
            }
            gameScene = null;

        }

        gameScene = new GameLevelScene(context);
        switchScene(gameScene);

        return gameScene;

    }

    /**
     * Every scene switched to is also recorded as the current scene, so getCurrentScene returns the
     * last scene shown.
     */
    public void switchScene(BaseScene scene) {
        engine.a(scene);
        setCurrentScene(scene);
    }

    /**
     * Game resources are unloaded even when no game scene exists.
     */
    public void clearGameScene() {
        ResourcesManager.getInstance().unloadGameResources();
        if (gameScene != null) {
            gameScene.onSceneDestroy();
            gameScene = null;
        }

    }

    /**
     * Unlike showGameScene, this neither calls clearScene nor unloads game resources first.
     */
    public e showMainScene(b context) {
        // A game activity made again (a configuration change) brings its own engine.
        engine = ResourcesManager.getInstance().engine;
        ResourcesManager.getInstance().loadResources();
        if (mainScene != null) {
            mainScene.E();
            mainScene.v();
            mainScene.u();
            mainScene.t();
            if (!mainScene.k()) {
                mainScene.D();
            }
            mainScene = null;
        }

        mainScene = new SplashScene(context);
        switchScene(mainScene);

        return mainScene;
    }

    public void clearScene() {
        ResourcesManager.getInstance().unloadMainResources();
        if (mainScene != null) {
            mainScene.onSceneDestroy();
            mainScene = null;
        }

    }

    public void setCurrentScene(BaseScene scene) {
        currentScene = scene;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }


}
