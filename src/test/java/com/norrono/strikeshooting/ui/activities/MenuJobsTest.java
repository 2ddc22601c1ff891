package com.norrono.strikeshooting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebook.Session;
import com.norrono.libs.crypto.StringDecryptor;
import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.Difficulty;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.state.AppState;
import com.norrono.strikeshooting.ui.managers.AdManager;
import com.norrono.strikeshooting.ui.managers.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

/** The menu's jobs (issue 4), each run from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    private ActivityController<DashBoardActivity> menu;

    @Before
    public void resetProcessState() throws Exception {
        // Static state outlives a test; each test starts as a fresh process would.
        AppState.dashboardLaunched = false;
        GameData.difficulty = Difficulty.NORMAL;
        Locale.setDefault(Locale.US);
        setStatic(AppPreferences.class, "instance", null);
        setStatic(SoundManager.class, "musicInstance", null);
        setStatic(SoundManager.class, "sfxInstance", null);
        setStatic(AdManager.class, "interstitial", null);
        setStatic(Class.forName("com.norrono.libs.util.ProgressHelper"), "progressDialog", null);
        setStatic(Session.class, "activeSession", null);
        Session.signInForTest(null);
        // Every asset plays as a 1 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // ---- the jobs ----

    @Test
    public void launchOpensMenuOnceAfterSplashSeedsInventoryAndRelaunchesAfterQuit() throws Exception {
        long start = System.nanoTime();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertTrue(((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildCount() > 0);
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        Intent next = waitForMenu(splash.get());
        assertTrue((System.nanoTime() - start) / 1000000 >= 2400);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        splash.get().navigateToDashboard();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        AppPreferences prefs = AppPreferences.getInstance(splash.get());
        assertEquals(90, prefs.getInt("ak47Bullets", 0));
        assertEquals(30, prefs.getInt("ak47BulletsLeft", 0));
        assertEquals(1, prefs.getInt("missile", 0));
        assertTrue(prefs.getBoolean("mapActive1", false));
        assertFalse(prefs.getBoolean("btFirstUsingApp", true));

        menu = Robolectric.buildActivity(DashBoardActivity.class, next).setup();
        click(R.id.btnQuit);
        menu.pause().stop().destroy();
        assertEquals(DashBoardActivity.class.getName(), launchMenuIntent().getComponent().getClassName());
    }

    @Test
    public void playStoresEasyLevelAndOpensMapPicker() throws Exception {
        launchMenu();
        click(R.id.btnJoinGame);
        assertEquals(1, AppPreferences.getInstance(menu.get()).getInt("gameLevel", 0));
        assertEquals(Difficulty.EASY, GameData.difficulty);
        assertEquals(ChapterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void musicToggleFlipsFlagButtonAndMusic() throws Exception {
        launchMenu();
        assertTrue(musicPlayer().isPlaying());
        View button = click(R.id.btnMusicControl);
        assertTrue(AppPreferences.getInstance(menu.get()).getBoolean("musicGame", false));
        assertTrue(button.isSelected());
        assertFalse(musicPlayer().isPlaying());
        click(R.id.btnMusicControl);
        assertFalse(AppPreferences.getInstance(menu.get()).getBoolean("musicGame", true));
        assertFalse(button.isSelected());
        assertTrue(musicPlayer().isPlaying());
    }

    @Test
    public void soundToggleMutesEffects() throws Exception {
        launchMenu();
        click(R.id.btnOtherGame);
        assertTrue(sfxPlayer().isPlaying());
        View button = click(R.id.btnAudioControl);
        assertTrue(AppPreferences.getInstance(menu.get()).getBoolean("audioGame", false));
        assertTrue(button.isSelected());
        click(R.id.btnOtherGame);
        assertTrue(sfxPlayer() == null || !sfxPlayer().isPlaying());
        click(R.id.btnAudioControl);
        assertFalse(AppPreferences.getInstance(menu.get()).getBoolean("audioGame", true));
        click(R.id.btnOtherGame);
        assertTrue(sfxPlayer().isPlaying());
    }

    @Test
    public void languageChoiceRestartsMenuInThatLanguageAndCurrentChoiceDoesNothing() throws Exception {
        launchMenu();
        String english = menu.get().getString(R.string.not_connect);
        AlertDialog dialog = openLanguageDialog();
        ListView items = dialog.getListView();
        assertEquals("Tiếng Việt", items.getAdapter().getItem(0).toString());
        assertEquals("English", items.getAdapter().getItem(1).toString());

        shadowOf(dialog).clickOnItem(0);
        assertEquals("Tiếng Việt", AppPreferences.getInstance(menu.get()).getString("currentLanguage", ""));
        assertTrue(menu.get().isFinishing());
        Intent restart = nextStarted();
        assertEquals(DashBoardActivity.class.getName(), restart.getComponent().getClassName());

        menu = Robolectric.buildActivity(DashBoardActivity.class, restart).setup();
        String vietnamese = textIn(menu.get(), "vi", R.string.not_connect);
        assertNotEquals(english, vietnamese);
        assertEquals(vietnamese, menu.get().getString(R.string.not_connect));

        shadowOf(openLanguageDialog()).clickOnItem(0);
        assertFalse(menu.get().isFinishing());
        assertNull(nextStarted());

        shadowOf(openLanguageDialog()).clickOnItem(1);
        menu = Robolectric.buildActivity(DashBoardActivity.class, nextStarted()).setup();
        assertEquals(english, menu.get().getString(R.string.not_connect));
    }

    @Test
    public void shareWithoutNetworkShowsNotConnect() throws Exception {
        launchMenu();
        shadowOf((ConnectivityManager) menu.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.btnSharedGame);
        assertEquals(menu.get().getString(R.string.not_connect), waitForToast());
        // The menu's own language restart must not run in place of the toast.
        assertFalse(menu.get().isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void shareWithFailedSignInShowsUserInfoFailure() throws Exception {
        launchMenu();
        click(R.id.btnSharedGame);
        assertEquals(menu.get().getString(R.string.get_user_info_fail), waitForToast());
        assertNull(menu.get().user);
        assertNull(nextStarted());
    }

    @Test
    public void shareWithSignedInUserParsesProfileAndPosts() throws Exception {
        Map<String, Object> picture = new HashMap<>();
        picture.put("url", "pic.png");
        picture.put("is_silhouette", false);
        Map<String, Object> user = new HashMap<>();
        user.put("id", "1001");
        user.put("name", "Test User");
        user.put("gender", "male");
        user.put("birthday", "01/31/1990");
        user.put("picture", Map.of("data", picture));
        Session.signInForTest(user);
        launchMenu();
        click(R.id.btnSharedGame);
        assertEquals(menu.get().getString(R.string.share_success), waitForToast());
        assertEquals("1001", menu.get().user.getFbUserId());
        String parsed = menu.get().user.toString();
        for (String field : new String[] {"fullname=Test User", "email=1001@facebook.com", "gender=1",
                "birthday=01311990", "user_image=pic.png", "is_silhouette=0"}) {
            assertTrue(parsed, parsed.contains(field));
        }
        assertFalse(parsed, parsed.contains("access_token=null"));
        // A completed sign-in must not open the chapter screen.
        assertNull(nextStarted());
    }

    @Test
    public void otherGamesOpensNothingForTheHiddenLink() throws Exception {
        launchMenu();
        assertNull(StringDecryptor.decrypt(menu.get(),
                "sWNLpxaIOWL15jjBQyepVZmDHIUoAmTet9CX1UZcakjl-fNgwbXKFHgkflZNvhR9XdzLpulVHxl7kS0psnQm3k4uki_Lkc7t"));
        click(R.id.btnOtherGame);
        assertNull(nextStarted());
        assertFalse(menu.get().isFinishing());
    }

    @Test
    public void quitAsksForInterstitialAndFinishes() throws Exception {
        launchMenu();
        click(R.id.btnQuit);
        assertTrue(menu.get().isFinishing());
        assertTrue(adLog().stream().anyMatch(msg -> msg.startsWith("Interstitial shown")));
    }

    @Test
    public void loadingScreenLoadsInterstitialAndOpensMenuAfterFiveSeconds() throws Exception {
        long start = System.nanoTime();
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        assertTrue(((ViewGroup) loading.get().findViewById(android.R.id.content)).getChildCount() > 0);
        Intent next = waitForStart(loading.get());
        assertTrue((System.nanoTime() - start) / 1000000 >= 4900);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.get().isFinishing());
        Object interstitial = getStatic(AdManager.class, "interstitial");
        assertNotNull(interstitial);
        // Loaded but not shown: LoadingActivity asks with show = false.
        assertTrue((Boolean) interstitial.getClass().getMethod("a").invoke(interstitial));
        assertTrue(adLog().stream().noneMatch(msg -> msg.startsWith("Interstitial shown")));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void shortcutIsRequestedOnFirstLaunchOnly() throws Exception {
        launchMenuIntent();
        AppState.dashboardLaunched = false;
        launchMenuIntent();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        long shortcuts = broadcasts.stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
        assertEquals(1, shortcuts);
        Intent shortcut = broadcasts.stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).findFirst().get();
        Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    }

    @Test
    public void musicStaysOffAtLaunchWhenTurnedOffAndLanguageSurvivesRelaunch() throws Exception {
        launchMenu();
        click(R.id.btnMusicControl);
        shadowOf(openLanguageDialog()).clickOnItem(0);
        menu.pause().stop().destroy();
        // A new process: no player is left over.
        setStatic(SoundManager.class, "musicInstance", null);

        launchMenu();
        assertTrue(musicPlayer() == null || !musicPlayer().isPlaying());
        assertTrue(menu.get().findViewById(R.id.btnMusicControl).isSelected());
        assertEquals(textIn(menu.get(), "vi", R.string.not_connect), menu.get().getString(R.string.not_connect));
    }

    // ---- helpers ----

    /** Starts the app at its launcher and returns the intent the splash hands over with. */
    private Intent launchMenuIntent() throws Exception {
        // Started intents are recorded process-wide: drop those of earlier screens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return waitForMenu(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
    }

    /** The splash's timer thread starts the menu, finishes the splash and then sets the flag. */
    private static Intent waitForMenu(SplashScreenActivity splash) throws InterruptedException {
        Intent next = waitForStart(splash);
        assertNotNull(await(() -> AppState.dashboardLaunched ? Boolean.TRUE : null, 2000));
        return next;
    }

    private void launchMenu() throws Exception {
        menu = Robolectric.buildActivity(DashBoardActivity.class, launchMenuIntent()).setup();
    }

    /** Timers run on real threads: waits in real time (bounded), running the main looper meanwhile. */
    private static <T> T await(Supplier<T> probe, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        T value = null;
        while (value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            value = probe.get();
        }
        return value;
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity(), 10000);
        assertNotNull("no screen was started", next);
        return next;
    }

    private static String waitForToast() throws InterruptedException {
        return await(ShadowToast::getTextOfLatestToast, 5000);
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu.get()).getNextStartedActivity();
    }

    private View click(int id) {
        View view = menu.get().findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private AlertDialog openLanguageDialog() {
        click(R.id.btnChangeLanguage);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String textIn(Context context, String language, int resId) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return context.createConfigurationContext(config).getString(resId);
    }

    private static List<String> adLog() {
        return ShadowLog.getLogsForTag("Ads").stream().map(item -> item.msg).toList();
    }

    private static MediaPlayer musicPlayer() throws Exception {
        return (MediaPlayer) getField(SoundManager.getMusicInstance(), "musicPlayer");
    }

    private static MediaPlayer sfxPlayer() throws Exception {
        return (MediaPlayer) getField(SoundManager.getSfxInstance(), "sfxPlayer");
    }

    private static Object getField(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Object getStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
