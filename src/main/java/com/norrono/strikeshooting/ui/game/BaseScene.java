package com.norrono.strikeshooting.ui.game;

import android.util.SparseArray;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.common.GameConfig;
import com.norrono.strikeshooting.ui.managers.ResourcesManager;

import java.io.IOException;

/**
 * Shared setup for game scenes. The constructor calls initResources, loadMapId, createScene and
 * startSplashTimer in that order. Subclass overrides run before the subclass's own field
 * initializers, so fields set there must not have initializers.
 */
public abstract class BaseScene extends com.norrono.libs.scene.BaseScene {
	
	protected org.andengine.d.a.b gameActivity;
	protected org.andengine.b.a_2 engine;
	protected ResourcesManager resources;

	protected org.andengine.opengl.d.e vertexBufferManager;
	protected org.andengine.b.a.c camera;

	/**
	 * Map entries keyed from 0 in file order; see MapEntryParser for the array layout.
	 */
	SparseArray<int[]> positions = new SparseArray<int[]>();
	/**
	 * These defaults stay when the map file has no pos element.
	 */
	int killScore = 30;
	int headshotScore = 15;
	int positionIndex = -1;
	
	SparseArray<int[]> levels = new SparseArray<int[]>();
	int levelIndex = -1;
	
	private boolean audioMuted;
	
	public BaseScene(org.andengine.d.a.b activity) {
		super(activity);
		// Uses the constructor argument because gameActivity is still unset until initResources runs.
		audioMuted = AppPreferences.getInstance(activity).getBoolean("audioGame", false);
		
		// Must come first, because the abstract steps below use gameActivity, resources and
		// vertexBufferManager.
		initResources();
		this.loadMapId();
		this.createScene();
		this.startSplashTimer();
	}
	
	public abstract void loadMapId();

    public abstract void createScene();

    public abstract void startSplashTimer();

    /**
     * Called when the game activity pauses.
     */
    public void onGamePaused() {
    }

    /**
     * Called for the back key.
     */
    public void onBackKeyPressed() {
    }

    /**
     * Re-reads the "audioGame" preference.
     */
    private boolean refreshAudioMuted(){
		audioMuted = AppPreferences.getInstance(gameActivity).getBoolean("audioGame", false);
		return audioMuted;
	}
	
	/**
	 * Takes the shared engine objects from the resources manager.
	 */
	private void initResources() {
		resources = ResourcesManager.getInstance();

		engine = resources.engine;
		gameActivity = resources.activity;
		vertexBufferManager = resources.vertexBufferObjectManager;
		camera = resources.camera;
	}
    
	/**
	 * Scales a horizontal value by the screen factor.
	 */
	protected float scaleX(float x){
		// With a scale of 1.5, an x of 100 becomes 150.
		return GameConfig.scaleX*x;
	}
	
	protected float scaleY(float y){
		return GameConfig.scaleY*y;
	}
	
	/**
	 * Load map position configs
	 */
	protected void loadMap(String mapFileName){
		if (positions == null){
        	positions = new SparseArray<int[]>();
        }
		
		org.andengine.e.g.b loader = new org.andengine.e.g.b();
		loader.a("map/");
		loader.a("pos", new ScoreConfigParser(this));
		loader.a("position", new MapEntryParser(this));
		try {
			loader.a(gameActivity.getAssets(), mapFileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reset so the next load writes from key 0 again. Old entries are not removed, so a
		// shorter map leaves higher keys from an earlier one.
		positionIndex = -1;
	}
	
	protected void clearEntity(org.andengine.c.e.e entity){
		if (entity != null){
	        entity.t();
	        if (!entity.k()){
	        	entity.D();
	        }
		}
	}
	
	protected void loadLevels() {
		if (levels == null){
        	levels = new SparseArray<int[]>();
        }
		
		org.andengine.e.g.b loader = new org.andengine.e.g.b();
		loader.a("level/");
		loader.a("level", new NoopParser(this));
		loader.a("lvl", new LevelEntryParser(this));
		try {
			loader.a(gameActivity.getAssets(), "level.lvl");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Same reset rule as positionIndex: the next load overwrites from key 0 and does not
		// remove entries.
		levelIndex = -1;
	}

    /**
     * Plays or stops the sound at the given index, unless the "audioGame" preference is set.
     */
    protected org.andengine.a.b.a_2 playSoundAt(int index, boolean play, boolean loop){
    	org.andengine.a.b.a_2 sound = null;
    	if (ResourcesManager.getInstance().sounds != null){
    		sound = ResourcesManager.getInstance().sounds.get(index);
    	}
    	
    	// The preference is read again on every call, so a change applies without rebuilding the
    	// scene.
    	if (sound != null && !refreshAudioMuted()){
    		if (play){
    			if (!sound.a()){
    				sound.e();
    				if (loop){
    					sound.a(true);
    				}
    			}
    		} else {
    			if (!sound.a()){
    				sound.f();
    			}
    		}
    	}
    	return sound;
    }
    
    /**
     * Plays or stops the given sound, unless the "audioGame" preference is set.
     */
    protected void playSound(org.andengine.a.b.a_2 sound, boolean play, boolean loop){
    	if (sound != null && !refreshAudioMuted()){
    		if (play){
    			if (!sound.a()){
    				sound.e();
    				if (loop){
    					sound.a(true);
    				}
    			}
    		} else {
    			if (!sound.a()){
    				sound.f();
    			}
    		}
    	}
    }
}
