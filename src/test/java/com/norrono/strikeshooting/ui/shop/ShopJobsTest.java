package com.norrono.strikeshooting.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.core.events.ResultRouter;
import com.norrono.strikeshooting.pricing.BillingHelper;
import com.norrono.strikeshooting.ui.activities.ChapterActivity;
import com.norrono.strikeshooting.ui.activities.DashBoardActivity;
import com.norrono.strikeshooting.ui.activities.GamePlayActivity;
import com.norrono.strikeshooting.ui.activities.ShopActivity;
import com.norrono.strikeshooting.ui.dialogs.ItemDialogListener;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;
import com.norrono.strikeshooting.ui.managers.AdManager;
import com.norrono.strikeshooting.ui.managers.DialogManager;
import com.norrono.strikeshooting.ui.managers.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The map picker, coin and shop jobs (issue 5), each from the menu's Play button. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    private AppPreferences prefs;
    private ActivityController<ChapterActivity> picker;

    @Before
    public void freshProcess() throws Exception {
        // Singletons outlive a test; each test starts as a fresh process would.
        setStatic(AppPreferences.class, "instance", null);
        setStatic(DialogManager.class, "instance", null);
        setStatic(SoundManager.class, "musicInstance", null);
        setStatic(SoundManager.class, "sfxInstance", null);
        setStatic(AdManager.class, "interstitial", null);
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        GameData.currentWeapon = WeaponType.PISTOLS;
        GameData.armor = 0;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    // ---- the jobs ----

    @Test
    public void mapPickerShowsTwoPagesCoinsAndLocks() {
        prefs.saveInt("scoreUser", 1234);
        ChapterActivity chapter = openMapPicker();
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(item -> item.msg.startsWith("Interstitial shown")));
        assertEquals("1234", text(chapter, R.id.tvUserCoins));
        ViewPager pager = chapter.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(4, grid(chapter, 0).getChildCount());
        assertEquals(View.GONE, tile(chapter, 0, 0).findViewById(R.id.btnUnlock).getVisibility());
        assertEquals(View.VISIBLE, tile(chapter, 0, 1).findViewById(R.id.btnUnlock).getVisibility());
        assertEquals("1.000", text(tile(chapter, 0, 1), R.id.tvMapPrice));
        assertEquals("7.000", text(tile(chapter, 1, 3), R.id.tvMapPrice));

        click(chapter, R.id.btnPrevious);
        assertEquals(0, pager.getCurrentItem());
        click(chapter, R.id.btnNext);
        click(chapter, R.id.btnNext);
        assertEquals(1, pager.getCurrentItem());
        click(chapter, R.id.btnPrevious);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void selectingUnlockedMapSavesItAndOpensShop() {
        ChapterActivity chapter = openMapPicker();
        click(tile(chapter, 0, 0), R.id.mapItem);
        assertEquals(1, prefs.getInt("map", 0));
        next(chapter, ShopActivity.class);
    }

    @Test
    public void unlockingMapPaysWithEnoughCoinsAndWarnsWithTooFew() {
        prefs.saveInt("scoreUser", 1500);
        ChapterActivity chapter = openMapPicker();
        click(tile(chapter, 0, 1), R.id.btnUnlock);
        assertEquals("Unlock map 2?", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertEquals(500, prefs.getInt("scoreUser", 0));
        assertTrue(prefs.getBoolean("mapActive2", false));
        assertEquals(2, prefs.getInt("map", 0));
        assertEquals(View.GONE, tile(chapter, 0, 1).findViewById(R.id.btnUnlock).getVisibility());
        next(chapter, ShopActivity.class);
        assertEquals("500", text(chapter, R.id.tvUserCoins));

        click(tile(chapter, 0, 2), R.id.btnUnlock);
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertEquals(500, prefs.getInt("scoreUser", 0));
        assertFalse(prefs.getBoolean("mapActive3", false));
        assertNull(shadowOf(chapter).getNextStartedActivity());
        assertMoneyWarning();
    }

    @Test
    public void coinDialogsBuyCoinsOnlyWhenPaid() {
        ChapterActivity chapter = openMapPicker();
        click(chapter, R.id.tvUserCoins);
        Dialog getCoins = ShadowDialog.getLatestDialog();
        assertEquals(chapter.getString(R.string.get_coins_title), text(getCoins, R.id.tvTitleGetCoins));
        click(getCoins, R.id.btnFreeCoins);
        assertEquals(chapter.getString(R.string.feature_function), ShadowToast.getTextOfLatestToast());

        click(getCoins, R.id.btnBuyCoins);
        Dialog packs = ShadowDialog.getLatestDialog();
        AbsListView list = packs.findViewById(R.id.lvBuyCoins);
        assertEquals(4, list.getChildCount());
        assertEquals("$0.99", text(list.getChildAt(0), R.id.tvItemPrice));
        click(list.getChildAt(1), 0);
        assertEquals(chapter.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getInt("scoreUser", 0));

        BillingHelper.markNextPurchasePaid();
        click(list.getChildAt(1), 0);
        assertEquals(chapter.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2500, prefs.getInt("scoreUser", 0));
        assertEquals("2500", text(chapter, R.id.tvUserCoins));
        assertFalse(packs.isShowing());
        assertFalse(getCoins.isShowing());

        click(chapter, R.id.tvUserCoins);
        click(ShadowDialog.getLatestDialog(), R.id.btnCancelGetCoins);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leftMenuSwitchesRightPanel() {
        ShopActivity shop = openShop();
        AbsListView left = shop.findViewById(R.id.listLeftItem);
        View weapons = shop.findViewById(R.id.weaponList);
        AbsListView items = shop.findViewById(R.id.itemGrid);
        assertEquals("Weapons", text(shop, R.id.tvItemName));
        assertFalse(left.getChildAt(0).isEnabled());

        click(left.getChildAt(1), 0);
        assertEquals("Armor", text(shop, R.id.tvItemName));
        assertEquals(View.GONE, weapons.getVisibility());
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals("800", text(items.getChildAt(3), R.id.tvEquipPrice));
        assertFalse(left.getChildAt(1).isEnabled());
        assertTrue(left.getChildAt(0).isEnabled());

        click(left.getChildAt(2), 0);
        assertEquals("Equipment", text(shop, R.id.tvItemName));
        assertEquals("350", text(items.getChildAt(1), R.id.tvEquipPrice));

        click(left.getChildAt(0), 0);
        assertEquals(View.VISIBLE, weapons.getVisibility());
        assertEquals(View.GONE, items.getVisibility());
    }

    @Test
    public void weaponsAreBoughtReloadedAndChosen() {
        prefs.saveInt("scoreUser", 1400);
        ShopActivity shop = openShop();
        AbsListView list = shop.findViewById(R.id.weaponList);
        View m8 = list.getChildAt(1);
        assertEquals(View.VISIBLE, m8.findViewById(R.id.imgWeaponLock).getVisibility());

        click(list.getChildAt(2), R.id.btnItemAction);
        assertEquals(shop.getString(R.string.buy_weapon_required), ShadowToast.getTextOfLatestToast());

        click(m8, R.id.imgWeaponLock);
        assertEquals("Buy the M8?", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertTrue(prefs.getBoolean("m43Active", false));
        assertEquals(400, prefs.getInt("scoreUser", 0));
        assertEquals("400", text(shop, R.id.tvUserCoin));
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.imgWeaponLock).getVisibility());

        click(list.getChildAt(1), R.id.btnItemAction);
        assertEquals("Buy three magazines of M8 ammo?", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertEquals(90 + 90, prefs.getInt("m43Bullets", 0));
        assertEquals("100", text(shop, R.id.tvUserCoin));

        click(list.getChildAt(1), 0);
        assertEquals(WeaponType.M8, GameData.currentWeapon);
        assertTrue(list.getChildAt(1).isSelected());

        click(list.getChildAt(3), R.id.imgWeaponLock);
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertFalse(prefs.getBoolean("w46Active", false));
        assertEquals(100, prefs.getInt("scoreUser", 0));
        assertMoneyWarning();
    }

    @Test
    public void armorMedkitsAndMissilesAreStoredForTheGame() {
        prefs.saveInt("scoreUser", 1700);
        ShopActivity shop = openShop();
        AbsListView left = shop.findViewById(R.id.listLeftItem);
        AbsListView items = shop.findViewById(R.id.itemGrid);
        click(left.getChildAt(1), 0);
        click(items.getChildAt(3), R.id.btnBuyItem);
        assertEquals("Buy armor with 80 percent protection?", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertEquals(80, GameData.armor);

        click(left.getChildAt(2), 0);
        click(items.getChildAt(1), R.id.btnBuyItem);
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        click(items.getChildAt(3), R.id.btnBuyItem);
        assertEquals("Buy 4 missiles?", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertEquals(1 + 4, prefs.getInt("medkit", 0));
        assertEquals(1 + 4, prefs.getInt("missile", 0));
        assertEquals(1700 - 800 - 350 - 500, prefs.getInt("scoreUser", 0));
        assertEquals("50", text(shop, R.id.tvUserCoin));

        click(items.getChildAt(0), R.id.btnBuyItem);
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertEquals(5, prefs.getInt("medkit", 0));
        assertMoneyWarning();
    }

    @Test
    public void playStartsTheGameAndBackReturnsToMapPicker() throws Exception {
        ShopActivity shop = openShop();
        assertTrue(musicPlaying());
        click(shop, R.id.btnPlayGame);
        next(shop, GamePlayActivity.class);
        assertTrue(shop.isFinishing());
        assertFalse(musicPlaying());

        ShopActivity again = openShop();
        prefs.saveInt("scoreUser", 42);
        click(again, R.id.btnBack);
        assertTrue(again.isFinishing());
        picker.windowFocusChanged(true);
        assertEquals("42", text(picker.get(), R.id.tvUserCoins));
    }

    // ---- the rules they rest on ----

    @Test
    public void dottedPriceIsPaidToTheLastCoinAndNotBeyond() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object[]> results = new ArrayList<>();
        ItemDialogListener listener = new ItemDialogListener() {
            @Override
            public void onConfirmed(Dialog d, ShopItemType type, int value, int price, boolean paid, boolean visible) {
                results.add(new Object[] {price, paid});
                d.dismiss();
            }

            @Override
            public void onCancelled(Dialog d, ShopItemType type, boolean visible) {
            }
        };
        prefs.saveInt("scoreUser", 1999);
        DialogManager.getInstance().showWeaponDialog(screen, listener, "", "2.000", true, ShopItemType.MAP);
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertEquals(1999, prefs.getInt("scoreUser", 0));
        prefs.saveInt("scoreUser", 2000);
        DialogManager.getInstance().showWeaponDialog(screen, listener, "", "2.000", true, ShopItemType.MAP);
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertEquals(0, prefs.getInt("scoreUser", -1));
        assertEquals(2000, results.get(0)[0]);
        assertEquals(false, results.get(0)[1]);
        assertEquals(true, results.get(1)[1]);
    }

    @Test
    public void resultRouterSendsKeyAndExtrasEvenWithoutData() {
        Context context = RuntimeEnvironment.getApplication();
        List<Intent> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        };
        ResultRouter.getInstance().register(context, "generalFilter", receiver);
        ResultRouter.getInstance().sendResult(context, null, 4);
        Bundle data = new Bundle();
        data.putInt("price", 700);
        ResultRouter.getInstance().sendResult(context, data, 2);
        idle();
        ResultRouter.getInstance().unregister(context, receiver);
        ResultRouter.getInstance().sendResult(context, null, 5);
        idle();

        assertEquals(2, received.size());
        assertEquals("generalFilter", received.get(0).getAction());
        assertEquals(4, received.get(0).getExtras().getInt("keyItem"));
        assertNull(received.get(0).getExtras().getString("leftType"));
        assertEquals(2, received.get(1).getIntExtra("keyItem", 0));
        assertEquals(700, received.get(1).getIntExtra("price", 0));
    }

    // ---- helpers ----

    private ChapterActivity openMapPicker() {
        DashBoardActivity menu = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        click(menu, R.id.btnJoinGame);
        picker = Robolectric.buildActivity(ChapterActivity.class, next(menu, ChapterActivity.class)).setup();
        idle();
        return picker.get();
    }

    private ShopActivity openShop() {
        ChapterActivity chapter = openMapPicker();
        click(tile(chapter, 0, 0), R.id.mapItem);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, next(chapter, ShopActivity.class)).setup().get();
        idle();
        return shop;
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static AbsListView grid(ChapterActivity chapter, int page) {
        return chapter.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.mapGrid);
    }

    private static View tile(ChapterActivity chapter, int page, int index) {
        return grid(chapter, page).getChildAt(index);
    }

    /** Clicks the view with this id inside root (0: root itself), then lets posted work run. */
    private static void click(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id)
                : id == 0 ? (View) root : ((View) root).findViewById(id);
        assertTrue(view.performClick());
        idle();
    }

    private static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void assertMoneyWarning() {
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(warning.getContext().getString(R.string.money_warning), text(warning, R.id.tvMessCoins));
    }

    private static boolean musicPlaying() throws Exception {
        Field field = SoundManager.class.getDeclaredField("musicPlayer");
        field.setAccessible(true);
        android.media.MediaPlayer player = (android.media.MediaPlayer) field.get(SoundManager.getMusicInstance());
        return player != null && player.isPlaying();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
