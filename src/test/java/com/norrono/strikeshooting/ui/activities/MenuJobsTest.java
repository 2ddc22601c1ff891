/*
 * Drives the menu screen under Robolectric: each test starts from a fresh process's state and
 * reaches DashBoardActivity through the splash with AppFlow.launch. It then clicks buttons through
 * AppFlow.click and checks what they leave in AppPreferences, in the SoundManager players, in
 * toasts, dialogs and started intents, and in the Ads log. The menu controller is kept in a field
 * so the click and dialog helpers act on whichever menu is current, including one restarted by a
 * language change. Private fields of the sound and ad managers are read by name through
 * AppFlow.get.
 */
package com.norrono.strikeshooting.ui.activities;

import static com.norrono.strikeshooting.AppFlow.await;
import static com.norrono.strikeshooting.AppFlow.get;
import static com.norrono.strikeshooting.AppFlow.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.norrono.strikeshooting.AppFlow;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The menu's jobs, each run from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    /**
     * Reassigned when a language change restarts the menu, so the helpers act on the new activity
     * rather than the finished one.
     */
    private ActivityController<DashBoardActivity> menu;

    @Before
    public void freshProcess() throws Exception {
        // The shortcut and first-run stock checks below count on a first launch's conditions, with
        // nothing left over from an earlier test.
        AppFlow.freshProcess();
    }

    // ---- the jobs ----

    @Test
    public void launchOpensMenuOnceAfterSplashSeedsInventoryAndRelaunchesAfterQuit() throws Exception {
        // Real time is measured because the hand-over must come at least 2400 ms after the splash
        // was built.
        long start = System.nanoTime();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // A non-empty content view shows the splash layout was set during setup.
        assertTrue(((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildCount() > 0);
        // Nothing may start straight away; the next activity comes only after the splash time.
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        Intent next = AppFlow.handOver(splash.get());
        assertTrue((System.nanoTime() - start) / 1000000 >= 2400);
        assertTrue(splash.get().isFinishing());
        // Asking the splash to navigate a second time must start nothing, so the menu opens only
        // once.
        splash.get().navigateToDashboard();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // First run stocks the inventory: 90 AK-47 rounds in reserve and 30 in the magazine, one
        // missile and map 1 unlocked. It also clears the first-use flag.
        AppPreferences prefs = AppPreferences.getInstance(splash.get());
        assertEquals(90, prefs.getInt("ak47Bullets", 0));
        assertEquals(30, prefs.getInt("ak47BulletsLeft", 0));
        assertEquals(1, prefs.getInt("missile", 0));
        assertTrue(prefs.getBoolean("mapActive1", false));
        assertFalse(prefs.getBoolean("btFirstUsingApp", true));

        // The menu is built from the splash's own intent, so whatever that intent carries reaches
        // DashBoardActivity.
        menu = Robolectric.buildActivity(DashBoardActivity.class, next).setup();
        click(R.id.btnQuit);
        // Tearing the quit menu all the way down and launching again checks that a quit does not
        // block the next start in the same process.
        menu.pause().stop().destroy();
        launch();
    }

    @Test
    public void playStoresEasyLevelAndOpensMapPicker() throws Exception {
        menu = launch();
        AppFlow.mapPicker(menu.get());
        // Play stores level 1 in the preferences and EASY in GameData.difficulty.
        assertEquals(1, AppPreferences.getInstance(menu.get()).getInt("gameLevel", 0));
        assertEquals(Difficulty.EASY, GameData.difficulty);
    }

    @Test
    public void musicToggleFlipsFlagButtonAndMusic() throws Exception {
        menu = launch();
        assertTrue(musicPlayer().isPlaying());
        View button = click(R.id.btnMusicControl);
        // musicGame is stored true while music is off: the toggle selects the button and stops the
        // player, and a second click reverses all three.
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
        menu = launch();
        // The Other games button plays an effect, so each click on it probes whether effects
        // sound.
        click(R.id.btnOtherGame);
        MediaPlayer first = sfxPlayer();
        assertTrue(first.isPlaying());
        // A finished clip is freed; the next effect gets a player of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(sfxPlayer());
        click(R.id.btnOtherGame);
        assertTrue(sfxPlayer() != first && sfxPlayer().isPlaying());
        View button = click(R.id.btnAudioControl);
        // audioGame true means effects are muted; after it, a click must leave no playing effect
        // player.
        assertTrue(AppPreferences.getInstance(menu.get()).getBoolean("audioGame", false));
        assertTrue(button.isSelected());
        click(R.id.btnOtherGame);
        // Either no player was made or it stays silent; both count as muted.
        assertTrue(sfxPlayer() == null || !sfxPlayer().isPlaying());
        click(R.id.btnAudioControl);
        assertFalse(AppPreferences.getInstance(menu.get()).getBoolean("audioGame", true));
        click(R.id.btnOtherGame);
        assertTrue(sfxPlayer().isPlaying());
    }

    @Test
    public void languageChoiceRestartsMenuInThatLanguageAndCurrentChoiceDoesNothing() throws Exception {
        menu = launch();
        String english = menu.get().getString(R.string.not_connect);
        AlertDialog dialog = openLanguageDialog();
        ListView items = dialog.getListView();
        // The list order is fixed, Vietnamese at 0 and English at 1, and the clicks below rely on
        // it.
        assertEquals("Tiếng Việt", items.getAdapter().getItem(0).toString());
        assertEquals("English", items.getAdapter().getItem(1).toString());

        // Picking a new language saves its label, finishes this menu and starts a new
        // DashBoardActivity, which follow picks up.
        shadowOf(dialog).clickOnItem(0);
        assertEquals("Tiếng Việt", AppPreferences.getInstance(menu.get()).getString("currentLanguage", ""));
        assertTrue(menu.get().isFinishing());
        menu = AppFlow.follow(menu.get(), DashBoardActivity.class);
        // The expected text is read from the vi resources directly, so the check does not
        // hard-code a translation.
        String vietnamese = textIn(menu.get(), "vi", R.string.not_connect);
        assertNotEquals(english, vietnamese);
        assertEquals(vietnamese, menu.get().getString(R.string.not_connect));

        // Picking the language already in force must neither finish nor restart the menu.
        shadowOf(openLanguageDialog()).clickOnItem(0);
        assertFalse(menu.get().isFinishing());
        assertNull(shadowOf(menu.get()).getNextStartedActivity());

        shadowOf(openLanguageDialog()).clickOnItem(1);
        menu = AppFlow.follow(menu.get(), DashBoardActivity.class);
        assertEquals(english, menu.get().getString(R.string.not_connect));
    }

    @Test
    public void shareWithoutNetworkShowsNotConnect() throws Exception {
        menu = launch();
        // A null active network is how the menu sees no connection.
        shadowOf((ConnectivityManager) menu.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.btnSharedGame);
        assertEquals(menu.get().getString(R.string.not_connect), waitForToast());
        // The menu's own language restart must not run in place of the toast.
        assertFalse(menu.get().isFinishing());
        assertNull(shadowOf(menu.get()).getNextStartedActivity());
    }

    @Test
    public void shareWithFailedSignInShowsUserInfoFailure() throws Exception {
        // Without a test sign-in the session fails, so the user stays null and the failure toast
        // shows.
        menu = launch();
        click(R.id.btnSharedGame);
        assertEquals(menu.get().getString(R.string.get_user_info_fail), waitForToast());
        assertNull(menu.get().user);
        assertNull(shadowOf(menu.get()).getNextStartedActivity());
    }

    @Test
    public void shareWithSignedInUserParsesProfileAndPosts() throws Exception {
        Session.signInForTest(Map.of("id", "1001", "name", "Test User", "gender", "male", "birthday", "01/31/1990",
                "picture", Map.of("data", Map.of("url", "pic.png", "is_silhouette", false))));
        menu = launch();
        click(R.id.btnSharedGame);
        assertEquals(menu.get().getString(R.string.share_success), waitForToast());
        assertEquals("1001", menu.get().user.getFbUserId());
        String parsed = menu.get().user.toString();
        for (String field : new String[] {"fullname=Test User", "email=1001@facebook.com", "gender=1",
                "birthday=01311990", "user_image=pic.png", "is_silhouette=0"}) {
            assertTrue(parsed, parsed.contains(field));
        }
        // The parsed user must carry an access token, not a null one.
        assertFalse(parsed, parsed.contains("access_token=null"));
        // The second share in the same menu builds another feed dialog, which tells its result too.
        ShadowToast.reset();
        click(R.id.btnSharedGame);
        assertEquals(menu.get().getString(R.string.share_success), waitForToast());
        // A completed sign-in must not open the chapter screen.
        assertNull(shadowOf(menu.get()).getNextStartedActivity());
    }

    @Test
    public void otherGamesOpensNothingForTheHiddenLink() throws Exception {
        menu = launch();
        // The link stored for Other games decrypts to null here, so the click must open nothing
        // and keep the menu.
        assertNull(StringDecryptor.decrypt(menu.get(),
                "sWNLpxaIOWL15jjBQyepVZmDHIUoAmTet9CX1UZcakjl-fNgwbXKFHgkflZNvhR9XdzLpulVHxl7kS0psnQm3k4uki_Lkc7t"));
        click(R.id.btnOtherGame);
        assertNull(shadowOf(menu.get()).getNextStartedActivity());
        assertFalse(menu.get().isFinishing());
    }

    @Test
    public void quitAsksForInterstitialAndFinishes() throws Exception {
        menu = launch();
        click(R.id.btnQuit);
        assertTrue(menu.get().isFinishing());
        // Quit must log a shown interstitial under the Ads tag, unlike the loading screen below.
        assertTrue(adLog().stream().anyMatch(msg -> msg.startsWith("Interstitial shown")));
    }

    @Test
    public void loadingScreenLoadsInterstitialAndOpensMenuAfterFiveSeconds() throws Exception {
        long start = System.nanoTime();
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        assertTrue(((ViewGroup) loading.get().findViewById(android.R.id.content)).getChildCount() > 0);
        // The loading screen hands over to the menu by itself; await is given 10000 ms, about
        // twice the hand-over time checked next.
        Intent next = await(() -> shadowOf(loading.get()).getNextStartedActivity(), 10000);
        // At least 4900 ms of real time must have passed, a little under five seconds.
        assertTrue((System.nanoTime() - start) / 1000000 >= 4900);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.get().isFinishing());
        // AdManager's interstitial field is read by name; it must be set once the loading screen
        // has run.
        Object interstitial = get(AdManager.class, "interstitial");
        assertNotNull(interstitial);
        // Loaded but not shown: LoadingActivity asks with show = false.
        assertTrue((Boolean) interstitial.getClass().getMethod("a").invoke(interstitial));
        assertTrue(adLog().stream().noneMatch(msg -> msg.startsWith("Interstitial shown")));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void shortcutIsRequestedOnFirstLaunchOnly() throws Exception {
        launch();
        // Clearing this in-process flag lets the second launch open the menu as if new. Exactly
        // one broadcast afterwards shows that the once-only rule does not rest on this flag alone.
        AppState.dashboardLaunched = false;
        launch();
        List<Intent> shortcuts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).toList();
        assertEquals(1, shortcuts.size());
        // The shortcut must open the splash, not the menu, and carry the app's name.
        Intent launch = shortcuts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    }

    // ---- helpers ----

    private View click(int id) {
        // Returns the clicked view so the toggle tests can check its selected state.
        return AppFlow.click(menu.get(), id);
    }

    private static String waitForToast() throws InterruptedException {
        // Share results arrive after the click, so the latest toast text is awaited rather than
        // read at once.
        return await(ShadowToast::getTextOfLatestToast, 5000);
    }

    private AlertDialog openLanguageDialog() {
        click(R.id.btnChangeLanguage);
        // The latest dialog must be the language list; the cast fails if some other dialog opened
        // after it.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String textIn(Context context, String language, int resId) {
        // A copy leaves the activity's own configuration unchanged; createConfigurationContext
        // then resolves the string for the given language only.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return context.createConfigurationContext(config).getString(resId);
    }

    private static List<String> adLog() {
        return ShadowLog.getLogsForTag("Ads").stream().map(item -> item.msg).toList();
    }

    private static MediaPlayer musicPlayer() throws Exception {
        // The players are private fields read by name, so renaming them in SoundManager breaks
        // these helpers.
        return (MediaPlayer) get(SoundManager.getMusicInstance(), "musicPlayer");
    }

    private static MediaPlayer sfxPlayer() throws Exception {
        return (MediaPlayer) get(SoundManager.getSfxInstance(), "sfxPlayer");
    }
}
