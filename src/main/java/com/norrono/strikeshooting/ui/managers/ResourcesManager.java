/*
 * One instance, created when the class loads, serves every scene. The game activity hands over its
 * engine objects through the four-argument getInstance, and every asset loader reads through the
 * stored activity, so that call must come before any load. Textures and sounds sit in SparseArrays
 * keyed by enum ordinals, weapon sounds in an EnumMap, and loadedMap records which map's textures
 * are present. loadMapResources fills the whole game set, while unloadMap and the release methods
 * clear it. Choosing a weapon writes GameData.currentWeapon, and weapon ownership is read from
 * preferences on each call.
 */
package com.norrono.strikeshooting.ui.managers;

import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.common.GameConfig;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.GameSound;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.core.SpriteType;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;

/**
 * Holds the engine objects the scenes share and the game's textures, sounds, music and fonts, and
 * tracks the weapon in hand. Textures come from assets/gfx (one image per SpriteType, the
 * background one per map), sounds and music from assets/sfx.
 */
public class ResourcesManager {

    /**
     * getInstance() never returns null, but the engine fields stay null until the four-argument
     * getInstance runs.
     */
    private static final ResourcesManager instance = new ResourcesManager();

    public org.andengine.b.a_2 engine;
    public org.andengine.d.a.b activity;
    public org.andengine.b.a.c camera;
    public org.andengine.opengl.d.e vertexBufferObjectManager;

    public org.andengine.opengl.a.a_2 font;
    public org.andengine.opengl.a.a_2 hudFont;

    /** Keyed by SpriteType.getId(). */
    public SparseArray<org.andengine.opengl.c.c.b> textures = new SparseArray<org.andengine.opengl.c.c.b>();
    /** Keyed by GameSound.getId(). */
    public SparseArray<org.andengine.a.b.a_2> sounds = new SparseArray<org.andengine.a.b.a_2>();

    private final EnumMap<WeaponType, org.andengine.a.b.a_2> weaponSounds =
            new EnumMap<WeaponType, org.andengine.a.b.a_2>(WeaponType.class);
    private org.andengine.a.b.a_2 music;
    /**
     * Because -1 matches no track id, the first playMusic call with any other id loads a track.
     */
    private int musicId = -1;
    /** The map whose textures are loaded; 0 while none are. */
    private int loadedMap;
    /** The weapon put away when the RPG was taken. */
    private WeaponType storedWeapon = WeaponType.PISTOLS;

    public static ResourcesManager getInstance() {
        return instance;
    }

    /**
     * Hands over the engine objects of the game activity.
     */
    public static ResourcesManager getInstance(org.andengine.b.a_2 engine, org.andengine.d.a.b activity,
                                               org.andengine.b.a.c camera, org.andengine.opengl.d.e vertexBufferObjectManager) {
        // Replaces the previous activity's objects; textures and sounds that were already loaded
        // stay in the maps.
        instance.engine = engine;
        instance.activity = activity;
        instance.camera = camera;
        instance.vertexBufferObjectManager = vertexBufferObjectManager;
        return instance;
    }

    /**
     * Loads what the first scene, the splash, needs.
     */
    public void start() {
        loadResources();
    }

    /**
     * Fonts and the splash image. Game textures loaded for another map than the saved "map" are
     * loaded again for that map, since a scene started from the game itself skips the splash.
     */
    public void loadResources() {
        // Fonts are built once per process at sizes scaled by GameConfig.scaleY: at scaleY 2, 28
        // and 20 become 56 and 40. The release methods leave them alone, so a later change of
        // scale does not resize them.
        if (font == null) {
            font = new org.andengine.opengl.a.a_2(28 * GameConfig.scaleY);
            hudFont = new org.andengine.opengl.a.a_2(20 * GameConfig.scaleY);
        }
        // The splash texture is put again on every call, replacing any earlier entry.
        textures.put(SpriteType.SPLASH_SCREEN.getId(), loadTexture(SpriteType.SPLASH_SCREEN, "gfx/splash_screen.png"));

        // The saved map is 1 when the preference was never written.
        int map = AppPreferences.getInstance(activity).getInt("map", 1);
        // Example: map 2's textures are loaded and the saved map is 3, so the textures are
        // reloaded for map 3. When loadedMap is 0, no game textures are loaded here. Sounds are
        // skipped either way.
        if (loadedMap != 0 && loadedMap != map) {
            loadMapResources(map, false, true);
        }
    }

    public void unloadMainResources() {
        // Only the splash entry is removed; game textures stay.
        textures.remove(SpriteType.SPLASH_SCREEN.getId());
    }

    public void unloadGameResources() {
        // Drops the loaded map's textures and the game sounds, then every weapon's sound; fonts
        // and music stay.
        unloadMap(loadedMap, false, false);
        for (WeaponType weapon : WeaponType.values()) {
            unloadWeaponSounds(weapon);
        }
    }

    /**
     * Loads the game textures, with the map's own background, and the game sounds.
     */
    public void loadMapResources(int map, boolean skipTextures, boolean skipSounds) {
        if (!skipTextures) {
            // Every type except SPLASH_SCREEN gets a texture. BG comes from the map's own file
            // (map 3 reads gfx/bg_map3.png) and the others from their names, such as
            // gfx/heath_bar.png.
            for (SpriteType type : SpriteType.values()) {
                if (type != SpriteType.SPLASH_SCREEN) {
                    String path = type == SpriteType.BG ? "gfx/bg_map" + map + ".png"
                            : "gfx/" + type.name().toLowerCase() + ".png";
                    // A missing asset stores null under its key instead of keeping the old entry.
                    textures.put(type.getId(), loadTexture(type, path));
                }
            }
            // loadedMap changes only when textures load, so loading sounds alone leaves it as it
            // was.
            loadedMap = map;
        }
        if (!skipSounds) {
            for (GameSound sound : GameSound.values()) {
                // Each file is named after its constant, so RELOAD_BULLET reads
                // sfx/reload_bullet.wav; a failed load stores null.
                sounds.put(sound.getId(), loadSound("sfx/" + sound.name().toLowerCase() + ".wav"));
            }
        }
    }

    public void unloadMap(int map, boolean keepTextures, boolean keepSounds) {
        if (!keepTextures) {
            for (SpriteType type : SpriteType.values()) {
                if (type != SpriteType.SPLASH_SCREEN) {
                    textures.remove(type.getId());
                }
            }
            // Setting it to 0 tells loadResources that there are no game textures to reload.
            loadedMap = 0;
        }
        if (!keepSounds) {
            for (GameSound sound : GameSound.values()) {
                // Each sound goes through stop before the whole array is cleared.
                stop(sounds.get(sound.getId()));
            }
            sounds.clear();
        }
    }

    public void loadMusic(int musicId) {
        // The current track goes through stop before it is replaced. musicId records the requested
        // id even when the file failed to load, so a later playMusic with the same id does not try
        // to load it again.
        stop(music);
        music = loadSound("sfx/music" + musicId + ".wav");
        this.musicId = musicId;
    }

    /**
     * Plays the music in a loop unless the "musicGame" preference mutes it.
     */
    public void playMusic(int musicId) {
        // A different id loads its track first; the same id reuses the loaded one.
        if (this.musicId != musicId) {
            loadMusic(musicId);
        }
        // Nothing plays when the track failed to load (null) or when "musicGame" is true; that
        // flag defaults to false, so music is on until it is set.
        if (music != null && !music.a()
                && !AppPreferences.getInstance(activity).getBoolean("musicGame", false)) {
            music.a(true);
            music.e();
        }
    }

    /**
     * Makes the weapon the one in hand; with load its sound is loaded at once.
     */
    public WeaponType selectWeapon(WeaponType weapon, boolean load) {
        // GameData is updated before the sound is loaded, so the weapon is selected even when its
        // sound fails to load.
        setCurrentWeapon(weapon);
        setWeaponLoaded(weapon, load);
        return weapon;
    }

    /**
     * The weapon after the given one, in the order pistols, M8, AK47, W46, that the player owns (the
     * pistols always). After the RPG comes the weapon put away for it.
     */
    public WeaponType getNextWeapon(WeaponType weapon, boolean withRpg) {
        // From the RPG, the cycle goes back to storedWeapon, which is PISTOLS until storeWeapon
        // records another.
        if (weapon == WeaponType.RPG) {
            return storedWeapon;
        }
        WeaponType[] order = {WeaponType.PISTOLS, WeaponType.M8, WeaponType.AK47, WeaponType.W46};
        // DEFAULT is not in the order, so it keeps index 0 and the search starts after PISTOLS.
        int index = 0;
        for (int i = 0; i < order.length; i++) {
            if (order[i] == weapon) {
                index = i;
            }
        }
        // i runs from 1 to 4, so the weapon itself is checked last. Example: from AK47 (index 2)
        // with only the pistols owned, W46 is checked first, then PISTOLS, which is returned.
        for (int i = 1; i <= order.length; i++) {
            WeaponType next = order[(index + i) % order.length];
            if (isOwned(next)) {
                return next;
            }
        }
        return WeaponType.PISTOLS;
    }

    private boolean isOwned(WeaponType weapon) {
        // Ownership is read from preferences on every call; M8 is read from the key "m43Active".
        AppPreferences preferences = AppPreferences.getInstance(activity);
        switch (weapon) {
            case PISTOLS:
                return true;
            case M8:
                return preferences.getBoolean("m43Active", false);
            case AK47:
                return preferences.getBoolean("ak47Active", false);
            case W46:
                return preferences.getBoolean("w46Active", false);
            // DEFAULT and RPG count as not owned, so the cycle never picks them.
            default:
                return false;
        }
    }

    /**
     * The weapon in hand is GameData.currentWeapon, which the next game starts with as well.
     */
    public void setCurrentWeapon(WeaponType weapon) {
        GameData.currentWeapon = weapon;
    }

    /**
     * Loads the weapon's sound, or with loaded false stops and drops it.
     */
    public void setWeaponLoaded(WeaponType weapon, boolean loaded) {
        // Loading goes through getWeaponSound, which returns at once when the sound is already
        // cached.
        if (loaded) {
            getWeaponSound(weapon);
        } else {
            // remove returns the cached sound or null, and stop ignores null, so dropping a weapon
            // whose sound is not loaded does nothing.
            stop(weaponSounds.remove(weapon));
        }
    }

    /**
     * Remembers the weapon put away for the RPG; its ammo stays saved under its own keys and the
     * switch button brings it back (getNextWeapon).
     */
    public void storeWeapon(WeaponType weapon) {
        // The RPG is never stored, so leaving the RPG through getNextWeapon can never lead back to
        // the RPG.
        if (weapon != WeaponType.RPG) {
            storedWeapon = weapon;
        }
    }

    public org.andengine.a.b.a_2 getWeaponSound(WeaponType weapon) {
        org.andengine.a.b.a_2 sound = weaponSounds.get(weapon);
        // The sound is loaded on first request, for example sfx/weapon_ak47.wav, and then cached.
        // A failed load is not cached, so the next call tries the file again.
        if (sound == null) {
            sound = loadSound("sfx/weapon_" + weapon.name().toLowerCase() + ".wav");
            if (sound != null) {
                weaponSounds.put(weapon, sound);
            }
        }
        return sound;
    }

    /**
     * Stops the shot sound still playing, so that each shot plays it from the start.
     */
    public void onWeaponFired() {
        // Only a sound already cached for GameData.currentWeapon is touched; nothing is loaded
        // here.
        stop(weaponSounds.get(GameData.currentWeapon));
    }

    /**
     * Drops the image of the weapon in hand, and the rocket's with the RPG.
     */
    public void unloadWeaponTextures(WeaponType weapon) {
        // Only these keys are removed; the other game textures and loadedMap stay.
        textures.remove(SpriteType.WEAPON.getId());
        if (weapon == WeaponType.RPG) {
            textures.remove(SpriteType.BULLET_RPG.getId());
        }
    }

    public void unloadWeaponSounds(WeaponType weapon) {
        setWeaponLoaded(weapon, false);
    }

    public void releaseTextures() {
        // Fonts are kept; only the textures and the loaded-map marker are cleared.
        textures.clear();
        loadedMap = 0;
    }

    public void releaseSounds() {
        // Every stored sound goes through stop before the maps are emptied, and musicId goes back
        // to -1 so the next playMusic loads again.
        for (int i = 0; i < sounds.size(); i++) {
            stop(sounds.valueAt(i));
        }
        sounds.clear();
        for (org.andengine.a.b.a_2 sound : weaponSounds.values()) {
            stop(sound);
        }
        weaponSounds.clear();
        stop(music);
        music = null;
        musicId = -1;
    }

    private void stop(org.andengine.a.b.a_2 sound) {
        // Null entries, left by failed loads, are skipped.
        if (sound != null && sound.a()) {
            sound.f();
        }
    }

    /**
     * Images cut into tiles are one row of equal tiles.
     */
    private static int getTileCount(SpriteType type) {
        // The counts must match the image files: a 3-tile image 300 pixels wide gives three tiles
        // of 100 pixels each.
        switch (type) {
            case SHIELD:
            case BULLET_RPG:
                return 2;
            case WEAPON:
            case TARGET1:
            case TARGET2:
                return 3;
            case ACHIEVEMENT:
                return 6;
            default:
                return 1;
        }
    }

    /**
     * A region of the image's size: a TiledTextureRegion for the images cut into tiles.
     */
    private org.andengine.opengl.c.c.b loadTexture(SpriteType type, String path) {
        // With inJustDecodeBounds set, only the image header is read; outWidth and outHeight are
        // filled without allocating any pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try {
            InputStream in = activity.getAssets().open(path);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        int tiles = getTileCount(type);
        if (tiles > 1) {
            return new org.andengine.opengl.c.c.f(bounds.outWidth, bounds.outHeight, tiles, 1);
        }
        // A tile count of 1 gives a plain region covering the whole image.
        return new org.andengine.opengl.c.c.d(bounds.outWidth, bounds.outHeight);
    }

    private org.andengine.a.b.a_2 loadSound(String path) {
        try {
            // A missing sound file prints its trace and returns null; each caller either checks
            // for that null or stores it.
            return new org.andengine.a.b.a_2(activity.getAssets(), path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
