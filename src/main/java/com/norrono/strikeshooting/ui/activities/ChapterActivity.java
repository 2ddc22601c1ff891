/*
 * Shows a paged chooser of maps together with the player's coin balance, and updates that balance
 * when a purchase succeeds. The balance is stored in AppPreferences under "scoreUser" and mirrored
 * in coinsText. addCoins adds to the shown number and writes the result to both places, while
 * refreshCoins reloads the text from preferences. onCreate applies the stored language and the
 * default font before setContentView, then registers the broadcast receiver and wires the pager
 * and buttons in initViews. currentPage is shared by the arrow buttons and onPageSelected. A
 * window focus change sets needsRefresh, which makes the visible MapFragment reload its purchased
 * maps.
 */
package com.norrono.strikeshooting.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.norrono.libs.util.NumberParser;
import com.norrono.libs.views.CustomTextView;
import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.shop.base.ItemPurchaseActivity;
import com.norrono.strikeshooting.core.events.ResultRouter;
import com.norrono.strikeshooting.common.utils.LanguageManager;
import com.norrono.strikeshooting.common.util.ToastManager;
import com.norrono.strikeshooting.ui.adapters.MapPagerAdapter;
import com.norrono.strikeshooting.ui.dialogs.GetCoinsListener;
import com.norrono.strikeshooting.ui.dialogs.ItemSelectListener;
import com.norrono.strikeshooting.ui.managers.AdManager;
import com.norrono.strikeshooting.ui.managers.DialogManager;
import com.norrono.strikeshooting.ui.managers.SoundManager;
import com.norrono.strikeshooting.ui.shop.MapFragment;

import java.util.List;

public class ChapterActivity extends ItemPurchaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener, GetCoinsListener,
		ItemSelectListener {
	/**
	 * Null until initViews runs, so the coin helpers check it and do nothing when called before
	 * the layout is set.
	 */
	private CustomTextView coinsText;
	private ViewPager viewPager;
	private MapPagerAdapter pagerAdapter;
	/**
	 * Index of the page on screen. It picks which fragment refreshCurrentPage updates.
	 */
	int currentPage = 0;
	private GeneralFilterReceiver filterReceiver;

	/**
	 * The receiver is kept in a field so onDestroy can unregister the same instance from
	 * ResultRouter.
	 */
	private void registerFilterReceiver() {
		filterReceiver = new GeneralFilterReceiver(this);
		ResultRouter.getInstance().register(this, "generalFilter",
				filterReceiver);
	}

	/**
	 * Adds to the displayed value rather than the stored one. With "120" shown and money 30, the
	 * text becomes "150" and 150 is saved as scoreUser. Text that does not parse counts as 0.
	 */
	private void addCoins(int money) {
		if (coinsText != null) {
			int userCoins = NumberParser.parseIntOrZero(coinsText.getText()
					.toString());
			int total = userCoins + money;
			coinsText.setText("" + total);
			AppPreferences.getInstance(this).saveInt("scoreUser", total);
		}
	}

	/**
	 * Reloads the shown balance from preferences. GeneralFilterReceiver calls it when item id 2
	 * arrives.
	 */
	final void refreshCoins() {
		if (coinsText != null) {
			int total = AppPreferences.getInstance(this).getInt("scoreUser", 0);
			coinsText.setText("" + total);
		}
	}

	private void initViews() {
		ImageButton btnPrevious = (ImageButton) findViewById(R.id.btnPrevious);
		btnPrevious.setOnClickListener(this);
		ImageButton btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(this);
		coinsText = (CustomTextView) findViewById(R.id.tvUserCoins);
		coinsText.setOnClickListener(new GetCoinsClickListener(this));
		int coins = AppPreferences.getInstance(this).getInt("scoreUser", 0);
		coinsText.setText("" + coins);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new MapPagerAdapter(this, this.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Returns 0 before the adapter exists, so the Next check (currentPage < -1) cannot pass.
	 */
	private int getPageCount() {
		return pagerAdapter == null ? 0 : pagerAdapter.getCount();
	}

	private final String englishName = "English";
	private final String vietnameseName = "Tiếng Việt";

	/**
	 * Uses the fragment at index currentPage in the fragment manager's list and casts it to
	 * MapFragment, so the list order must match pager positions. Nothing happens beyond the coin
	 * reload when the manager returns null.
	 */
	private void refreshCurrentPage() {
		refreshCoins();
		List<Fragment> fragments = getSupportFragmentManager()
				.getFragments();
		if (fragments != null) {
			MapFragment mf = (MapFragment) fragments.get(currentPage);
			mf.refreshPurchasedMaps(currentPage);
		}
	}

	private final String englishCode = "en";
	private final String vietnameseCode = "vi";

	// Language section
	private void applyLanguage() {
		if (isVietnamese()) {
			LanguageManager.setLanguage(this, vietnameseCode);
		} else {
			LanguageManager.setLanguage(this, englishCode);
		}
	}

	/**
	 * Only the exact stored name "Tiếng Việt" selects Vietnamese. Any other stored value, or none,
	 * falls back to English.
	 */
	private boolean isVietnamese() {
		String lang = AppPreferences.getInstance(this).getString(
				"currentLanguage", "");
		if (lang.equals(englishName)) {
			return false;
		} else if (lang.equals(vietnameseName)) {
			return true;
		}
		return false;
	}

	// Pager listeners
	boolean needsRefresh = false;

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * The refresh runs on the first page selection after a focus change and is then cleared, so
	 * ordinary swipes do not reload the fragment every time.
	 */
	@Override
	public void onPageSelected(int pageNo) {
		currentPage = pageNo;
		if (currentPage > 0) {
			getPageCount();
		}
		if (needsRefresh) {
			refreshCurrentPage();
			needsRefresh = false;
		}
	}

	/**
	 * Purchase-success hook: credits money coins, closes every open dialog, then shows the success
	 * toast.
	 */
	@Override
	protected void updateItemView(int money) {
		addCoins(money);
		DialogManager.getInstance().dismissAllDialogs();
		ToastManager.getInstance(this).show(
				getResources().getString(R.string.purchase_success));
	}

	@Override
	protected void updatePriceView(int money) {
		ToastManager.getInstance(this).show(
				getResources().getString(R.string.purchase_failed));
	}

	/**
	 * After the default back handling, plays the select sound and calls finish.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// play sound
		SoundManager.getSfxInstance().setSfxPlaying(this,
				"audio/select_item.mp3", true);
		finish();
	}

	/**
	 * Each arrow moves one page with animation, and the bounds keep currentPage within 0..count-1.
	 * With 3 pages, Next stops at index 2 and Previous stops at 0.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();// where id is an android id of button
		switch (id) {
		case R.id.btnPrevious:
			if (currentPage > 0) {
				--currentPage;
				viewPager.setCurrentItem(currentPage, true);
			}
			break;

		case R.id.btnNext:
			if (currentPage < (getPageCount() - 1)) {
				++currentPage;
				viewPager.setCurrentItem(currentPage, true);
			}
			break;
		}
	}

	/**
	 * The interstitial request and the language setup come before setContentView. initViews must
	 * come after it, because it looks up views in map_layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdManager.getInstance().showInterstitial(this,
				getResources().getString(R.string.ADMOB_FULL_ID), true);
		applyLanguage();
		CustomTextView.setDefaultFontPath(getResources().getString(
				R.string.appFont));
		registerFilterReceiver();
		setContentView(R.layout.map_layout);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		initViews();
	}

	/**
	 * Pairs with registerFilterReceiver in onCreate, so the router holds no receiver for a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ResultRouter.getInstance().unregister(this, filterReceiver);
	}

	/**
	 * Runs on both gaining and losing focus. It refreshes now and also arms needsRefresh for the
	 * next page selection.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		needsRefresh = true;
		refreshCurrentPage();
	}
}
