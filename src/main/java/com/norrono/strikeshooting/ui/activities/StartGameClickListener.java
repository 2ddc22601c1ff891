/*
 * Plays the selection sound, opens GamePlayActivity and finishes the shop, then pauses and
 * releases the background music.
 */
package com.norrono.strikeshooting.ui.activities;

import android.content.Intent;
import android.view.View;

import com.norrono.strikeshooting.ui.managers.SoundManager;

class StartGameClickListener implements android.view.View.OnClickListener {
    final ShopActivity activity;

    StartGameClickListener(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public void onClick(View view) {
        SoundManager.getSfxInstance().setSfxPlaying(activity, "audio/select_item.mp3", true);
        activity.startActivity(new Intent(activity, GamePlayActivity.class));
        // Finishing right after starting the game removes the shop from the back stack, so Back
        // does not return to it.
        activity.finish();
        SoundManager.getMusicInstance().pauseMusic(activity, "audio/bg_audio.mp3");
        SoundManager.getMusicInstance().releaseMusic();
    }
}
