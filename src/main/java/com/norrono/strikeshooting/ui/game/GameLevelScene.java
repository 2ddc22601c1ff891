/*
 * Runs one level of a touch shooting game: createScene loads the map and level files, builds the
 * HUD, then the backdrop, weapon, crosshair, first target and crates. Each touch goes to
 * handleFire, which spends ammo, moves the crosshair and sniper scope and fires a rocket when the
 * RPG is held. The target calls back through onTargetDown, for score, bonus text, kill count and a
 * new target, and through onEnemyShot, for damage. Shop dialogs report through onConfirmed and
 * onCancelled, which credit items and reopen input. The active flag, set by setInputLocked, gates
 * touch handling and the c override, while map, level and item counts persist in AppPreferences.
 */
package com.norrono.strikeshooting.ui.game;

import android.app.Dialog;

import javax.microedition.khronos.opengles.GL10;

import com.norrono.libs.dialog.ConfirmDialog;
import com.norrono.libs.util.RandomUtil;
import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.GameConfig;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.GameSound;
import com.norrono.strikeshooting.core.SpriteType;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.core.listener.ShotListener;
import com.norrono.strikeshooting.core.model.ScoreLevel;
import com.norrono.strikeshooting.ui.dialogs.DoneGameDialog;
import com.norrono.strikeshooting.ui.dialogs.ItemDialogListener;
import com.norrono.strikeshooting.ui.dialogs.PauseDialog;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;
import com.norrono.strikeshooting.ui.hud.button.ScaledShape;
import com.norrono.strikeshooting.ui.managers.SceneManager;
import com.norrono.strikeshooting.ui.weapon.ChallengeSprite;
import com.norrono.strikeshooting.ui.weapon.BounceCard;
import com.norrono.strikeshooting.ui.weapon.CountButton;
import com.norrono.strikeshooting.ui.weapon.CounterLabel;
import com.norrono.strikeshooting.ui.weapon.ProgressBar;
import com.norrono.strikeshooting.ui.weapon.RecoilSprite;
import com.norrono.strikeshooting.ui.weapon.ScoreBar;
import com.norrono.strikeshooting.ui.weapon.ShotGauge;
import com.norrono.strikeshooting.ui.weapon.ShotTracker;
import com.norrono.strikeshooting.ui.weapon.TapResponder;
import com.norrono.strikeshooting.ui.weapon.TouchButton;
import com.norrono.strikeshooting.ui.weapon.WeaponHud;

import org.andengine.c.f.b_2;

/**
 * Implements both listener interfaces, so the target and the shop dialogs call back into this
 * scene with hits, damage and purchase results.
 */
public class GameLevelScene extends BaseScene implements ShotListener,
		ItemDialogListener {

	/**
	 * When false, handleFire, handleTouchAim and updateSniper return at once and c skips its super
	 * call; setInputLocked is the only shown writer besides this initial true.
	 */
	boolean active = true;

	/**
	 * Crosshair; each ShotGauge receives it, so it must exist before createEnemySprite runs in
	 * createScene.
	 */
	ScaledShape finderSprite;

	/**
	 * Weapon graphic: handleFire calls recoil on it, handleTouchAim aims it, and fireRocket starts
	 * the rocket from its position.
	 */
	RecoilSprite weaponSprite;

	/**
	 * Current target
	 */
	ShotGauge enemySprite;

	/**
	 * First crate, built in createScene and added to the foreground on every map.
	 */
	TouchButton crateSprite1;

	/**
	 * Built on the first damage by showDamageOverlay and reused for later hits.
	 */
	org.andengine.c.e.e damageOverlay;

	/**
	 * Game life bar
	 */
	ProgressBar healthBar;

	/**
	 * Game Ammunition
	 */
	WeaponHud ammoBar;

	/**
	 * Game kill counter
	 */
	CounterLabel killCounterBar;

	/**
	 * Game Score bar
	 */
	ScoreBar scoreBar;

	/**
	 * Headshot icon
	 */
	BounceCard headshotIcon;

	/**
	 * Achievement container
	 */
	ShotTracker achievementIcon;

	/**
	 * For Sniper Mode
	 */
	ScaledShape sniperScope;

	/**
	 * Result dialog; restoreLife and a MAP purchase dismiss it when it is not null.
	 */
	DoneGameDialog dialog;

	/**
	 * Created in buildHud; the ARMOR purchase in onConfirmed adds a shield to it, so buildHud must
	 * have run before any purchase.
	 */
	private org.andengine.b.a.a.a_2 hudScene;

	// Container of the targets
	org.andengine.c.a_2 childScene;

	/**
	 * Chosen by createEnemySprite when the position row has 1 in column 3; any other value picks
	 * targetTexture2.
	 */
	private org.andengine.opengl.c.c.f targetTexture1;

	private org.andengine.opengl.c.c.f targetTexture2;

	/**
	 * Built only outside challenge mode, so it stays null in challenge mode and every use checks
	 * for null.
	 */
	CountButton missileItem;

	/**
	 * Like missileItem, null in challenge mode; starts from the stored "medkit" count.
	 */
	CountButton medkitItem;

	// Level and challenge progress
	ChallengeSprite challengeSprite;

	/**
	 * Current map
	 */
	int currentMap;

	/**
	 * Current Level
	 */
	int currentLevel;

	/**
	 * Written only by setSniperScope; updateSniper moves the scope only while it is true.
	 */
	boolean sniperActive = false;

	/**
	 * Reload indicator
	 */
	org.andengine.c.e.e reloadSprite;

	/**
	 * "Level completed" graphic
	 */
	b_2 levelCompletedText;

	PauseDialog itemDialog;

	ConfirmDialog messageDialog;

	/**
	 * Show "+x" graphic
	 */
	b_2 bonusText;

	boolean specialActive = false;

	/**
	 * Points per headshot unit in getTargetScore; loadMapId sets it back to 150.
	 */
	int pointsPerUnit = 150;

	public GameLevelScene(org.andengine.d.a.b activity) {
		super(activity);
	}

	/**
	 * Dialog and ad work must run on the Android UI thread, so the task is posted there;
	 * createScene calls this first.
	 */
	final void showInterstitial() {
		gameActivity.runOnUiThread(new ShowInterstitialTask(this));
	}

	/**
	 * Picks a random row of positions as x, y, width, texture flag and two values passed on to
	 * ShotGauge. It reads ammoBar for the weapon, so buildHud must run first. With positions null
	 * the row is all zero, giving targetTexture2 at the origin with zero width.
	 */
	private ShotGauge createEnemySprite() {
		int[] config = getRandomConfig();
		org.andengine.opengl.c.c.f texture = targetTexture1;
		if (config[3] == 1)
			texture = targetTexture1;
		else
			texture = targetTexture2;

		if (enemySprite != null) {
			// Hide the previous target if it is still visible
			if (enemySprite.l())
				enemySprite.d(false);
		}
		// The new target replaces the field, so onTargetDown and setInputLocked always act on the
		// latest one; its height keeps the texture's ratio at the scaled width.
		enemySprite = new ShotGauge(scaleX(config[0]), scaleY(config[1]),
				scaleX(config[2]), scaleForRatio(texture, scaleX(config[2])),
				texture, vertexBufferManager, this, engine, resources,
				finderSprite, this, config[4], config[5]);

		if (!enemySprite.m()) {
			childScene.b(enemySprite);
		}
		// The base range grows linearly with the level and lowers the damage of each hit. The combo
		// count raises the enemy's chance to hit.
		enemySprite.setBaseRange(getLevelConfig()[4] * currentLevel);

		enemySprite.setComboCount(getLevelConfig()[5]);

		// Bind weapon
		enemySprite.setWeapon(ammoBar.getWeaponType());
		return enemySprite;
	}

	/**
	 * Maps are numbered from 1, so map 1 reads levels.get(0). If levels is missing or too short,
	 * an all-zero row comes back. Then hits lose no damage to the level, the enemy's chance to hit
	 * is not raised, and hits give no level bonus.
	 */
	final int[] getLevelConfig() {
		// With currentMap 3 and five rows, 5 > 2 holds and row 2 is returned; with only two rows,
		// 2 > 2 fails and the zero row comes back.
		if (levels != null && levels.size() > currentMap - 1) {
			return levels.get(currentMap > 0 ? currentMap - 1 : currentMap);
		} else {
			return new int[6];
		}
	}

	/**
	 * Target rows and crate rows share one positions list; getCrateConfig reads index + 4, so
	 * target picks and crate lookups draw from different rows.
	 */
	private int[] getRandomConfig() {
		int random = RandomUtil.randomInt(5);
		if (positions != null) {
			return positions.get(random);
		} else {
			return new int[6];
		}
	}

	/**
	 * Builds the HUD and hands it to the camera. It reads getLevelConfig and killScore, so the
	 * level file must already be loaded.
	 */
	private void buildHud() {
		// A fresh HUD on each build; everything below is added to it, and the sniper scope is
		// built here but kept out of it.
		hudScene = new org.andengine.b.a.a.a_2();

		// Back Button
		org.andengine.opengl.c.c.d backButtonTextureRegion = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.PAUSE_BTN.getId());
		// Back button at the top left; healthBar is placed from its right edge, so it must be
		// created first.
		BackButton back = new BackButton(this, scaleX(20), scaleY(5),
				scaleX(50), scaleForRatio(backButtonTextureRegion,
						scaleX(50)), backButtonTextureRegion,
				vertexBufferManager);
		hudScene.b(back);
		hudScene.a(back);

		// Kill Counter
		org.andengine.opengl.c.c.d killedTexture = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.BG_KILLED.getId());
		// Right-aligned: its x is cameraWidth minus scaleX(135) with width scaleX(125), leaving
		// scaleX(10) of margin.
		killCounterBar = new ScoreSprite(this, GameConfig.cameraWidth
				- scaleX(135), scaleY(10),
				scaleX(125), scaleY(32), killedTexture,
				vertexBufferManager, resources.hudFont);
		// Column 1 of the level row is both the counter's increment and the challenge sprite's
		// goal, so a zero row gives both zero.
		killCounterBar.setIncrement(getLevelConfig()[1]);
		killCounterBar.setStart(killScore);
		hudScene.b(killCounterBar);

		// Score bar
		org.andengine.opengl.c.c.d scoreTexture = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.BG_SCORE.getId());
		// Its x is derived from killCounterBar, so the kill counter must be built before the score
		// bar.
		scoreBar = new ScoreBar(killCounterBar.p() - scaleX(235)
				- scaleX(10), scaleY(10), scaleX(235), scaleY(32),
				scoreTexture, vertexBufferManager, gameActivity, resources.hudFont);
		// A missing "scoreUser" key counts as 0.
		int scoreUser = AppPreferences.getInstance(gameActivity).getInt(
				"scoreUser", 0);
		scoreBar.setUserScore(scoreUser);
		hudScene.b(scoreBar);

		// Health bar
		org.andengine.opengl.c.c.d healthTexture = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.HEATH_BAR.getId());
		healthBar = new DeathButton(this, getRightEdge(
				back) + scaleX(5), scaleY(5),
				scaleX(300), scaleForRatio(healthTexture,
						scaleX(300)), healthTexture,
				vertexBufferManager);
		// Starts from the global armor, which the ARMOR purchase later sets to 80.
		healthBar.setValue(GameData.armor);
		hudScene.b(healthBar);

		// Challenge
		org.andengine.opengl.c.c.d challengeTexture = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.CHALLENGE.getId());
		// Placed under scoreBar and spanning both bars, so both must exist; restoreLevelProgress
		// later calls setProgress with the stored level and challenge.
		challengeSprite = new ChallengeSprite(scoreBar.p(),
				scoreBar.q()
						+ scoreBar.E() + scaleY(2),
				scoreBar.i()
						+ killCounterBar.i(),
				scaleY(20), challengeTexture, vertexBufferManager, gameActivity,
				resources.hudFont, currentLevel, getLevelConfig()[1]);
		hudScene.b(challengeSprite);

		// Show a shield icon if player has armor
		if (GameData.armor > 0) {
			org.andengine.opengl.c.c.f shieldTexture = (org.andengine.opengl.c.c.f) resources.textures
					.get(SpriteType.SHIELD.getId());
			org.andengine.c.e.a_2 shield = new org.andengine.c.e.a_2(
					healthBar.p()
							+ healthBar.i() + scaleX(10),
					scaleY(18),
					scaleX(30),
					scaleForRatio(shieldTexture, scaleX(30)),
					shieldTexture, vertexBufferManager);
			shield.a(new long[] { 500, 500 }, 0, 1, true);
			hudScene.b(shield);
		}

		// Challenge mode gets no item buttons, which is why missileItem and medkitItem may be null
		// everywhere else.
		if (!GameData.challengeMode) {
			// Item: Missiles
			org.andengine.opengl.c.c.d grenadesTexture = (org.andengine.opengl.c.c.d) resources.textures
					.get(SpriteType.ITEM_GRENADES.getId());
			// Starts from the stored "missile" count, 0 when the key is missing.
			missileItem = new RpgButton(this, scaleX(15), GameConfig.cameraHeight
					- scaleY(80), scaleX(70),
					scaleForRatio(grenadesTexture, scaleX(70)),
					grenadesTexture, vertexBufferManager, resources,
					AppPreferences.getInstance(gameActivity).getInt("missile", 0),
					false);
			hudScene.b(missileItem);
			hudScene.a(missileItem);

			// Item: Medkit
			org.andengine.opengl.c.c.d medkitTexture = (org.andengine.opengl.c.c.d) resources.textures
					.get(SpriteType.ITEM_MEKIT.getId());
			// Sits scaleX(30) past the missile button's right edge, so the missile button is built
			// first.
			medkitItem = new MedkitButton(this, getRightEdge(
					missileItem)
					+ scaleX(30), GameConfig.cameraHeight - scaleY(80),
					scaleX(70), scaleForRatio(medkitTexture,
							scaleX(70)), medkitTexture,
					vertexBufferManager, resources,
					AppPreferences.getInstance(gameActivity).getInt("medkit", 0),
					true);
			hudScene.b(medkitItem);
			hudScene.a(medkitItem);
		}

		// Weapon switch button
		org.andengine.opengl.c.c.d nextWeaponTextureRegion = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.NEXT_WEAPON.getId());
		// Bottom-right square of scaleX(90); ammoBar and the scope button are placed from its
		// position.
		org.andengine.c.e.e nextSwitch = new WeaponSwitchSprite(this,
				GameConfig.cameraWidth
						- scaleX(90), GameConfig.cameraHeight
						- scaleY(90),
				scaleX(90), scaleForRatio(nextWeaponTextureRegion,
						scaleX(90)), nextWeaponTextureRegion,
				vertexBufferManager);
		hudScene.b(nextSwitch);
		hudScene.a(nextSwitch);

		// Ammunition and reload button
		org.andengine.opengl.c.c.d bulletsTexture = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.BG_BULLETS.getId());
		// Built from GameData.currentWeapon; createEnemySprite later copies its weapon type into
		// each target.
		ammoBar = new ReloadButton(this, nextSwitch.p()
				- scaleX(120), GameConfig.cameraHeight
				- scaleY(46), scaleX(150), scaleY(40),
				bulletsTexture, vertexBufferManager, resources.hudFont,
				GameData.currentWeapon, gameActivity);
		ammoBar.setWeaponType(GameData.currentWeapon);
		hudScene.b(ammoBar);

		// The scope toggle is offered only outside challenge mode, like the item buttons.
		if (!GameData.challengeMode) {
			// Scope
			org.andengine.opengl.c.c.d scopeTexture = (org.andengine.opengl.c.c.d) resources.textures
					.get(SpriteType.SCOPE.getId());
			org.andengine.c.e.e scope = new ScopeToggleButton(this, GameConfig.cameraWidth
					- scaleX(80), nextSwitch.q()
					- scaleForRatio(scopeTexture, scaleX(60))
					- scaleY(10), scaleX(60),
					scaleForRatio(scopeTexture, scaleX(60)),
					scopeTexture, vertexBufferManager);
			hudScene.b(scope);
			hudScene.a(scope);
		}

		// Sniper scope
		org.andengine.opengl.c.c.d openSniperTexture = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.OPEN_SNIPER.getId());
		// Not added to hudScene here; setSniperScope places and shows it when zoom turns on.
		sniperScope = new ScaledShape(0, 0, scaleX(400),
				scaleY(400), openSniperTexture, vertexBufferManager);

		camera.a(hudScene);
	}

	/**
	 * Both keys are per map and default to 0. A stored level of 2 gives currentLevel 3 and a base
	 * range of column 4 times 3. Only the target that already exists is updated here; later
	 * targets take currentLevel through createEnemySprite.
	 */
	private void restoreLevelProgress() {
		int level = AppPreferences.getInstance(gameActivity).getInt(
				"currentLevelInMap" + currentMap, 0);
		int challenge = AppPreferences.getInstance(gameActivity).getInt(
				"currentLevelChallenge" + currentMap, 0);
		currentLevel = level + 1;

		if (enemySprite != null) {
			enemySprite.setBaseRange(getLevelConfig()[4] * (level + 1));

			enemySprite.setComboCount(getLevelConfig()[5]);
		}

		if (challengeSprite != null)
			// Show level and challenge progress
			challengeSprite.setProgress(currentLevel, challenge);
	}

	/**
	 * Full-screen overlay made once and reused. Its modifier is four 0.25 s steps with values
	 * going 1.0, 0.75, 0.5, 0.25, 0, one second in all, matching the 1 given to the delayed
	 * action. onEnemyShot ignores the returned action.
	 */
	private org.andengine.b.b.b.b showDamageOverlay() {
		if (damageOverlay == null) {
			org.andengine.opengl.c.c.d damageTextureRegion = (org.andengine.opengl.c.c.d) resources.textures
					.get(SpriteType.BG_DAMAGED.getId());
			damageOverlay = new org.andengine.c.e.e(0, 0, GameConfig.cameraWidth, GameConfig.cameraHeight,
					damageTextureRegion, vertexBufferManager);
			b(damageOverlay);
		} else {
			damageOverlay.d(true);
		}
		org.andengine.c.a.i modifier = new org.andengine.c.a.i(
				new org.andengine.c.a.a_2(0.25f, 1.0f, 0.75f),
				new org.andengine.c.a.a_2(0.25f, 0.75f, 0.5f),
				new org.andengine.c.a.a_2(0.25f, 0.5f, 0.25f),
				new org.andengine.c.a.a_2(0.25f, 0.25f, 0));
		damageOverlay.a(modifier);
		// After a while, reset visibility of damageOverlay
		org.andengine.b.b.b.b delayedAction = new org.andengine.b.b.b.b(
				1, new DismissListener(this));
		a(delayedAction);
		return delayedAction;
	}

	/**
	 * The scene release is queued before the exit task starts.
	 */
	final void exitGame() {
		queueSceneRelease();

		new ExitGameTask(this).execute();
	}

	/**
	 * False while scoreBar is null. A score of exactly 2600 against a target of 2600 counts as
	 * reached, since the test is >=.
	 */
	final boolean isScoreReached() {
		return scoreBar != null && scoreBar.getScore() >= getTargetScore();
	}

	/**
	 * With killScore 20, headshotScore 4 and the default 150 per unit, the target score is 20*100 +
	 * 4*150 = 2600.
	 */
	private int getTargetScore() {
		return killScore * 100
				+ headshotScore
				* pointsPerUnit;
	}

	/**
	 * With currentMap 2, NEXT becomes 3 and PREVIOUS 2, and SCORE takes the value of
	 * getTargetScore.
	 */
	final String getGuideText() {
		return getString(R.string.guide_next_map_google)
				.replace("NEXT", "" + (currentMap + 1))
				.replace("SCORE", "" + getTargetScore())
				.replace("PREVIOUS", "" + currentMap);
	}

	/**
	 * Queues ResetAllTask on the engine instead of running it inside this call.
	 */
	private void queueSceneRelease() {
		engine.a(new ResetAllTask(this));
	}

	/**
	 * Posts ShowItemDialogTask to the UI thread, where Android dialogs must be shown.
	 */
	final void showPauseDialog() {
		gameActivity.runOnUiThread(new ShowItemDialogTask(this));
	}

	/**
	 * Falls back to pistols after a cancelled bullet purchase. It unlocks the weapon, selects and
	 * loads pistols, and only when both the HUD and a target exist rebinds them and reloads the
	 * ammo bar. The target then stays locked only if the reloaded bar is still empty.
	 */
	private void resetWeapon() {
		setWeaponLocked(false);

		WeaponType newWeapon = resources.selectWeapon(WeaponType.PISTOLS, true);
		resources.getWeaponSound(newWeapon);
		resources.setWeaponLoaded(WeaponType.PISTOLS, true);

		if (ammoBar != null && enemySprite != null) {
			enemySprite.setWeapon(newWeapon);
			ammoBar.setWeaponType(newWeapon);
			ammoBar.loadAmmo();
			enemySprite.setLocked(ammoBar.isOutOfAmmo());
		}
	}

	/**
	 * Used for a LIFE purchase: it reopens input, closes a showing result dialog and resets the
	 * health bar and the medkit button.
	 */
	private void restoreLife() {
		setInputLocked(false);
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();

		if (healthBar != null)
			healthBar.drain();

		if (medkitItem != null) {
			medkitItem.setPressed(false);
		}
	}

	/**
	 * Credits a magazine of bullets, tripled when triple is set, to both the ammo bar and the stored
	 * count under pref. An M8 purchase with a 30-round magazine adds 90. With setCount the ammo
	 * bar changes only while the RPG is held, but the stored count always grows.
	 */
	private void addBullets(WeaponType newWeapon, String pref, boolean triple,
			boolean setCount) {
		int bullets = newWeapon.getMagazineSize();
		if (triple)
			bullets = bullets * 3;
		if (ammoBar != null) {
			if (!setCount) {
				ammoBar.refill(bullets, false);
			} else {
				if (ammoBar.getWeaponType() == WeaponType.RPG)
					ammoBar.refill(bullets, true);
			}
		}

		// The unlock happens after the refill, so the ammo bar and target are released even when
		// the RPG branch changed nothing on the bar.
		setWeaponLocked(false);

		// Save bullets
		int storedBullets = AppPreferences.getInstance(gameActivity).getInt(pref, 0);
		storedBullets += bullets;
		AppPreferences.getInstance(gameActivity).saveInt(pref, storedBullets);
	}

	/**
	 * Shows "+points" at the hit sprite, then moves it to the score bar while it fades over 0.8 s.
	 * The text object is made once and reused for every hit.
	 */
	private void showBonusText(final ShotGauge sprite, boolean show,
			int points) {
		// Add a "+100" graphic
		String msg = "+" + points;
		if (bonusText == null) {
			bonusText = new b_2(GameConfig.cameraWidth / 2,
					GameConfig.cameraHeight / 2, resources.font, msg,
					1000, vertexBufferManager);
			bonusText.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			bonusText.a(msg);
		}

		bonusText.a(getRightEdge(sprite) - bonusText.i()
				/ 2, sprite.q() - bonusText.E()
				/ 2);
		bonusText.h(0.8f);

		if (show) {
			// Attach on first use, otherwise just show it
			if (!bonusText.m()) {
				// Show "+100"
				if (!bonusText.l()) {
					bonusText.d(true);
				}
				b(bonusText);
			} else {
				bonusText.d(true);
			}
		} else {
			bonusText.d(false);
		}

		// Fade out
		final org.andengine.c.a.a_2 modifier = new org.andengine.c.a.a_2(0.8f, 1, 0);
		// Move toward the score bar
		final org.andengine.c.a.f followModifier = new org.andengine.c.a.f(
				0.8f, bonusText.p(), scoreBar.p(),
				bonusText.q(), scoreBar.q());
		// Run both at once
		final org.andengine.c.a.g combinedModifier = new org.andengine.c.a.g(
				followModifier, modifier);
		bonusText.a(combinedModifier);
	}

	/**
	 * Read, add, write; a missing key counts as 0, so the first call stores plus itself.
	 */
	private void addPrefInt(String key, int plus) {
		int current = AppPreferences.getInstance(gameActivity).getInt(key, 0);
		current += plus;
		AppPreferences.getInstance(gameActivity).saveInt(key, current);
	}

	/**
	 * Crate 3 reads crate row 4, which is positions row 8, and appears on maps 1, 5, 6, 7 and 8.
	 * Crate 4 reads positions row 9 and appears on maps 5, 6 and 8. Other maps get neither.
	 */
	private void spawnCrates(org.andengine.c.a_2 cratesScene) {
		// Spawn extra crates on some maps
		org.andengine.opengl.c.c.d crates3 = null;
		if (currentMap == 1 || currentMap == 5 || currentMap == 6
				|| currentMap == 7 || currentMap == 8) {
			crates3 = (org.andengine.opengl.c.c.d) resources.textures
					.get(SpriteType.CRATES3.getId());
			int[] config = getCrateConfig(4);
			PadRightButton crate3 = new PadRightButton(this,
					scaleX(config[0]), scaleY(config[1]),
					scaleX(config[2]), scaleForRatio(crates3,
							scaleX(config[2])), crates3,
					vertexBufferManager);
			cratesScene.b(crate3);
			a(crate3);
		}

		org.andengine.opengl.c.c.d crates4 = null;
		if (currentMap == 8 || currentMap == 5 || currentMap == 6) {
			crates4 = (org.andengine.opengl.c.c.d) resources.textures
					.get(SpriteType.CRATES4.getId());
			int[] config = getCrateConfig(5);
			PadFireButton crate4 = new PadFireButton(this, scaleX(config[0]),
					scaleY(config[1]), scaleX(config[2]),
					scaleForRatio(crates4, scaleX(config[2])), crates4,
					vertexBufferManager);
			cratesScene.b(crate4);
			a(crate4);
		}
	}

	/**
	 * Keeps sniperActive in step with the scope graphic and the camera zoom. Touch moves only
	 * follow the scope while sniperActive is true.
	 */
	void setSniperScope(boolean zoom, float zoomX, float zoomY) {
		sniperActive = zoom;

		if (sniperScope != null) {
			// The position is set even when zoom turns off, so the next zoom starts where the
			// scope was left.
			sniperScope.a(zoomX, zoomY);
			if (zoom) {
				// Sniper zoom
				setSniperZoom(true);
				if (!sniperScope.m())
					b(sniperScope);
				else
					sniperScope.d(true);
			} else {
				setSniperZoom(false);
				if (sniperScope.m())
					sniperScope.d(false);
			}
		}
	}

	/**
	 * keepResources is a one-shot flag: when set, this destroy keeps the map and weapon assets and
	 * clears the flag, so the next destroy unloads them.
	 */
	@Override
	public void onSceneDestroy() {
		// Clean textures
		if (GameData.keepResources) {
			GameData.keepResources = false;
		} else {
			resources.unloadMap(currentMap, false, false);
			resources.unloadWeaponTextures(GameData.currentWeapon);
			resources.unloadWeaponSounds(GameData.currentWeapon);
		}
	}

	/**
	 * The message uses the level before the increment. With currentLevel 3 and bonus 500, it shows
	 * chapter 3 and bonus 500, currentLevel becomes 4 and the score grows by 500. With bonus 0 the
	 * text is the plain string followed by 3. The existing target keeps its old base range; the
	 * next createEnemySprite uses the new level.
	 */
	void showLevelCompleted(boolean show, int bonus) {
		// Build message
		String msg = "";
		if (bonus > 0) {
			msg = getString(R.string.level_completed)
					.replace("CHAPTER", "" + currentLevel)
					.replace("BONUS", "" + bonus);
		} else {
			msg = getString(R.string.level_completed) + " " + currentLevel;
		}

		currentLevel = currentLevel + 1;

		if (levelCompletedText == null) {
			levelCompletedText = new b_2(GameConfig.cameraWidth / 2,
					GameConfig.cameraHeight / 2, resources.font, msg,
					1000, vertexBufferManager);
		} else {
			levelCompletedText.a(msg);
		}

		levelCompletedText.a(GameConfig.cameraWidth / 2
				- levelCompletedText.i() / 2, GameConfig.cameraHeight / 2
				- levelCompletedText.E() / 2);

		levelCompletedText.h(0.8f);

		if (show) {
			// Attach on first use, otherwise just show it
			if (!levelCompletedText.m()) {
				// Show "Level Completed"
				if (!levelCompletedText.l()) {
					levelCompletedText.d(true);
				}
				b(levelCompletedText);
			} else {
				levelCompletedText.d(true);
			}
		} else {
			levelCompletedText.d(false);
		}

		// Setup modifier
		org.andengine.c.a.i modifier = new org.andengine.c.a.i(
				new org.andengine.c.a.h(0.5f, 0.8f, 0.7f),
				new org.andengine.c.a.h(0.5f, 0.7f, 0.8f),
				new org.andengine.c.a.h(0.5f, 0.8f, 0.7f),
				new org.andengine.c.a.h(0.5f, 0.7f, 0.8f),
				new org.andengine.c.a.h(0.5f, 0.8f, 0.7f),
				new org.andengine.c.a.h(0.5f, 0.7f, 0.8f),
				new org.andengine.c.a.h(0.5f / 2, 0.8f, 0.7f),
				new org.andengine.c.a.h(0.5f / 2, 0.7f, 0.55f),
				new org.andengine.c.a.h(0.5f / 2, 0.55f, 0.3f),
				new OverlayResetModifier(this, 0.5f / 2, 0.3f,
						0));
		levelCompletedText.a(modifier);

		// Add score
		if (scoreBar != null)
			scoreBar.addScore(bonus);
	}

	/**
	 * Dialogs must be shown from the Android UI thread; nothing is posted if the activity is null.
	 */
	private void showGameResult(boolean win, int score, int kills,
			String message) {
		if (gameActivity != null) {
			gameActivity.runOnUiThread(new ShowDialogTask(this, win, score,
					kills, message));
		}
	}

	@Override
	public void onConfirmed(Dialog dialog, ShopItemType type,
			int item, int leftGold, boolean paid, boolean closeDialog) {
		// The purchase dialog is dismissed before any item is credited, whether or not the payment
		// went through.
		dialog.dismiss();
		if (paid) {
			switch (type) {
			case M8_BULLETS:
				setInputLocked(false);
				// The three bullet purchases credit a tripled magazine to the ammo bar and to
				// their own stored key; the M8 uses "m43Bullets" as its key.
				addBullets(WeaponType.M8, "m43Bullets", true, false);
				break;
			case AK47_BULLETS:
				setInputLocked(false);
				addBullets(WeaponType.AK47, "ak47Bullets", true, false);
				break;
			case W46_BULLETS:
				setInputLocked(false);
				addBullets(WeaponType.W46, "w46Bullets", true, false);
				break;
			case MISSILE:
				// The button gains 4, while addBullets adds one RPG magazine to the "missile" key
				// and changes the ammo bar only if the RPG is held. With closeDialog set, input
				// stays locked.
				if (missileItem != null) {
					missileItem.setCount(missileItem.getCount() + 4);
				}
				if (!closeDialog) {
					setInputLocked(false);
				} else {
					specialActive = true;
				}

				addBullets(WeaponType.RPG, "missile", false, true);
				break;
			case MEDKIT:
				// The button and the stored "medkit" count both grow by 4.
				setInputLocked(false);
				if (medkitItem != null)
					medkitItem.setCount(medkitItem.getCount() + 4);
				// Save to Preference
				addPrefInt("medkit", 4);
				break;
			case LIFE:
				restoreLife();
				break;
			// Closes the result dialog and moves on to the next map, which startMap also unlocks.
			case MAP:
				setInputLocked(false);
				if (this.dialog != null)
					this.dialog.dismiss();
				dialog.dismiss();

				startMap(true);
				break;
			case ARMOR:
				// Armor is set to 80, not added to, so buying twice still gives 80; the shield
				// goes into hudScene next to the health bar.
				specialActive = true;
				// Increase armor and refresh healthbar to show armor icon
				GameData.armor = 80;
				if (healthBar != null) {
					healthBar.setValue(GameData.armor);
				}
				if (GameData.armor > 0) {
					org.andengine.opengl.c.c.f shieldTexture = (org.andengine.opengl.c.c.f) resources.textures
							.get(SpriteType.SHIELD.getId());
					org.andengine.c.e.a_2 shield = new org.andengine.c.e.a_2(
							healthBar.p()
									+ healthBar.i()
									+ scaleX(10),
							scaleY(18),
							scaleX(30),
							scaleForRatio(
									shieldTexture,
									scaleX(30)),
							shieldTexture, vertexBufferManager);
					shield.a(new long[] { 500, 500 }, 0, 1, true);
					hudScene.b(shield);
				}
				break;
			default:
				break;
			}
			// Show the gold left after the purchase
			if (scoreBar != null) {
				scoreBar.setRemainingScore(leftGold);
			}
		} else {
			// On a failed payment input reopens only when closeDialog is false, and the player
			// sees a toast.
			if (!closeDialog)
				setInputLocked(false);
			// Tell the player there is not enough money
			showToast(R.string.not_enough_money);
		}
	}

	/**
	 * Input reopens only when closeDialog is false. Cancelled M8 or AK47 bullets go back to
	 * pistols; W46 first leaves sniper zoom. A cancelled missile purchase re-enables the missile
	 * button and returns to pistols only when closeDialog is false.
	 */
	@Override
	public void onCancelled(Dialog dialog, ShopItemType type,
			boolean closeDialog) {
		if (!closeDialog)
			setInputLocked(false);
		dialog.dismiss();

		switch (type) {
		case AK47_BULLETS:
		case M8_BULLETS:
			// Bring weapon back
			resetWeapon();
			break;
		case W46_BULLETS:
			// Bring weapon back
			setSniperScope(false, 0, 0);
			resetWeapon();
			break;
		case MISSILE:
			if (missileItem != null)
				missileItem.setDisabled(false);
			if (!closeDialog)
				resetWeapon();
			break;
		default:
			break;
		}
	}

	/**
	 * Points are the hit result plus column 2 of the level row times currentLevel; 100 points with
	 * a column of 20 at level 3 give 160, both added and shown. A headshot plays its sound and the
	 * headshot icon, any other kill the achievement icon. A new target is then spawned.
	 */
	@Override
	public void onTargetDown(final ShotGauge shot, boolean headShot,
			ScoreLevel hitResult) {
		if (headShot) {
			playSoundAt(GameSound.HEADSHOT.getId(), true, false);
			headshotIcon.animateOut(true);
		} else {
			achievementIcon.fire(true);
		}

		// Score!
		scoreBar.addScore(hitResult.getPoints() + getLevelConfig()[2] * currentLevel);
		showBonusText(shot, true, hitResult.getPoints() + getLevelConfig()[2]
				* currentLevel);
		// Record
		killCounterBar.advance();
		// Respawn
		createEnemySprite();
	}

	@Override
	public void onSceneTouch(org.andengine.c.c.e scene, org.andengine.input.a.a_2 pSceneTouchEvent) {
		// Every scene touch is a shot; handleFire checks active first.
		handleFire(pSceneTouchEvent);
	}

	@Override
	public void onEnemyShot(boolean damaged) {
		// A damaging hit plays the damage sound, flashes the overlay and passes 12.5 to the health
		// bar; a miss only plays the target sound.
		if (damaged) {
			playSoundAt(GameSound.DAMAGE.getId(), true, false);
			showDamageOverlay();
			// Hurt!
			healthBar.fill(12.5f);
		} else {
			playSoundAt(GameSound.TARGET.getId(), true, false);
		}
	}

	@Override
	public void onTouchMove(org.andengine.input.a.a_2 pSceneTouchEvent) {
		// Moves only update the sniper scope, which does nothing unless sniper mode is on and
		// input is open.
		updateSniper(pSceneTouchEvent);
	}

	@Override
	public void onBackKeyPressed() {
		// showMessageDialog locks input first, so the game holds still while the exit question is
		// up.
		showMessageDialog(getString(R.string.message_exit_game));
	}

	/**
	 * Order matters: the map and level files load before buildHud reads the level row, buildHud
	 * comes before createEnemySprite, which reads ammoBar, and the crosshair is built before the
	 * first target because the target receives it.
	 */
	@Override
	public void createScene() {
		showInterstitial();
		org.andengine.c.a_2 background = new org.andengine.c.a_2();
		org.andengine.c.a_2 foreground = new org.andengine.c.a_2();
		childScene = new org.andengine.c.a_2();
		loadMap("map" + currentMap + ".lvl");
		loadLevels();
		playSoundAt(GameSound.START.getId(), true, false);
		buildHud();

		// Background
		org.andengine.opengl.c.c.d backgroundTexture = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.BG.getId());
		background.b(new org.andengine.c.e.e(0, 0, GameConfig.cameraWidth,
				GameConfig.cameraHeight, backgroundTexture, vertexBufferManager));

		// Player weapon
		org.andengine.opengl.c.c.f weaponTexture = (org.andengine.opengl.c.c.f) resources.textures
				.get(SpriteType.WEAPON.getId());
		weaponSprite = new HudBar(this, GameConfig.cameraWidth / 2
				- scaleX(210) / 2, GameConfig.cameraHeight
				- scaleForRatio(weaponTexture, scaleX(210) - scaleY(20)),
				scaleX(210), scaleForRatio(weaponTexture, scaleX(210)),
				weaponTexture, vertexBufferManager);
		weaponSprite.a(new long[] { 300, 300 }, 0, 1, true);

		// Crosshair
		org.andengine.opengl.c.c.d finderTexture = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.FINDER.getId());
		finderSprite = new ScaledShape(GameConfig.cameraWidth / 2
				- scaleX(30) / 2, GameConfig.cameraHeight / 2 - scaleY(30) / 2,
				scaleX(25), scaleY(25), finderTexture, vertexBufferManager);

		targetTexture1 = (org.andengine.opengl.c.c.f) resources.textures
				.get(SpriteType.TARGET1.getId());
		targetTexture2 = (org.andengine.opengl.c.c.f) resources.textures
				.get(SpriteType.TARGET2.getId());
		// The target is created before restoreLevelProgress, so the first target gets the health for the
		// stored level.
		createEnemySprite();
		restoreLevelProgress();

		// Crates
		org.andengine.opengl.c.c.d crates1 = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.CRATES1.getId());
		// Crate rows through getCrateConfig: crateSprite1 reads positions row 5, the second crate
		// row 7 and the decoration row 6.
		int[] config1 = getCrateConfig(1);
		crateSprite1 = new PadLeftButton(this, scaleX(config1[0]),
				scaleY(config1[1]), scaleX(config1[2]), scaleForRatio(crates1,
						scaleX(config1[2])), crates1, vertexBufferManager);
		org.andengine.opengl.c.c.d crates2 = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.CRATES2.getId());
		int[] config3 = getCrateConfig(3);
		// Built on every map but added to the foreground only on maps 1 and 3 through 8, so map 2
		// never shows it.
		FireTouchButton crate2 = new FireTouchButton(this, scaleX(config3[0]),
				scaleY(config3[1]), scaleX(config3[2]), scaleForRatio(crates2,
						scaleX(config3[2])), crates2, vertexBufferManager);
		org.andengine.opengl.c.c.d otoTexture = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.OTO.getId());
		int[] config2 = getCrateConfig(2);
		ScaledShape oto = new ScaledShape(scaleX(config2[0]),
				scaleY(config2[1]), scaleX(config2[2]), scaleForRatio(
						otoTexture, scaleX(config2[2])), otoTexture,
				vertexBufferManager);

		// Headshot and achievement icons
		org.andengine.opengl.c.c.d headshotTexture = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.ICON_HEADSHOT.getId());
		headshotIcon = new BounceCard(GameConfig.cameraWidth / 2 - scaleX(75),
				GameConfig.cameraHeight / 2
						- scaleForRatio(headshotTexture, scaleX(150)) / 2,
				scaleX(150), scaleForRatio(headshotTexture, scaleX(150)),
				headshotTexture, vertexBufferManager, this);
		org.andengine.opengl.c.c.f achievementTexture = (org.andengine.opengl.c.c.f) resources.textures
				.get(SpriteType.ACHIEVEMENT.getId());
		achievementIcon = new KillStreakSprite(this, GameConfig.cameraWidth / 2
				- scaleX(75), GameConfig.cameraHeight / 2
				- scaleForRatio(achievementTexture, scaleX(150)) / 2,
				scaleX(150), scaleForRatio(achievementTexture, scaleX(150)),
				achievementTexture, vertexBufferManager, this);
		achievementIcon.c(1);

		// Extra crates for the current map go into the foreground before the fixed crate, the
		// decoration, the weapon and the crosshair.
		spawnCrates(foreground);
		foreground.b(crateSprite1);
		if (currentMap == 1 || currentMap == 3 || currentMap == 4
				|| currentMap == 5 || currentMap == 6 || currentMap == 7
				|| currentMap == 8) {
			foreground.b(crate2);
			a(crate2);
		}
		foreground.b(oto);
		foreground.b(weaponSprite);
		foreground.b(finderSprite);
		a(crateSprite1);
		b(background);
		b(childScene);
		b(foreground);
	}

	@Override
	public void onCreateScene() {
	}

	@Override
	public void startSplashTimer() {
	}

	/**
	 * While locked the scene ignores touches and stands still, the target's timers included.
	 */
	void setInputLocked(boolean locked) {
		active = !locked;
		if (enemySprite != null && ammoBar != null) {
			// Unlocking input does not free the target while the ammo bar is empty; both
			// conditions keep it locked.
			enemySprite.setLocked(locked || ammoBar.isOutOfAmmo());
		}
	}

	@Override
	protected void c(float pSecondsElapsed) {
		// While input is locked the super call is skipped entirely.
		if (active) {
			super.c(pSecondsElapsed);
		}
	}

	@Override
	public void loadMapId() {
		// The map comes from the "map" key, 1 by default; currentLevel is reset to 1 here and
		// replaced by the stored level in restoreLevelProgress.
		currentMap = AppPreferences.getInstance(gameActivity).getInt("map", 1);
		currentLevel = 1;
		pointsPerUnit = 150;
	}

	/**
	 * next moves to the following map and unlocks it. Otherwise the same map is restarted. The map
	 * is saved before the scene is rebuilt, because loadMapId reads it back.
	 */
	final void startMap(boolean next) {
		int newIndex = currentMap;
		if (next) {
			newIndex = currentMap + 1;
			// Enable next map
			AppPreferences.getInstance(gameActivity).saveBoolean(
					"mapActive" + newIndex, true);
		}
		// Saved before showGameScene, because the new scene's loadMapId reads this key.
		AppPreferences.getInstance(gameActivity).saveInt("map", newIndex);
		// Camera zoom goes back to 1.0 before the scene is left.
		setSniperZoom(false);
		queueSceneRelease();

		System.gc();
		SceneManager.getInstance().showGameScene(gameActivity);

		// Input is reopened after the new scene has been requested.
		setInputLocked(false);
	}

	private void showMessageDialog(String msg) {
		// Input is locked before the dialog task is posted, so touches stop while the message is
		// up.
		setInputLocked(true);
		// Show message with dialog
		gameActivity.runOnUiThread(new ShowMessageTask(this, msg));
	}

	/**
	 * Returns at once when input is locked. The crosshair pulses in two 0.05 s steps, 1 to 2 and
	 * back, then moves to the touch; the sniper scope and weapon follow the same point.
	 */
	void handleTouchAim(org.andengine.input.a.a_2 pSceneTouchEvent) {
		if (!active)
			return;
		// Aim to touched location
		if (finderSprite != null) {
			// Pulse the crosshair
			finderSprite
					.a(new org.andengine.c.a.i(
							new org.andengine.c.a.h(0.05f,
									1f, 2f),
							new org.andengine.c.a.h(0.05f,
									2f, 1f)));
			finderSprite.a(pSceneTouchEvent.b()
					- finderSprite.i() / 2, pSceneTouchEvent
					.c()
					- finderSprite.E() / 2);
		}

		// If a sniper is active, setup canvas around the center of the point
		updateSniper(pSceneTouchEvent);

		// Recoil and reset animation
		if (weaponSprite != null)
			weaponSprite.aimAtX(pSceneTouchEvent.b());
	}

	// Shows the pulsing reload sign in the middle of the screen
	void showReloadIndicator(boolean show) {
		// Built once, a scaleX(150) by scaleY(150) square centred on the camera, and reused.
		if (reloadSprite == null) {
			org.andengine.opengl.c.c.d reloadTexture = (org.andengine.opengl.c.c.d) resources.textures
					.get(SpriteType.RELOAD.getId());
			reloadSprite = new org.andengine.c.e.e(GameConfig.cameraWidth / 2
					- scaleX(150) / 2, GameConfig.cameraHeight / 2
					- scaleY(150) / 2, scaleX(150), scaleY(150),
					reloadTexture, vertexBufferManager);
		}

		if (show) {
			if (!reloadSprite.m()) {
				if (!reloadSprite.l()) {
					reloadSprite.d(true);
				}
				b(reloadSprite);
			} else {
				reloadSprite.d(true);
			}
		} else {
			reloadSprite.d(false);
		}

		// Six 0.125 s steps and four 0.0625 s steps, one second in all; the modifier is added even
		// when show is false.
		org.andengine.c.a.i modifier = new org.andengine.c.a.i(
				new org.andengine.c.a.h(0.125f, 1.0f, 0.8f),
				new org.andengine.c.a.h(0.125f, 0.8f, 1.0f),
				new org.andengine.c.a.h(0.125f, 1.0f, 0.8f),
				new org.andengine.c.a.h(0.125f, 0.8f, 1.0f),
				new org.andengine.c.a.h(0.125f, 1.0f, 0.8f),
				new org.andengine.c.a.h(0.125f, 0.8f, 1.0f),
				new org.andengine.c.a.h(0.125f / 2, 1.0f, 0.75f),
				new org.andengine.c.a.h(0.125f / 2, 0.75f, 0.5f),
				new org.andengine.c.a.h(0.125f / 2, 0.5f, 0.25f),
				new org.andengine.c.a.h(0.125f / 2, 0.25f, 0.0f));
		reloadSprite.a(modifier);
	}

	/**
	 * Deal with ammunition and fire bullets or rockets
	 * 
	 * @param pSceneTouchEvent
	 */
	void handleFire(org.andengine.input.a.a_2 pSceneTouchEvent) {
		if (!active)
			return;
		if (ammoBar != null)
			ammoBar.shoot();
		handleTouchAim(pSceneTouchEvent);
		if (!ammoBar.isOutOfAmmo()) {
			// Update recoil
			weaponSprite.recoil();
			resources.onWeaponFired();

			playSound(resources.getWeaponSound(ammoBar.getWeaponType()),
					true, false);

			// With the RPG each shot takes one missile from the button and saves the count under
			// "missile" before the rocket is launched.
			if (ammoBar.getWeaponType() == WeaponType.RPG) {
				// Save the remaining missiles
				if (missileItem != null) {
					int count = missileItem.takeOne();
					AppPreferences.getInstance(gameActivity).saveInt("missile",
							count > 0 ? count - 1 : 0);
				}

				// Show a missile running to target
				fireRocket(pSceneTouchEvent);
			}
		}
	}

	private void updateSniper(org.andengine.input.a.a_2 pSceneTouchEvent) {
		// Each call passes true to setSniperScope, which keeps the zoom at 1.2 and shows the scope
		// at the new point.
		if (sniperActive && active) {
			setSniperScope(true, pSceneTouchEvent.b()
					- sniperScope.i() / 2, pSceneTouchEvent.c()
					- sniperScope.E() / 2);

			if (finderSprite != null) {
				finderSprite.a(pSceneTouchEvent.b()
						- finderSprite.i() / 2, pSceneTouchEvent.c()
						- finderSprite.E() / 2);
			}
		}
	}

	/**
	 * A new rocket sprite is made for every RPG shot, starting from the weapon's position and
	 * flying toward the touch.
	 */
	private void fireRocket(org.andengine.input.a.a_2 pSceneTouchEvent) {
		org.andengine.opengl.c.c.f rpgTextureRegion = (org.andengine.opengl.c.c.f) resources.textures
				.get(SpriteType.BULLET_RPG.getId());
		TapResponder rpg = new ReloadTouchButton(this, weaponSprite.p(),
				GameConfig.cameraHeight - weaponSprite.E(), scaleX(200),
				scaleForRatio(rpgTextureRegion, scaleX(200)),
				rpgTextureRegion, vertexBufferManager, pSceneTouchEvent);
		rpg.a(new long[] { 10, 10 }, 0, 1, true);
		if (!rpg.m()) {
			if (!rpg.l())
				rpg.d(true);
			b(rpg);
		} else
			rpg.d(true);

		rpg.shootAt(weaponSprite, pSceneTouchEvent);
	}

	/**
	 * Made at the touch point, then re-placed so its centre sits on the touch point.
	 */
	org.andengine.c.e.e spawnExplosion(org.andengine.input.a.a_2 pSceneTouchEvent) {
		org.andengine.opengl.c.c.d explosionTextureRegion = (org.andengine.opengl.c.c.d) resources.textures
				.get(SpriteType.EXPLOSION.getId());
		org.andengine.c.e.e explosion = new org.andengine.c.e.e(pSceneTouchEvent
				.b(), pSceneTouchEvent.c(), scaleX(300),
				scaleForRatio(explosionTextureRegion, scaleX(300)),
				explosionTextureRegion, vertexBufferManager);
		explosion.a(pSceneTouchEvent.b() - explosion.i()
				/ 2, pSceneTouchEvent.c() - explosion.E()
				/ 2);

		explosion.a(new DelayedAction(this, 0.5f, 1f, 0, explosion));

		if (!explosion.m()) {
			b(explosion);
		} else {
			explosion.d(true);
		}
		return explosion;
	}

	/**
	 * Does nothing until both the ammo bar and a target exist; otherwise it sets both flags to the
	 * same value.
	 */
	void setWeaponLocked(boolean locked) {
		if (ammoBar != null && enemySprite != null) {
			ammoBar.setOutOfAmmo(locked);
			enemySprite.setLocked(locked);
		}
	}

	/**
	 * Input is locked first so nothing moves behind the result dialog. In challenge mode a win
	 * unlocks the next map only if the target score was reached; a loss shows the result with no
	 * unlock.
	 */
	void onGameEnd(final boolean win) {
		setInputLocked(true);
		if (win) {
			playSoundAt(GameSound.WIN.getId(), true, false);
			showGameResult(true, scoreBar.getScore(), killCounterBar.getValue(), null);
			if (GameData.challengeMode) {
				// Check challenge score
				if (isScoreReached()) {
					// Unlock the next map
					AppPreferences.getInstance(gameActivity).saveBoolean(
							"mapActive" + (currentMap + 1), true);
				}
			}
		} else {
			playSoundAt(GameSound.LOSE.getId(), true, false);
			showGameResult(false, scoreBar.getScore(), killCounterBar.getValue(), null);
		}
	}

	private void setSniperZoom(boolean zoom) {
		// 1.2 while the sniper scope is on, 1.0 otherwise.
		if (zoom) {
			camera.e(1.2f);
		} else {
			camera.e(1.0f);
		}
	}

	/**
	 * Crate index 1 reads positions row 5; with positions null an all-zero row comes back.
	 */
	private int[] getCrateConfig(int index) {
		return positions == null ? new int[6] : positions.get(index + 4);
	}
}
