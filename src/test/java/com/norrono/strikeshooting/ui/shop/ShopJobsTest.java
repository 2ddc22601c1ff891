/*
 * Drives the map picker, its coin dialogs and the shop as real Robolectric activities, reaching
 * each screen through the AppFlow helpers and starting every test from AppFlow.freshProcess. Each
 * test seeds the coin balance in AppPreferences under "scoreUser", clicks through views and
 * confirm dialogs, then checks both the views and the stored preferences or GameData. Dialogs are
 * read through ShadowDialog.getLatestDialog, so each confirm or check must come right after the
 * click that opened that dialog. The picker's controller is kept between steps so a test can
 * return to the picker after the shop finishes.
 */
package com.norrono.strikeshooting.ui.shop;

import static com.norrono.strikeshooting.AppFlow.click;
import static com.norrono.strikeshooting.AppFlow.text;
import static com.norrono.strikeshooting.AppFlow.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.AppFlow;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.pricing.BillingHelper;
import com.norrono.strikeshooting.ui.activities.ChapterActivity;
import com.norrono.strikeshooting.ui.activities.ShopActivity;
import com.norrono.strikeshooting.ui.managers.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The map picker, coin and shop jobs, each from the app's start through the menu's Play. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Read back after clicks to check what the screens stored, such as the coin balance under
     * "scoreUser" or unlocked maps and weapons.
     */
    private AppPreferences prefs;
    /**
     * Set by openMapPicker and kept as a controller, not just an activity, so the last test can
     * give the picker focus again after leaving the shop.
     */
    private ActivityController<ChapterActivity> picker;

    @Before
    public void freshProcess() throws Exception {
        AppFlow.freshProcess();
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    // ---- the jobs ----

    @Test
    public void mapPickerShowsTwoPagesCoinsAndLocks() throws Exception {
        // Seeded before the picker opens; a balance saved while a screen is already open shows
        // only after that screen regains focus, as the last test checks.
        prefs.saveInt("scoreUser", 1234);
        ChapterActivity chapter = openMapPicker();
        // Reads the log Robolectric captured under the "Ads" tag, so an interstitial must already
        // be shown by the time openMapPicker returns.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(item -> item.msg.startsWith("Interstitial shown")));
        assertEquals("1234", text(chapter, R.id.tvUserCoins));
        ViewPager pager = chapter.findViewById(R.id.viewPager);
        // Two pages, and the page holding map 1 has four tiles.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) tile(chapter, 1).getParent()).getChildCount());
        // Map 1 starts unlocked, so its unlock button is hidden, while map 2 starts locked.
        assertEquals(View.GONE, tile(chapter, 1).findViewById(R.id.btnUnlock).getVisibility());
        assertEquals(View.VISIBLE, tile(chapter, 2).findViewById(R.id.btnUnlock).getVisibility());
        // Prices step by 1000 per map after the first: map 2 is 1.000 and map 8 is 7.000, shown
        // with a dot between thousands.
        assertEquals("1.000", text(tile(chapter, 2), R.id.tvMapPrice));
        assertEquals("7.000", text(tile(chapter, 8), R.id.tvMapPrice));
        // Map 1's row, recycled for locked map 2, no longer selects map 1.
        AdapterView<?> grid = (AdapterView<?>) tile(chapter, 1).getParent();
        grid.getAdapter().getView(1, tile(chapter, 1), grid).findViewById(R.id.mapItem).performClick();
        AppFlow.idle();
        // No activity started, so the rebound click handler now belongs to locked map 2 and not to
        // map 1.
        assertNull(shadowOf(chapter).getNextStartedActivity());

        // Previous on the first page stays at 0, and a second Next on the last page stays at 1, so
        // the pager neither wraps nor runs past its ends.
        click(chapter, R.id.btnPrevious);
        assertEquals(0, pager.getCurrentItem());
        click(chapter, R.id.btnNext);
        click(chapter, R.id.btnNext);
        assertEquals(1, pager.getCurrentItem());
        click(chapter, R.id.btnPrevious);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void selectingUnlockedMapSavesItAndOpensShop() throws Exception {
        ChapterActivity chapter = openMapPicker();
        AppFlow.shop(chapter, 1);
        // The 0 default makes this fail when no map was saved at all.
        assertEquals(1, prefs.getInt("map", 0));
    }

    @Test
    public void unlockingMapPaysWithEnoughCoinsAndWarnsWithTooFew() throws Exception {
        // 1500 coins cover map 2's price of 1000 and leave 500, which is not enough for map 3
        // further down.
        prefs.saveInt("scoreUser", 1500);
        ChapterActivity chapter = openMapPicker();
        click(tile(chapter, 2), R.id.btnUnlock);
        assertEquals("Unlock map 2?", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertEquals(500, prefs.getInt("scoreUser", 0));
        assertTrue(prefs.getBoolean("mapActive2", false));
        assertEquals(2, prefs.getInt("map", 0));
        // Unlocking also selects map 2 and hides its unlock button on the tile itself without
        // reopening the picker.
        assertEquals(View.GONE, tile(chapter, 2).findViewById(R.id.btnUnlock).getVisibility());
        AppFlow.follow(chapter, ShopActivity.class);
        assertEquals("500", text(chapter, R.id.tvUserCoins));

        // A refused unlock leaves the balance, the "mapActive3" flag and the activity stack
        // unchanged and shows the money warning dialog instead.
        click(tile(chapter, 3), R.id.btnUnlock);
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertEquals(500, prefs.getInt("scoreUser", 0));
        assertFalse(prefs.getBoolean("mapActive3", false));
        assertNull(shadowOf(chapter).getNextStartedActivity());
        assertMoneyWarning();
    }

    @Test
    public void coinDialogsBuyCoinsOnlyWhenPaid() throws Exception {
        ChapterActivity chapter = openMapPicker();
        // Tapping the balance opens the get-coins dialog; its free-coins button only shows a
        // toast.
        click(chapter, R.id.tvUserCoins);
        Dialog getCoins = ShadowDialog.getLatestDialog();
        assertEquals(chapter.getString(R.string.get_coins_title), text(getCoins, R.id.tvTitleGetCoins));
        click(getCoins, R.id.btnFreeCoins);
        assertEquals(chapter.getString(R.string.feature_function), ShadowToast.getTextOfLatestToast());

        click(getCoins, R.id.btnBuyCoins);
        Dialog packs = ShadowDialog.getLatestDialog();
        AbsListView list = packs.findViewById(R.id.lvBuyCoins);
        // The second pack is clicked twice: unpaid, the balance stays 0; after
        // markNextPurchasePaid the same pack adds 2500 and closes both dialogs.
        assertEquals(4, list.getChildCount());
        assertEquals("$0.99", text(list.getChildAt(0), R.id.tvItemPrice));
        click(list.getChildAt(1), 0);
        assertEquals(chapter.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getInt("scoreUser", 0));

        // Arms only one purchase, because BillingHelper clears the flag as it pays, so every paid
        // click needs its own call.
        BillingHelper.markNextPurchasePaid();
        click(list.getChildAt(1), 0);
        assertEquals(chapter.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2500, prefs.getInt("scoreUser", 0));
        assertEquals("2500", text(chapter, R.id.tvUserCoins));
        assertFalse(packs.isShowing());
        assertFalse(getCoins.isShowing());

        // With the get-coins dialog opened again, its cancel button alone must close it.
        click(chapter, R.id.tvUserCoins);
        click(ShadowDialog.getLatestDialog(), R.id.btnCancelGetCoins);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leftMenuSwitchesRightPanel() throws Exception {
        ShopActivity shop = openShop();
        AbsListView left = shop.findViewById(R.id.listLeftItem);
        View weapons = shop.findViewById(R.id.weaponList);
        AbsListView items = shop.findViewById(R.id.itemGrid);
        assertEquals("Weapons", text(shop, R.id.tvItemName));
        // The selected left entry is disabled so it can't be chosen twice; choosing another entry
        // enables it again.
        assertFalse(left.getChildAt(0).isEnabled());

        click(left.getChildAt(1), 0);
        assertEquals("Armor", text(shop, R.id.tvItemName));
        assertEquals(View.GONE, weapons.getVisibility());
        assertEquals(View.VISIBLE, items.getVisibility());
        // Armor's fourth item costs 800, the same armor the armor test below buys.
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
    public void weaponsAreBoughtReloadedAndChosen() throws Exception {
        // 1400 coins: the M8 costs 1000 and leaves 400, three magazines cost 300 and leave 100,
        // which is too few for the weapon in row 3.
        prefs.saveInt("scoreUser", 1400);
        ShopActivity shop = openShop();
        AbsListView list = shop.findViewById(R.id.weaponList);
        // Row 1 is the M8, stored under the "m43" keys, and starts locked; row 2's action is
        // refused until that weapon is bought.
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

        // Clicking the row itself, not its action button, makes the M8 the current weapon in
        // GameData and marks the row selected.
        click(list.getChildAt(1), 0);
        assertEquals(WeaponType.M8, GameData.currentWeapon);
        assertTrue(list.getChildAt(1).isSelected());

        // Row 3's weapon, stored as "w46Active", is refused at 100 coins with the balance
        // unchanged.
        click(list.getChildAt(3), R.id.imgWeaponLock);
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertFalse(prefs.getBoolean("w46Active", false));
        assertEquals(100, prefs.getInt("scoreUser", 0));
        assertMoneyWarning();
    }

    @Test
    public void armorMedkitsAndMissilesAreStoredForTheGame() throws Exception {
        // 1700 coins: armor 800, the medkit item 350 and four missiles 500 leave 50, too few for
        // the item in row 0.
        prefs.saveInt("scoreUser", 1700);
        ShopActivity shop = openShop();
        AbsListView left = shop.findViewById(R.id.listLeftItem);
        AbsListView items = shop.findViewById(R.id.itemGrid);
        click(left.getChildAt(1), 0);
        click(items.getChildAt(3), R.id.btnBuyItem);
        assertEquals("Buy armor with 80 percent protection?", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        // Armor is kept in GameData.armor in memory, while medkits and missiles go to the
        // preferences.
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

        // At 50 coins this purchase is refused, and the medkit count stays 5.
        click(items.getChildAt(0), R.id.btnBuyItem);
        click(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        assertEquals(5, prefs.getInt("medkit", 0));
        assertMoneyWarning();
    }

    @Test
    public void playStartsTheGameAndBackReturnsToMapPicker() throws Exception {
        ShopActivity shop = openShop();
        assertTrue(musicPlaying());
        AppFlow.play(shop);
        assertTrue(shop.isFinishing());
        // Play finishes the shop and stops the music that was playing in it.
        assertFalse(musicPlaying());

        // A second shop opened from the kept picker; the balance changes while it is open, and the
        // picker shows 42 only after windowFocusChanged(true) lets it refresh its coin text.
        ShopActivity again = AppFlow.shop(picker.get(), 1);
        prefs.saveInt("scoreUser", 42);
        click(again, R.id.btnBack);
        assertTrue(again.isFinishing());
        picker.windowFocusChanged(true);
        assertEquals("42", text(picker.get(), R.id.tvUserCoins));
    }

    // ---- helpers ----

    private ChapterActivity openMapPicker() throws Exception {
        picker = AppFlow.mapPicker(AppFlow.launch().get());
        return picker.get();
    }

    private ShopActivity openShop() throws Exception {
        // Map 1 is chosen because it is the only map unlocked at the start.
        return AppFlow.shop(openMapPicker(), 1);
    }

    /**
     * Checks the latest dialog, so it must run right after the refused purchase and before any
     * other dialog opens.
     */
    private static void assertMoneyWarning() {
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(warning.getContext().getString(R.string.money_warning), text(warning, R.id.tvMessCoins));
    }

    private static boolean musicPlaying() throws Exception {
        // Reads the "musicPlayer" field of SoundManager's music instance through AppFlow.get.
        MediaPlayer player = (MediaPlayer) AppFlow.get(SoundManager.getMusicInstance(), "musicPlayer");
        // null means no music was started, which counts as not playing.
        return player != null && player.isPlaying();
    }
}
