/*
 * Main menu with buttons to start, share, open another game's link, quit, change language and
 * toggle music and sound. Choices persist in AppPreferences: "gameLevel" from selectDifficulty is
 * read later by GamePlayActivity, "musicGame" and "audioGame" hold the toggle flags, and
 * "currentLanguage" holds a language display name. Picking a new language saves it and restarts
 * this activity, so applyLanguage in onCreate applies it. Sharing stores a ShareInfo and posts
 * through shareFeed. onLoginComplete posts that same ShareInfo again, so the share button must
 * have set it first.
 */
package com.norrono.strikeshooting.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.norrono.libs.crypto.StringDecryptor;
import com.norrono.libs.util.LinkOpener;
import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.Difficulty;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.utils.LanguageManager;
import com.norrono.strikeshooting.purchase.UserFacebook;
import com.norrono.strikeshooting.state.AppState;
import com.norrono.strikeshooting.ui.managers.AdManager;
import com.norrono.strikeshooting.ui.managers.SoundManager;

import java.util.Locale;

public class DashBoardActivity extends FacebookLoginActivity implements
		View.OnClickListener {
	/**
	 * Set only by the share button. onLoginComplete reads it to repeat the post.
	 */
	private ShareInfo shareInfo;

	/**
	 * Maps 1/2/3 to EASY/NORMAL/HARD, and any other value keeps NORMAL while still saving the raw
	 * level. The difficulty is set in GameData and saved before the chapter screen opens. The only
	 * caller passes 1.
	 */
	private void selectDifficulty(int level) {
		Difficulty difficulty = Difficulty.NORMAL;
		switch (level) {
		case 1:
			difficulty = Difficulty.EASY;
			break;
		case 2:
			difficulty = Difficulty.NORMAL;
			break;

		case 3:
			difficulty = Difficulty.HARD;
			break;
		}
		AppPreferences.getInstance(this).saveInt("gameLevel", level);
		GameData.difficulty = difficulty;
		openChapterScreen();
	}

	// Toggles
	private ImageButton musicButton;
	private ImageButton audioButton;

	/**
	 * With displayOnly true, this only shows the stored state, which defaults to false. With
	 * false, it flips the stored flag and shows the new value.
	 */
	private void bindToggleButton(ImageButton toggleBtn, String prefName,
			boolean displayOnly) {
		if (toggleBtn != null) {
			boolean state = AppPreferences.getInstance(this).getBoolean(
					prefName, false);
			if (displayOnly) {
				toggleBtn.setSelected(state);
			} else {
				AppPreferences.getInstance(this).saveBoolean(prefName,
						!state);
				toggleBtn.setSelected(!state);
			}
		}
	}

	/**
	 * Every menu button uses this activity as its listener, and onClick dispatches on the view id.
	 * The two toggles start by showing the stored state without changing it.
	 */
	private void initMenuButtons() {
		ImageButton btnAction;
		btnAction = (ImageButton) findViewById(R.id.btnJoinGame);
		btnAction.setOnClickListener(this);

		btnAction = (ImageButton) findViewById(R.id.btnSharedGame);
		btnAction.setOnClickListener(this);

		btnAction = (ImageButton) findViewById(R.id.btnOtherGame);
		btnAction.setOnClickListener(this);

		btnAction = (ImageButton) findViewById(R.id.btnQuit);
		btnAction.setOnClickListener(this);

		btnAction = (ImageButton) findViewById(R.id.btnChangeLanguage);
		btnAction.setOnClickListener(this);

		musicButton = (ImageButton) findViewById(R.id.btnMusicControl);
		musicButton.setOnClickListener(this);
		bindToggleButton(musicButton, "musicGame", true);

		audioButton = (ImageButton) findViewById(R.id.btnAudioControl);
		audioButton.setOnClickListener(this);
		bindToggleButton(audioButton, "audioGame", true);
	}

	private void openChapterScreen() {
		Intent intent = new Intent(this, ChapterActivity.class);
		startActivity(intent);
	}

	// Restarts this screen so the new language is applied
	final void restartForLanguage() {
		// finish comes first and a fresh instance is started, so its onCreate runs applyLanguage
		// with the newly saved name.
		finish();
		Intent intent = new Intent(this, DashBoardActivity.class);
		startActivity(intent);
	}

	/**
	 * Posts the content the share button stored before login was needed.
	 */
	@Override
	protected void onLoginComplete(UserFacebook userFb) {
		shareFeed(shareInfo.title, shareInfo.shortMessage,
				shareInfo.longMessage, shareInfo.shareData, shareInfo.feedData);
	}

	/**
	 * Runs after bindToggleButton has flipped "musicGame" and passes its negation, so a stored
	 * true (button selected) stops the music and false plays it.
	 */
	private void toggleMusic() {
		boolean state = AppPreferences.getInstance(this).getBoolean(
				"musicGame", false);
		SoundManager.getMusicInstance().setMusicPlaying(this,
				"audio/bg_audio.mp3", !state);
	}

	/**
	 * Plays the select sound and requests an interstitial before closing the menu.
	 */
	private void exitGame() {
		SoundManager.getSfxInstance().setSfxPlaying(this,
				"audio/select_item.mp3", true);
		AdManager.getInstance().showInterstitial(this,
				getResources().getString(R.string.ADMOB_FULL_ID), true);
		finish();
	}

	// Language section
	private final String englishName = "English";
	private final String vietnameseName = "Tiếng Việt";
	private final String chooseLanguageTitleEn = "Choose languages";
	private final String chooseLanguageTitleVi = "Lựa chọn ngôn ngữ";
	private final String englishCode = "en";
	private final String vietnameseCode = "vi";

	/**
	 * When no language is stored, saves the device's display language name, e.g. "English" on an
	 * English device, which gives the title "Choose languages". Any other name leaves the title
	 * empty. The items come from R.array.arrayLanguage, and LanguageDialogListener maps index 0 to
	 * Vietnamese and 1 to English.
	 */
	private Dialog createLanguageDialog() {
		String language = AppPreferences.getInstance(this).getString(
				"currentLanguage", "");
		if (language.length() <= 0) {
			language = Locale.getDefault().getDisplayLanguage();
			AppPreferences.getInstance(this).saveString(
					"currentLanguage", language);
		}
		String title = "";
		if (language.equals(englishName)) {
			title = chooseLanguageTitleEn;
		} else if (language.equals(vietnameseName)) {
			title = chooseLanguageTitleVi;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title)
				.setIcon(R.drawable.icon_language)
				.setItems(R.array.arrayLanguage,
						new LanguageDialogListener(this));
		return builder.create();
	}

	private void applyLanguage() {
		if (isVietnamese()) {
			LanguageManager.setLanguage(this, vietnameseCode);
		} else {
			LanguageManager.setLanguage(this, englishCode);
		}
	}

	/**
	 * Same rule as in ChapterActivity: only "Tiếng Việt" selects Vietnamese, and anything else,
	 * including no stored value, selects English.
	 */
	private boolean isVietnamese() {
		String language = AppPreferences.getInstance(this).getString(
				"currentLanguage", "");
		if (language.equals(englishName)) {
			return false;
		} else if (language.equals(vietnameseName)) {
			return true;
		}
		return false;
	}

	// Override section
	@Override
	public void onBackPressed() {

	}

	/**
	 * Music flips its flag and then applies it through toggleMusic, while audio only flips its
	 * stored flag. The share strings are decrypted through StringDecryptor at click time, and Join
	 * always starts at level 1.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnMusicControl:
			bindToggleButton(musicButton, "musicGame", false);
			// Toggle music
			toggleMusic();
			break;
		case R.id.btnAudioControl:
			bindToggleButton(audioButton, "audioGame", false);
			break;
		case R.id.btnChangeLanguage:
			SoundManager.getSfxInstance().setSfxPlaying(this,
					"audio/select_item.mp3", true);
			Dialog dialog = createLanguageDialog();
			dialog.show();
			break;
		case R.id.btnJoinGame:
			SoundManager.getSfxInstance().setSfxPlaying(this,
					"audio/select_item.mp3", true);
			selectDifficulty(1);
			break;
		case R.id.btnSharedGame:
			SoundManager.getSfxInstance().setSfxPlaying(this,
					"audio/select_item.mp3", true);
			shareInfo = new ShareInfo(this, 
					getResources().getString(R.string.app_name), 
					getResources().getString(R.string.shared_messShort), 
					getResources().getString(R.string.shared_messLong), 
					StringDecryptor.decrypt(this, 
							"gkwLxc5YmPrLovkF9fZQduhAiPUynpwBlqrX8j2mvToOfS0cZ1JEg-DbNYAwNQ3UEL-rvwaMhH2JUaGUhNAMc2V9G1hBK02EWtaDLi3qabI="), 
					StringDecryptor.decrypt(this, 
							"1eyN4aVwwOiSOLrT6EtRUj_7ZwJrpq-l2KfqewCmsRcRL3t2Uxh9NBl65jabH0yC"));
			shareFeed(shareInfo.title, shareInfo.shortMessage, shareInfo.longMessage, shareInfo.shareData, shareInfo.feedData);
			break;
		case R.id.btnOtherGame:
			SoundManager.getSfxInstance().setSfxPlaying(this,
					"audio/select_item.mp3", true);
			LinkOpener.openLink(this, StringDecryptor.decrypt(this,
					"sWNLpxaIOWL15jjBQyepVZmDHIUoAmTet9CX1UZcakjl-fNgwbXKFHgkflZNvhR9XdzLpulVHxl7kS0psnQm3k4uki_Lkc7t"));
			break;
		case R.id.btnQuit:
			SoundManager.getSfxInstance().setSfxPlaying(this,
					"audio/select_item.mp3", true);
			exitGame();
			break;
		}
	}

	/**
	 * The language is applied before the layout is inflated. Background music starts on every
	 * creation, and the "map" key is cleared each time.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyLanguage();
		setContentView(R.layout.menu_layout);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		SoundManager.getMusicInstance().setMusicPlaying(this,
				"audio/bg_audio.mp3", true);
		AppPreferences.getInstance(this).removeKey("map");
		initMenuButtons();
	}

	/**
	 * Clears AppState.dashboardLaunched before the default teardown.
	 */
	@Override
	protected void onDestroy() {
		AppState.dashboardLaunched = false;
		super.onDestroy();
	}
}
