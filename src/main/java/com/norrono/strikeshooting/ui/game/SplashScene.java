/*
 * Splash scene shown before a game level, driven by BaseScene's constructor. loadMapId reads the
 * chosen map. createScene draws the splash image across the camera and loads that map's resources
 * and music. startSplashTimer chains a 0.5 timer and then a 3 timer before the game scene is
 * shown.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.common.GameConfig;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.core.SpriteType;
import com.norrono.strikeshooting.ui.hud.button.ScaledShape;

public class SplashScene extends BaseScene {
	
	private ScaledShape splashSprite;
	/**
	 * This field is assigned during super(...) through loadMapId, so it must keep no initializer;
	 * an initializer would run after the constructor chain and reset it.
	 */
	private int mapId;
	
	public SplashScene(org.andengine.d.a.b activity) {
		super(activity);
	}
	
	@Override
	public void onCreateScene() {
	}
	
	@Override
	public void onSceneDestroy(){
		super.onSceneDestroy();
		if (splashSprite != null){
			splashSprite.t();
	        if (!splashSprite.k()){
	        	splashSprite.D();
	        }
		}
	}

	@Override
	public void createScene() {
		org.andengine.opengl.c.c.d splashRegion = (org.andengine.opengl.c.c.d) resources.textures.get(SpriteType.SPLASH_SCREEN.getId());
		splashSprite = new ScaledShape(0.0F, 0.0F, GameConfig.cameraWidth, GameConfig.cameraHeight, splashRegion, vertexBufferManager);
		this.b(splashSprite);
		this.resources.loadMapResources(this.mapId, false, false);
		this.resources.loadMusic(GameData.musicId);
		this.resources.playMusic(GameData.musicId);
	}

	@Override
	public void startSplashTimer() {
		this.a(new org.andengine.b.b.b.b(0.5f, new SplashStepListener(this)));
	}

	@Override
	public void loadMapId() {
		// This runs before createScene, so mapId is set by the time loadMapResources reads it. It
		// falls back to map 1 when no map preference is saved.
		mapId = AppPreferences.getInstance(gameActivity).getInt("map", 1);
	}
	
}
