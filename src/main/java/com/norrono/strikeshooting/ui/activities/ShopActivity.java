/*
 * Store screen: shows the coin balance, fills the left and right containers with menu fragments,
 * and reacts to purchase results. The balance is stored under "scoreUser" and shown in coinsText.
 * addCoins updates both, while deductCoins changes only the text. A ShopReceiver is registered for
 * "generalFilter" in onCreate and removed in onDestroy. setContentView must run before initViews,
 * which looks up the views and fragment containers.
 */
package com.norrono.strikeshooting.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;

import com.norrono.libs.dialog.TermsDialog;
import com.norrono.libs.util.NumberParser;
import com.norrono.libs.views.CustomTextView;
import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.shop.base.ItemPurchaseActivity;
import com.norrono.strikeshooting.core.events.ResultRouter;
import com.norrono.strikeshooting.common.util.ToastManager;
import com.norrono.strikeshooting.ui.dialogs.GetCoinsListener;
import com.norrono.strikeshooting.ui.dialogs.ItemSelectListener;
import com.norrono.strikeshooting.ui.managers.DialogManager;
import com.norrono.strikeshooting.ui.managers.SoundManager;
import com.norrono.strikeshooting.ui.shop.LeftMenuFragment;
import com.norrono.strikeshooting.ui.shop.RightMenuFragment;

public class ShopActivity extends ItemPurchaseActivity implements
		GetCoinsListener, ItemSelectListener {
	// Dialogs
	TermsDialog playGuideDialog;

	// Fragments
	private Fragment createFragment(final Class<?> clazz, final FragmentManager fm) {
		Fragment fragment = null;
		final String cname = clazz.getName();
		try {
			fragment = fm.findFragmentByTag(cname);
			if (fragment == null) {
				fragment = (Fragment) clazz.newInstance();
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
			fragment = null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}

	/**
	 * Kept so onDestroy unregisters the same instance it registered.
	 */
	private ShopReceiver filterReceiver;

	private void registerFilterReceiver() {
		filterReceiver = new ShopReceiver(this);
		ResultRouter.getInstance().register(this, "generalFilter",
				filterReceiver);
	}

	private CustomTextView coinsText;

	/**
	 * Clamps at zero: 100 shown minus 30 gives 70, 50 minus 80 gives 0, and 50 minus 50 also gives
	 * 0. Only the text changes here, and the stored scoreUser is left as is.
	 */
	void deductCoins(int money) {
		if (coinsText != null) {
			int userCoins = NumberParser.parseIntOrZero(coinsText.getText()
					.toString());
			int total = userCoins > money ? userCoins - money : 0;
			coinsText.setText(total + "");
		}
	}

	/**
	 * Same rule as ChapterActivity: the addition starts from the shown text, e.g. "40" plus 10
	 * shows and saves 50.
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
	 * Shows the stored balance and wires the coin text to the get-coins dialog, Back to
	 * onBackPressed and Play to StartGameClickListener. The right menu is placed before the left
	 * one.
	 */
	private void initViews() {
		int money = AppPreferences.getInstance(this).getInt("scoreUser", 0);
		coinsText = (CustomTextView) findViewById(R.id.tvUserCoin);
		coinsText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogManager.getInstance().showItemInfoDialog(
						ShopActivity.this,
						ShopActivity.this,
						getResources().getString(R.string.get_coins_title),
						getResources().getString(R.string.shop_get_coins));
			}
		});
		coinsText.setText("" + money);
		ImageButton btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		ImageButton btnPlayGame = (ImageButton) findViewById(R.id.btnPlayGame);
		btnPlayGame.setOnClickListener(new StartGameClickListener(this));
		replaceFragment(R.id.rightMenu, RightMenuFragment.class);
		replaceFragment(R.id.leftMenu, LeftMenuFragment.class);
	}

	/**
	 * Commits the fragment under its class-name tag so createFragment can find it later. Any
	 * exception is printed and swallowed, and the transaction is skipped.
	 */
	public void replaceFragment(int container, Class<?> clazz) {
		try {
			final String cname = clazz.getName();
			final FragmentManager fm = this.getSupportFragmentManager();
			Fragment fragment = createFragment(clazz, fm);
			fm.beginTransaction().replace(container, fragment, cname)
					.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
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
	 * Skips the default back handling: plays the select sound, then finishes.
	 */
	@Override
	public void onBackPressed() {
		SoundManager.getSfxInstance().setSfxPlaying(this,
				"audio/select_item.mp3", true);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_layout);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		registerFilterReceiver();
		CustomTextView.setDefaultFontPath(getResources().getString(
				R.string.appFont));
		initViews();
	}

	/**
	 * Pairs with registerFilterReceiver, so ResultRouter keeps no receiver after the screen is
	 * destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ResultRouter.getInstance().unregister(this, filterReceiver);
	}
}
