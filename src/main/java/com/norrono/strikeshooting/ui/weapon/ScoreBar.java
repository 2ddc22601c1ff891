/*
 * Keeps two counters: coins, the total on screen, and score, the points of this game only.
 * addScore raises both and saves coins at once; setUserScore and setRemainingScore change only the
 * coins on screen.
 */
package com.norrono.strikeshooting.ui.weapon;

import android.content.Context;

import com.norrono.prefs.AppPreferences;

import org.andengine.c.f.b_2;

/**
 * Shows the player's coins. Points scored in this game are added to the coins and saved under
 * "scoreUser".
 */
public class ScoreBar
extends com.norrono.strikeshooting.ui.hud.button.ScaledShape {
	private final Context context;
	private final b_2 label;
	/**
	 * Starts at 0 until setUserScore supplies the stored coins, so an addScore before that saves
	 * points counted from 0.
	 */
	private int coins;
	private int score;

	public ScoreBar(float x, float y, float width, float height, org.andengine.opengl.c.c.b texture, org.andengine.opengl.d.e vertexBufferObjectManager, Context context, org.andengine.opengl.a.a_2 font) {
		super(x, y, width, height, texture, vertexBufferObjectManager);
		this.context = context;
		label = new b_2(0F, 0F, font, "0", 12, vertexBufferObjectManager);
		b(label);
		showCoins();
	}

	private void showCoins() {
		label.a("" + coins);
		label.a(scaleX(50F), E() / 2F - label.E() / 2F);
	}

	public void setUserScore(int coins) {
		this.coins = coins;
		showCoins();
	}

	public int getScore() {
		return score;
	}

	public void addScore(int points) {
		score += points;
		coins += points;
		// Saved on every gain, so the stored coins are up to date after each addScore.
		AppPreferences.getInstance(context).saveInt("scoreUser", coins);
		showCoins();
	}

	/**
	 * The price was already taken from the stored coins; only the shown total follows.
	 */
	public void setRemainingScore(int price) {
		// Never goes below 0: with 300 coins, a price of 500 gives 0, and a price of 300 also
		// gives 0. Nothing is saved here.
		coins = coins > price ? coins - price : 0;
		showCoins();
	}
}
