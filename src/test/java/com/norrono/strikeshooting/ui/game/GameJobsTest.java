/*
 * Plays the game end to end under Robolectric on an 800x480 landscape screen. Each test launches
 * the app, goes through the map picker and the shop into GamePlayActivity, then feeds MotionEvents
 * to the game's view and advances the main looper's clock so frames, timers and reloads run. State
 * is checked on the current GameLevelScene's fields, on private fields read by name through
 * AppFlow.get, on AppPreferences and on the dialogs and toasts shown. The scene field holds the
 * level current when start ran and must be read again after a scene change.
 */
package com.norrono.strikeshooting.ui.game;

import static com.norrono.strikeshooting.AppFlow.click;
import static com.norrono.strikeshooting.AppFlow.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.norrono.libs.util.RandomUtil;
import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.AppFlow;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.GameSound;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.core.SpriteType;
import com.norrono.strikeshooting.ui.activities.DashBoardActivity;
import com.norrono.strikeshooting.ui.activities.GamePlayActivity;
import com.norrono.strikeshooting.ui.activities.ShopActivity;
import com.norrono.strikeshooting.ui.dialogs.BaseDialog;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;
import com.norrono.strikeshooting.ui.managers.ResourcesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Random;

/**
 * The game's jobs, each from the app's start through the map picker and the shop's Play,
 * driven by touches on the game view and time passing. An 800x480 screen makes screen, camera and
 * design coordinates one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameJobsTest {

    /**
     * Touch points of the weapon-switch and scope-toggle buttons in the 800x480 screen's
     * coordinates; they follow the HUD layout.
     */
    private static final float SWITCH_X = 755, SWITCH_Y = 435, SCOPE_X = 750, SCOPE_Y = 350;
    /**
     * Row indices of the weapons in the shop's weapon list, passed to open as weaponRow.
     */
    private static final int PISTOLS = 0, AK47 = 2, W46 = 3;
    private DashBoardActivity menu;
    private AppPreferences prefs;
    private GamePlayActivity activity;
    private GameLevelScene scene;

    @Before
    public void launch() throws Exception {
        AppFlow.freshProcess();
        menu = AppFlow.launch().get();
        // The preferences a test sets from here on come after the first launch's stock.
        prefs = AppPreferences.getInstance(menu);
    }

    // ---- the jobs ----

    @Test
    public void startShowsSplashThenTheChosenMapWithItsHud() throws Exception {
        prefs.saveBoolean("mapActive3", true);
        open(3, PISTOLS);
        // 3400 ms is still inside the 3.5 s splash, and by then the map's textures must already be
        // loaded.
        pass(3400);
        assertTrue(activity.getEngine().getScene() instanceof SplashScene);
        ResourcesManager resources = ResourcesManager.getInstance();
        assertTrue(resources.textures.get(SpriteType.BG.getId()) != null);
        assertEquals(3, get(resources, "loadedMap"));
        // Steps of 16 ms, about one frame each, until the level replaces the splash.
        while (!(activity.getEngine().getScene() instanceof GameLevelScene)) {
            pass(16);
        }
        scene = (GameLevelScene) activity.getEngine().getScene();
        assertTrue(resources.sounds.get(GameSound.START.getId()).a());
        assertEquals(3, scene.currentMap);
        // map3.lvl's kill count, and level.lvl's row 3 (4 kills a step) in the challenge.
        assertEquals(24, scene.killScore);
        assertEquals("LEVEL 1 · NEXT 4", label(scene.challengeSprite, "label"));
        List<?> hud = (List<?>) get(activity.getEngine().getCamera().getHUD(), "children");
        // The HUD children must be attached in exactly this order.
        assertEquals("[BackButton, ScoreSprite, ScoreBar, DeathButton, ChallengeSprite, RpgButton, MedkitButton,"
                + " WeaponSwitchSprite, ReloadButton, ScopeToggleButton]",
                hud.stream().map(child -> child.getClass().getSimpleName()).toList().toString());
        // A pistol starts with 12 rounds and an endless reserve shown as the infinity sign.
        assertEquals("12 / \u221E", label(scene.ammoBar, "ammoText"));
    }

    @Test
    public void shotAimsSpendsRecoilsDamagesByZoneAndAHeadKillScoresAndRespawns() throws Exception {
        start(1, PISTOLS);
        float weaponY = scene.weaponSprite.q();
        Object target = scene.enemySprite;
        // The aim point is 30 past the enemy's p() and 40 % down its E(), lower than the 10 % that
        // headShot uses.
        float x = scene.enemySprite.p() + 30, y = scene.enemySprite.q() + scene.enemySprite.E() * 0.4F;
        tap(x, y);
        assertEquals(x, scene.finderSprite.p() + scene.finderSprite.i() / 2, 0.01);
        // The shot lowers the weapon sprite's q() by 10, and 150 ms later it is back.
        assertEquals(weaponY - 10, scene.weaponSprite.q(), 0.01);
        assertTrue(ResourcesManager.getInstance().getWeaponSound(WeaponType.PISTOLS).a());
        assertEquals("11 / \u221E", label(scene.ammoBar, "ammoText"));
        pass(150);
        assertEquals(weaponY, scene.weaponSprite.q(), 0.01);
        assertFalse(ResourcesManager.getInstance().getWeaponSound(WeaponType.PISTOLS).a());
        // Full health is 100, so this body hit took 29; the head hit next takes 58, leaving 13.
        assertEquals(71, get(target, "health"));
        assertEquals(false, get(target, "headShot"));
        headShot(20);
        assertTrue(ResourcesManager.getInstance().getWeaponSound(WeaponType.PISTOLS).a());
        assertEquals(13, get(target, "health"));
        assertEquals(true, get(target, "headShot"));

        // A second head hit kills: 105 points saved as scoreUser, one kill counted, and a new
        // enemy object.
        headShot(300);
        assertTrue(scene.headshotIcon.m() && scene.headshotIcon.l());
        assertEquals(105, scene.scoreBar.getScore());
        assertEquals(105, prefs.getInt("scoreUser", 0));
        assertEquals(1, scene.killCounterBar.getValue());
        assertNotSame(target, scene.enemySprite);
        // The kill counter's label takes four digits and more.
        while (scene.killCounterBar.getValue() < 1000) {
            scene.killCounterBar.advance();
        }
    }

    @Test
    public void ammoReloadsFromReserveAndEmptyReserveOffersAmmo() throws Exception {
        prefs.saveBoolean("ak47Active", true);
        // One round is loaded and 30 are in reserve, with 1000 points to spend.
        prefs.saveInt("ak47BulletsLeft", 1);
        prefs.saveInt("ak47Bullets", 30);
        prefs.saveInt("scoreUser", 1000);
        start(1, AK47);
        tap(700, 100);
        assertEquals("0/30", label(scene.ammoBar, "ammoText"));
        // Firing on an empty magazine starts a reload, shown by the reload sprite.
        tap(700, 100);
        assertTrue(scene.reloadSprite.m() && scene.reloadSprite.l());
        Object target = scene.enemySprite;
        // During the reload a shot does nothing, so the enemy keeps its 100.
        headShot(50);
        assertEquals(100, get(target, "health"));
        // After 1100 ms the reload is over and all 30 reserve rounds are in the magazine: 30/0.
        pass(1100);
        assertFalse(scene.reloadSprite.l());
        assertEquals("30/0", label(scene.ammoBar, "ammoText"));
        // Thirty taps empty the magazine, and the 31st, with nothing in reserve, opens the ammo
        // offer.
        for (int i = 0; i < 31; i++) {
            tap(700, 100);
        }
        click(buyDialog(ShopItemType.AK47_BULLETS), R.id.btnCancel);
        assertEquals(WeaponType.PISTOLS, scene.ammoBar.getWeaponType());
        assertEquals("12 / \u221E", label(scene.ammoBar, "ammoText"));

        tap(SWITCH_X, SWITCH_Y);
        tap(700, 100);
        // Buying gives 30 loaded and 60 in reserve, stores 90 as ak47Bullets and takes 400 of the
        // 1000 points.
        click(buyDialog(ShopItemType.AK47_BULLETS), R.id.btnAccept);
        assertEquals("30/60", label(scene.ammoBar, "ammoText"));
        assertEquals(90, prefs.getInt("ak47Bullets", 0));
        assertEquals(600, prefs.getInt("scoreUser", 0));
        assertEquals("600", label(scene.scoreBar, "label"));
    }

    @Test
    public void switchCyclesOwnedWeaponsAndW46ScopeZoomsAndFollows() throws Exception {
        prefs.saveBoolean("ak47Active", true);
        prefs.saveBoolean("w46Active", true);
        start(1, PISTOLS);
        tap(SWITCH_X, SWITCH_Y);
        // Owned weapons cycle in list order: pistols, then the AK-47 with its first-run 30/90,
        // then the W46 with 5/15.
        assertEquals("30/90", label(scene.ammoBar, "ammoText"));
        tap(SWITCH_X, SWITCH_Y);
        assertEquals(WeaponType.W46, GameData.currentWeapon);
        assertEquals("5/15", label(scene.ammoBar, "ammoText"));
        tap(SCOPE_X, SCOPE_Y);
        assertTrue(scene.sniperScope.m() && scene.sniperScope.l());
        // The scope sets the camera zoom to 1.2, so screen and scene x differ, and the checks
        // below convert with toSceneX.
        assertEquals(1.2F, activity.getEngine().getCamera().getZoomFactor(), 0);
        touch(MotionEvent.ACTION_MOVE, 300, 200);
        float sceneX = activity.getEngine().getCamera().toSceneX(300);
        assertEquals(sceneX, scene.sniperScope.p() + scene.sniperScope.i() / 2, 0.01);
        assertEquals(sceneX, scene.finderSprite.p() + scene.finderSprite.i() / 2, 0.01);
        // Switching away from the W46 hides the scope and puts the zoom back to 1.
        tap(SWITCH_X, SWITCH_Y);
        assertEquals(WeaponType.PISTOLS, scene.ammoBar.getWeaponType());
        assertFalse(scene.sniperScope.l());
        assertEquals(1F, activity.getEngine().getCamera().getZoomFactor(), 0);
    }

    @Test
    public void missileHitsWhereTouchedAndMedkitHealsAndZeroOffersPurchases() throws Exception {
        start(1, PISTOLS);
        // Tapping the missile item arms the RPG; the next shot spends the first-run missile both
        // in the scene and in the preferences.
        tapOn(scene.missileItem);
        assertEquals(WeaponType.RPG, scene.ammoBar.getWeaponType());
        headShot(0);
        assertEquals(0, scene.missileItem.getCount());
        assertEquals(0, prefs.getInt("missile", -1));
        // The missile's kill is counted only after time passes, here 1500 ms.
        pass(1500);
        assertEquals(1, scene.killCounterBar.getValue());
        tap(700, 100);
        click(buyDialog(ShopItemType.MISSILE), R.id.btnCancel);
        assertEquals(WeaponType.PISTOLS, scene.ammoBar.getWeaponType());

        // Waits up to 60 s, in 500 ms steps, for an enemy hit to start filling the health bar.
        for (int i = 0; i < 120 && !scene.healthBar.isFilling(); i++) {
            pass(500);
        }
        // The medkit stops the filling and uses up the one stored medkit; with none left, the
        // second tap opens the medkit offer.
        tapOn(scene.medkitItem);
        assertFalse(scene.healthBar.isFilling());
        assertEquals(0, prefs.getInt("medkit", -1));
        tapOn(scene.medkitItem);
        buyDialog(ShopItemType.MEDKIT);
    }

    @Test
    public void enemyHitsFillTheBarAndDeathOffersMissilesArmorAndLife() throws Exception {
        prefs.saveInt("scoreUser", 1800);
        start(1, PISTOLS);
        headShot(50);
        headShot(300);
        tapOn(scene.missileItem);
        assertEquals("1/0", label(scene.ammoBar, "ammoText"));
        for (int i = 0; i < 600 && !scene.healthBar.isFilling(); i++) {
            pass(100);
        }
        // One hit fills an eighth of the bar: fillBar's i() is 0.125 of backBar's.
        assertEquals(0.125F, width(scene.healthBar, "fillBar") / width(scene.healthBar, "backBar"), 0.001);
        assertTrue(scene.damageOverlay.l());
        pass(1100);
        assertFalse(scene.damageOverlay.l());
        // Waits up to 600 s for the filling bar to bring the death dialog.
        for (int i = 0; i < 600 && scene.dialog == null; i++) {
            pass(1000);
        }
        assertTrue(scene.dialog.isShowing() && !scene.dialog.isVictory());
        assertEquals("105", AppFlow.text(scene.dialog, R.id.tvScore));
        assertEquals("1", AppFlow.text(scene.dialog, R.id.tvKilled));
        assertFalse(scene.active);

        click(scene.dialog, R.id.btnBuyMissile);
        click(buyDialog(ShopItemType.MISSILE), R.id.btnAccept);
        // The pack adds 4 to the one missile held, and the still-armed RPG shows 5/0.
        assertEquals(1 + 4, scene.missileItem.getCount());
        assertEquals(1 + 4, prefs.getInt("missile", 0));
        assertEquals("5/0", label(scene.ammoBar, "ammoText"));
        click(scene.dialog, R.id.btnBuyArmor);
        click(buyDialog(ShopItemType.ARMOR), R.id.btnAccept);
        assertEquals(80, scene.healthBar.getValue());
        click(scene.dialog, R.id.btnNext);
        click(buyDialog(ShopItemType.LIFE), R.id.btnAccept);
        assertFalse(scene.dialog.isShowing());
        assertFalse(scene.healthBar.isFilling());
        assertTrue(scene.active);
        // Worked total: 1800 plus the 105 earned, minus 500 for missiles, 800 for armor and 500
        // for the extra life, leaves 105.
        assertEquals(1800 + 105 - 500 - 800 - 500, prefs.getInt("scoreUser", -1));
    }

    @Test
    public void killStepsLevelUpAndPassingTheLevelCountWinsAndNextStartsNextMap() throws Exception {
        prefs.saveBoolean("w46Active", true);
        start(1, W46);
        // Three head kills complete level 1 with a 50 bonus, 3 × 105 + 50 = 365; the level is
        // stored, but the map is not yet won.
        killHeads(3);
        assertTrue(scene.levelCompletedText.l());
        assertEquals("Level 1 completed! Bonus: 50", scene.levelCompletedText.c().toString());
        assertEquals(3 * 105 + 50, scene.scoreBar.getScore());
        assertEquals(1, prefs.getInt("currentLevelInMap1", 0));
        assertNull(scene.dialog);

        killHeads(2);
        // The W46 holds 5 rounds, all spent on these five kills; this tap starts the reload and
        // 1100 ms finishes it.
        tap(700, 100);
        pass(1100);
        killHeads(4);
        assertTrue(scene.dialog.isShowing() && scene.dialog.isVictory());
        // Winning map 1 offers map 2 for sale; accepting unlocks it and starts a new scene on map
        // 2.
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
        start(1, PISTOLS);
        // (45, 30) is the back button's spot at the top left, and tapping it opens the pause
        // dialog.
        tap(45, 30);
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        // While paused, a tap fires nothing and 30 s bring no hits.
        tap(700, 100);
        pass(30000);
        assertEquals("12 / \u221E", label(scene.ammoBar, "ammoText"));
        assertFalse(scene.healthBar.isFilling());
        click(pause, R.id.btnPlayGame);
        assertFalse(pause.isShowing());
        tap(700, 100);
        assertEquals("11 / \u221E", label(scene.ammoBar, "ammoText"));
        for (int i = 0; i < 300 && !scene.healthBar.isFilling(); i++) {
            pass(100);
        }
        assertTrue(scene.healthBar.isFilling());

        // The back key needs both a down and an up event; the quit question then holds the scene
        // inactive until it is answered.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pass(50);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to quit the game?", AppFlow.text(confirm, R.id.tvMessage));
        assertFalse(scene.active);
        click(confirm, R.id.btnCancel);
        assertTrue(scene.active && !confirm.isShowing() && !activity.isFinishing());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void storedLevelsCountTowardsTheWinAndTheLastMapEndsWithAToast() throws Exception {
        prefs.saveBoolean("w46Active", true);
        prefs.saveBoolean("mapActive8", true);
        prefs.saveInt("currentLevelInMap8", 4);
        // With four levels stored, five kills on map 8 bring the win; each head kill is worth 150
        // here, against 105 on map 1.
        start(8, W46);
        killHeads(5);
        assertEquals(5 * (100 + 10 * 5), scene.scoreBar.getScore());
        assertTrue(scene.dialog.isShowing() && scene.dialog.isVictory());
        click(scene.dialog, R.id.btnNext);
        // Map 8 has no next map, so Next shows a toast instead of an offer.
        pass(50);
        assertEquals("You have cleared every map!", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** From the menu: Play, the map's tile, the weapon's row in the shop, the shop's Play. */
    private void open(int map, int weaponRow) throws Exception {
        ShopActivity shop = AppFlow.shop(AppFlow.mapPicker(menu).get(), map);
        click(((AbsListView) shop.findViewById(R.id.weaponList)).getChildAt(weaponRow), 0);
        // Seeding the game's shared Random with 5 before Play makes every run draw the same
        // sequence, and the exact numbers in these tests depend on it.
        RandomUtil.random = new Random(5);
        activity = AppFlow.play(shop);
    }

    /** open, then the game's 3.5 s splash. */
    private void start(int map, int weaponRow) throws Exception {
        open(map, weaponRow);
        // 3600 ms passes the splash; the cast fails if the level has not taken over.
        pass(3600);
        scene = (GameLevelScene) activity.getEngine().getScene();
    }

    private void headShot(long thenMillis) {
        // Taps at the enemy's p() plus half its i(), 10 % down its E(): the spot these tests count
        // as a head hit.
        tap(scene.enemySprite.p() + scene.enemySprite.i() / 2, scene.enemySprite.q() + scene.enemySprite.E() * 0.1F);
        pass(thenMillis);
    }

    private void killHeads(int kills) {
        for (int i = 0; i < kills; i++) {
            headShot(600);
        }
    }

    private void tapOn(org.andengine.c.Shape shape) {
        // Taps at the shape's p() plus half its i() and q() plus half its E().
        tap(shape.p() + shape.i() / 2, shape.q() + shape.E() / 2);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void touch(int action, float x, float y) {
        // Touches go to the first child of the content view, the game's own view.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; AppFlow.idle then runs the work the touch
        // posted before the caller checks anything.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        AppFlow.idle();
    }

    private static void pass(long millis) {
        // Advances the main looper's clock by millis and runs every task due in that span, so game
        // timers move without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static BaseDialog buyDialog(ShopItemType type) {
        // Idling first lets a dialog posted by the touch show before the latest dialog is read.
        AppFlow.idle();
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(type, dialog.getType());
        return dialog;
    }

    private static String label(Object owner, String field) throws Exception {
        // Reads the named field and returns its c() as a string; a renamed field fails here.
        return ((org.andengine.c.f.b_2) get(owner, field)).c().toString();
    }

    private static float width(Object owner, String field) throws Exception {
        return ((org.andengine.c.Shape) get(owner, field)).i();
    }
}
