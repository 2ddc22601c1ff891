/*
 * Test helpers that drive real activities under Robolectric. freshProcess resets static state, and
 * launch runs the splash and waits for its timer to hand over. mapPicker, shop and play each click
 * a button and build the activity that the click's recorded intent started. Every build and click
 * runs the main looper afterwards, so posted work finishes before assertions. Reflection helpers
 * reach private fields, including the static singletons cleared between tests, and await polls a
 * condition in real time while keeping the looper running.
 */
package com.norrono.strikeshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Session;
import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.common.Difficulty;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.state.AppState;
import com.norrono.strikeshooting.ui.activities.ChapterActivity;
import com.norrono.strikeshooting.ui.activities.DashBoardActivity;
import com.norrono.strikeshooting.ui.activities.GamePlayActivity;
import com.norrono.strikeshooting.ui.activities.ShopActivity;
import com.norrono.strikeshooting.ui.activities.SplashScreenActivity;
import com.norrono.strikeshooting.ui.managers.AdManager;
import com.norrono.strikeshooting.ui.managers.DialogManager;
import com.norrono.strikeshooting.ui.managers.ResourcesManager;
import com.norrono.strikeshooting.ui.managers.SoundManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * Goes through the app from its launcher the way its screens join: each screen is built from the
 * intent the one before started.
 */
public final class AppFlow {

    /** Static state outlives a test in the same JVM: sets it as a fresh process has it. */
    public static void freshProcess() throws Exception {
        // Without this, a test that went through the splash leaves dashboardLaunched true, and the
        // next handOver would pass its flag check before the new splash had done anything.
        AppState.dashboardLaunched = false;
        GameData.difficulty = Difficulty.NORMAL;
        GameData.currentWeapon = WeaponType.PISTOLS;
        GameData.armor = 0;
        // Undoes any Locale.setDefault made in an earlier test, such as the one
        // LanguageManager.setLanguage makes.
        Locale.setDefault(Locale.US);
        // Each pair names a class and one of its static fields, set to null so the holder starts
        // empty; a renamed field makes this fail with NoSuchFieldException.
        for (Object[] singleton : new Object[][] {{AppPreferences.class, "instance"}, {DialogManager.class, "instance"},
                {SoundManager.class, "musicInstance"}, {SoundManager.class, "sfxInstance"},
                {AdManager.class, "interstitial"}, {LocalBroadcastManager.class, "mInstance"},
                {Class.forName("com.norrono.libs.util.ProgressHelper"), "progressDialog"},
                {Session.class, "activeSession"}}) {
            field((Class<?>) singleton[0], (String) singleton[1]).set(null, null);
        }
        Session.signInForTest(null);
        // ResourcesManager's instance is final and created eagerly, so it cannot be set to null;
        // its maps are emptied instead, and releaseSounds also resets musicId to -1.
        ResourcesManager.getInstance().releaseTextures();
        ResourcesManager.getInstance().releaseSounds();
        // Every asset plays as a 1 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Launches SplashScreenActivity and builds the menu it hands over to. */
    public static ActivityController<DashBoardActivity> launch() throws InterruptedException {
        // Started intents are recorded process-wide: drop those of earlier screens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // setup() takes the splash through create, start and resume; handOver then waits for the
        // intent the splash produces.
        return build(DashBoardActivity.class, handOver(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
    }

    /** The splash's timer thread starts the menu after 2.5 s, finishes the splash and then sets the flag. */
    public static Intent handOver(SplashScreenActivity splash) throws InterruptedException {
        // Allows up to 10 s for the 2.5 s timer, polling every 20 ms.
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity(), 10000);
        assertNotNull("no screen was started", next);
        // The screen is identified by the component's class name, not by an action.
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The flag is set after the start, so it gets its own 2 s wait; await stops only on a
        // non-null value, so the flag is mapped to TRUE or null.
        assertNotNull(await(() -> AppState.dashboardLaunched ? Boolean.TRUE : null, 2000));
        return next;
    }

    /** Menu's Play: the map picker. */
    public static ActivityController<ChapterActivity> mapPicker(Activity menu) {
        click(menu, R.id.btnJoinGame);
        return follow(menu, ChapterActivity.class);
    }

    /** Taps map (1-8, unlocked) in the picker: the shop. */
    public static ShopActivity shop(ChapterActivity picker, int map) {
        // The click goes to the tile's mapItem child, which is searched for inside the tile view.
        click(tile(picker, map), R.id.mapItem);
        return follow(picker, ShopActivity.class).get();
    }

    /** Shop's Play: the game, just created. */
    public static GamePlayActivity play(ShopActivity shop) {
        click(shop, R.id.btnPlayGame);
        return follow(shop, GamePlayActivity.class).get();
    }

    /** Builds the screen that from started, which must be a type. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // getNextStartedActivity pops the oldest recorded start, so each follow uses up one
        // intent; leftovers from earlier clicks would be read first.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent);
    }

    private static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, and idle() then runs the
        // work those steps posted.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle();
        return screen;
    }

    public static View tile(ChapterActivity picker, int map) {
        // Four maps per page: map 6 is on page (6-1)/4 = 1 at child (6-1)%4 = 1, the second tile
        // of the second fragment.
        View page = picker.getSupportFragmentManager().getFragments().get((map - 1) / 4).getView();
        return ((ViewGroup) page.findViewById(R.id.mapGrid)).getChildAt((map - 1) % 4);
    }

    /** Clicks the view with this id in root (an activity, dialog or view; id 0: root itself), then runs posted work. */
    public static View click(Object root, int id) {
        View view = find(root, id);
        // performClick returns false when the view has no click listener, so a missing handler
        // fails the test instead of passing silently.
        assertTrue(view.performClick());
        idle();
        return view;
    }

    public static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static View find(Object root, int id) {
        // Activities and dialogs are searched by id; a plain view is searched among its children
        // unless the id is 0.
        return root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id)
                : id == 0 ? (View) root : ((View) root).findViewById(id);
    }

    public static void idle() {
        // Runs the tasks already queued on the main looper, so work posted by clicks and lifecycle
        // calls finishes before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Timers run on real threads: waits in real (monotonic) time, bounded, running the main looper meanwhile. */
    public static <T> T await(Supplier<T> probe, long timeoutMs) throws InterruptedException {
        // The deadline is checked by subtracting nanoTime values, which still works if the counter
        // wraps; 10000 ms becomes 10^10 ns.
        long end = System.nanoTime() + timeoutMs * 1000000;
        T value = null;
        while (value == null && System.nanoTime() - end < 0) {
            // Sleeping before each probe gives the timer thread time to run, and calling idle
            // before the probe makes results posted to the main thread visible.
            Thread.sleep(20);
            idle();
            value = probe.get();
        }
        // Returns null on timeout, so callers assert that the value is non-null.
        return value;
    }

    /** A field of owner, private or inherited (owner a Class for a static field). */
    public static Object get(Object owner, String name) throws Exception {
        // A Class owner reads a static field with a null receiver; any other object reads its own
        // instance field.
        return owner instanceof Class ? field((Class<?>) owner, name).get(null) : field(owner.getClass(), name).get(owner);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // Walks up the superclasses so a private field declared in a parent is found; the first
        // class that declares the name wins, so a subclass field hides a parent field of the same
        // name.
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

    private AppFlow() {
    }
}
