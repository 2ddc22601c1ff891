package com.norrono.strikeshooting.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrono.libs.util.RandomUtil;
import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.GameSound;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.core.SpriteType;
import com.norrono.strikeshooting.ui.activities.GamePlayActivity;
import com.norrono.strikeshooting.ui.dialogs.BaseDialog;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;
import com.norrono.strikeshooting.ui.managers.DialogManager;
import com.norrono.strikeshooting.ui.managers.ResourcesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The game's jobs (issue 6), each from the shop's Play (ShopJobsTest covers the way there):
 * GamePlayActivity with the preferences the menus leave, driven by touches on the game view and
 * time passing. An 800x480 screen makes screen, camera and design coordinates one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameJobsTest {

    private static final float SWITCH_X = 755, SWITCH_Y = 435, SCOPE_X = 750, SCOPE_Y = 350;
    private AppPreferences prefs;
    private GamePlayActivity activity;
    private GameLevelScene scene;

    @Before
    public void freshProcess() throws Exception {
        setStatic(AppPreferences.class, "instance", null);
        setStatic(DialogManager.class, "instance", null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        RandomUtil.random = new Random(5);
        GameData.currentWeapon = WeaponType.PISTOLS;
        GameData.armor = 0;
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // The first launch's stock, the menu's difficulty 1 and the map chosen.
        for (Object[] entry : new Object[][] {{"ak47Bullets", 90}, {"ak47BulletsLeft", 30}, {"m43Bullets", 90},
                {"w43BulletsLeft", 30}, {"w46Bullets", 15}, {"w46BulletsLeft", 5}, {"pistolsBulletsLeft", 12},
                {"missile", 1}, {"medkit", 1}, {"gameLevel", 1}, {"map", 1}}) {
            prefs.saveInt((String) entry[0], (Integer) entry[1]);
        }
        prefs.saveBoolean("mapActive1", true);
    }

    // ---- the jobs ----

    @Test
    public void startShowsSplashThenTheChosenMapWithItsHud() throws Exception {
        prefs.saveInt("map", 3);
        activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        pass(3400);
        assertTrue(activity.getEngine().getScene() instanceof SplashScene);
        assertTrue(ResourcesManager.getInstance().textures.get(SpriteType.BG.getId()) != null);
        pass(200);
        scene = (GameLevelScene) activity.getEngine().getScene();
        assertEquals(3, scene.currentMap);
        assertTrue(ResourcesManager.getInstance().sounds.get(GameSound.START.getId()).a());
        List<String> hud = new ArrayList<String>();
        for (Object child : (List<?>) get(activity.getEngine().getCamera().getHUD(), "children")) {
            hud.add(child.getClass().getSimpleName());
        }
        assertEquals("[BackButton, ScoreSprite, ScoreBar, DeathButton, ChallengeSprite, RpgButton, MedkitButton,"
                + " WeaponSwitchSprite, ReloadButton, ScopeToggleButton]", hud.toString());
        assertEquals("12 / \u221E", text(scene.ammoBar, "ammoText"));
        assertEquals("LEVEL 1 · NEXT 4", text(scene.challengeSprite, "label"));
    }

    @Test
    public void shotAimsSpendsRecoilsAndAHeadKillScoresAndRespawns() throws Exception {
        start();
        float weaponY = scene.weaponSprite.q();
        Object target = scene.enemySprite;
        float x = scene.enemySprite.p() + 30, y = head();
        tap(x, y);
        assertEquals(x, scene.finderSprite.p() + scene.finderSprite.i() / 2, 0.01);
        assertEquals(weaponY - 10, scene.weaponSprite.q(), 0.01);
        assertTrue(ResourcesManager.getInstance().getWeaponSound(WeaponType.PISTOLS).a());
        assertEquals("11 / \u221E", text(scene.ammoBar, "ammoText"));
        pass(150);
        assertEquals(weaponY, scene.weaponSprite.q(), 0.01);
        assertEquals(42, get(target, "health"));

        tap(x, head());
        pass(300);
        assertTrue(scene.headshotIcon.m() && scene.headshotIcon.l());
        assertEquals(105, scene.scoreBar.getScore());
        assertEquals(105, prefs.getInt("scoreUser", 0));
        assertEquals(1, scene.killCounterBar.getValue());
        assertNotSame(target, scene.enemySprite);
    }

    @Test
    public void ammoReloadsFromReserveAndEmptyReserveOffersAmmo() throws Exception {
        GameData.currentWeapon = WeaponType.AK47;
        prefs.saveBoolean("ak47Active", true);
        prefs.saveInt("ak47BulletsLeft", 1);
        prefs.saveInt("ak47Bullets", 30);
        prefs.saveInt("scoreUser", 1000);
        start();
        tap(700, 100);
        assertEquals("0/30", text(scene.ammoBar, "ammoText"));
        tap(700, 100);
        assertTrue(scene.reloadSprite.m() && scene.reloadSprite.l());
        pass(1100);
        assertFalse(scene.reloadSprite.l());
        assertEquals("30/0", text(scene.ammoBar, "ammoText"));
        for (int i = 0; i < 31; i++) {
            tap(700, 100);
        }
        click(buyDialog(ShopItemType.AK47_BULLETS), R.id.btnCancel);
        assertEquals(WeaponType.PISTOLS, scene.ammoBar.getWeaponType());
        assertEquals("12 / \u221E", text(scene.ammoBar, "ammoText"));

        tap(SWITCH_X, SWITCH_Y);
        tap(700, 100);
        click(buyDialog(ShopItemType.AK47_BULLETS), R.id.btnAccept);
        assertEquals("30/60", text(scene.ammoBar, "ammoText"));
        assertEquals(90, prefs.getInt("ak47Bullets", 0));
        assertEquals(600, prefs.getInt("scoreUser", 0));
        assertEquals("600", text(scene.scoreBar, "label"));
    }

    @Test
    public void switchCyclesOwnedWeaponsAndW46ScopeZoomsAndFollows() throws Exception {
        prefs.saveBoolean("ak47Active", true);
        prefs.saveBoolean("w46Active", true);
        start();
        tap(SWITCH_X, SWITCH_Y);
        assertEquals("30/90", text(scene.ammoBar, "ammoText"));
        tap(SWITCH_X, SWITCH_Y);
        assertEquals(WeaponType.W46, GameData.currentWeapon);
        assertEquals("5/15", text(scene.ammoBar, "ammoText"));
        tap(SCOPE_X, SCOPE_Y);
        assertTrue(scene.sniperScope.m() && scene.sniperScope.l());
        assertEquals(1.2F, activity.getEngine().getCamera().getZoomFactor(), 0);
        touch(MotionEvent.ACTION_MOVE, 300, 200);
        float sceneX = activity.getEngine().getCamera().toSceneX(300);
        assertEquals(sceneX, scene.sniperScope.p() + scene.sniperScope.i() / 2, 0.01);
        assertEquals(sceneX, scene.finderSprite.p() + scene.finderSprite.i() / 2, 0.01);
        tap(SWITCH_X, SWITCH_Y);
        assertEquals(WeaponType.PISTOLS, scene.ammoBar.getWeaponType());
        assertFalse(scene.sniperScope.l());
        assertEquals(1F, activity.getEngine().getCamera().getZoomFactor(), 0);
    }

    @Test
    public void missileHitsWhereTouchedAndMedkitHealsAndZeroOffersPurchases() throws Exception {
        start();
        tapOn(scene.missileItem);
        assertEquals(WeaponType.RPG, scene.ammoBar.getWeaponType());
        tap(scene.enemySprite.p() + 30, head());
        assertEquals(0, scene.missileItem.getCount());
        assertEquals(0, prefs.getInt("missile", -1));
        pass(1500);
        assertEquals(1, scene.killCounterBar.getValue());
        tap(700, 100);
        click(buyDialog(ShopItemType.MISSILE), R.id.btnCancel);
        assertEquals(WeaponType.PISTOLS, scene.ammoBar.getWeaponType());

        for (int i = 0; i < 120 && !scene.healthBar.isFilling(); i++) {
            pass(500);
        }
        tapOn(scene.medkitItem);
        assertFalse(scene.healthBar.isFilling());
        assertEquals(0, prefs.getInt("medkit", -1));
        tapOn(scene.medkitItem);
        buyDialog(ShopItemType.MEDKIT);
    }

    @Test
    public void enemyHitsFillTheBarAndDeathOffersLifeArmorOrHome() throws Exception {
        prefs.saveInt("scoreUser", 1300);
        start();
        for (int i = 0; i < 600 && !scene.healthBar.isFilling(); i++) {
            pass(100);
        }
        assertEquals(0.125F, width(scene.healthBar, "backBar") / width(scene.healthBar, "fillBar"), 0.001);
        assertTrue(scene.damageOverlay.l());
        pass(1100);
        assertFalse(scene.damageOverlay.l());
        for (int i = 0; i < 600 && scene.dialog == null; i++) {
            pass(1000);
        }
        assertTrue(scene.dialog.isShowing() && !scene.dialog.isVictory());
        assertEquals("0", ((TextView) scene.dialog.findViewById(R.id.tvKilled)).getText().toString());
        assertFalse(scene.active);

        click(scene.dialog, R.id.btnBuyArmor);
        click(buyDialog(ShopItemType.ARMOR), R.id.btnAccept);
        assertEquals(80, scene.healthBar.getValue());
        click(scene.dialog, R.id.btnNext);
        click(buyDialog(ShopItemType.LIFE), R.id.btnAccept);
        assertFalse(scene.dialog.isShowing());
        assertFalse(scene.healthBar.isFilling());
        assertTrue(scene.active);
        assertEquals(0, prefs.getInt("scoreUser", -1));
    }

    @Test
    public void killStepsLevelUpAndPassingTheLevelCountWinsAndNextStartsNextMap() throws Exception {
        GameData.currentWeapon = WeaponType.W46;
        start();
        killHeads(3);
        assertTrue(scene.levelCompletedText.l());
        assertEquals("Level 1 completed! Bonus: 50", scene.levelCompletedText.c().toString());
        assertEquals(3 * 105 + 50, scene.scoreBar.getScore());
        assertEquals(1, prefs.getInt("currentLevelInMap1", 0));
        assertTrue(scene.dialog == null);

        killHeads(2);
        tap(700, 100);
        pass(1100);
        killHeads(4);
        assertTrue(scene.dialog.isShowing() && scene.dialog.isVictory());
        click(scene.dialog, R.id.btnNext);
        click(buyDialog(ShopItemType.MAP), R.id.btnAccept);
        pass(100);
        GameLevelScene next = (GameLevelScene) activity.getEngine().getScene();
        assertNotSame(scene, next);
        assertEquals(2, next.currentMap);
        assertTrue(prefs.getBoolean("mapActive2", false));
    }

    @Test
    public void pauseFreezesUntilPlayAndBackAsksBeforeExit() throws Exception {
        start();
        tap(45, 30);
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        tap(700, 100);
        pass(30000);
        assertEquals("12 / \u221E", text(scene.ammoBar, "ammoText"));
        assertFalse(scene.healthBar.isFilling());
        click(pause, R.id.btnPlayGame);
        assertFalse(pause.isShowing());
        tap(700, 100);
        assertEquals("11 / \u221E", text(scene.ammoBar, "ammoText"));
        for (int i = 0; i < 300 && !scene.healthBar.isFilling(); i++) {
            pass(100);
        }
        assertTrue(scene.healthBar.isFilling());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pass(50);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to quit the game?",
                ((TextView) confirm.findViewById(R.id.tvMessage)).getText().toString());
        assertFalse(scene.active);
        click(confirm, R.id.btnCancel);
        assertTrue(scene.active && !confirm.isShowing() && !activity.isFinishing());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void centreHitDealsFullDamageAndOtherZonesHalf() throws Exception {
        start();
        Object target = scene.enemySprite;
        tap(scene.enemySprite.p() + 30, scene.enemySprite.q() + scene.enemySprite.E() * 0.4F);
        pass(50);
        assertEquals(71, get(target, "health"));
        assertEquals(false, get(target, "hit"));
        tap(scene.enemySprite.p() + 30, head());
        pass(50);
        assertEquals(13, get(target, "health"));
        assertEquals(true, get(target, "hit"));
    }

    @Test
    public void reloadTakesOneMagazineFromReserveAndShotsDuringItDoNothing() throws Exception {
        GameData.currentWeapon = WeaponType.AK47;
        prefs.saveInt("ak47BulletsLeft", 1);
        prefs.saveInt("ak47Bullets", 40);
        start();
        tap(700, 100);
        tap(700, 100);
        Object target = scene.enemySprite;
        tap(scene.enemySprite.p() + 30, head());
        pass(50);
        assertEquals(100, get(target, "health"));
        assertEquals("0/40", text(scene.ammoBar, "ammoText"));
        pass(1100);
        assertEquals("30/10", text(scene.ammoBar, "ammoText"));
    }

    @Test
    public void storedLevelsCountTowardsTheWinAndTheLastMapEndsWithAToast() throws Exception {
        GameData.currentWeapon = WeaponType.W46;
        prefs.saveInt("map", 8);
        prefs.saveInt("currentLevelInMap8", 4);
        start();
        killHeads(5);
        assertEquals(5 * (100 + 10 * 5), scene.scoreBar.getScore());
        assertTrue(scene.dialog.isShowing() && scene.dialog.isVictory());
        click(scene.dialog, R.id.btnNext);
        pass(50);
        assertEquals("You have cleared every map!", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private void start() throws Exception {
        activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        pass(3600);
        scene = (GameLevelScene) activity.getEngine().getScene();
    }

    private float head() {
        return scene.enemySprite.q() + scene.enemySprite.E() * 0.1F;
    }

    private void killHeads(int kills) {
        for (int i = 0; i < kills; i++) {
            tap(scene.enemySprite.p() + scene.enemySprite.i() / 2, head());
            pass(600);
        }
    }

    private void tapOn(org.andengine.c.Shape shape) {
        tap(shape.p() + shape.i() / 2, shape.q() + shape.E() / 2);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void touch(int action, float x, float y) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static BaseDialog buyDialog(ShopItemType type) {
        shadowOf(Looper.getMainLooper()).idle();
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(type, dialog.getType());
        return dialog;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object owner, String field) throws Exception {
        return ((org.andengine.c.f.b_2) get(owner, field)).c().toString();
    }

    private static float width(Object owner, String field) throws Exception {
        return ((org.andengine.c.Shape) get(owner, field)).i();
    }

    private static Object get(Object owner, String name) throws Exception {
        return field(owner.getClass(), name).get(owner);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
