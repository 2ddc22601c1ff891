/*
 * Plays the selection sound, then shows the play-guide dialog. The dialog is built on the first
 * click only and stored in ShopActivity.playGuideDialog, so later clicks reuse the same dialog.
 */
package com.norrono.strikeshooting.ui.activities;

import android.view.View;

import com.norrono.libs.dialog.TermsDialog;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.ui.managers.SoundManager;

class PlayGuideClickListener implements android.view.View.OnClickListener {
    final ShopActivity activity;

    PlayGuideClickListener(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public void onClick(View view) {
        SoundManager.getSfxInstance().setSfxPlaying(activity, "audio/select_item.mp3", true);
        if (activity.playGuideDialog == null) {
            activity.playGuideDialog = new TermsDialog(activity, activity.getResources().getString(R.string.play_guide_title), activity.getResources().getString(R.string.play_guide_content));
            // The window animation is set only when the dialog is built, because the cached dialog
            // is shown again as it is.
            activity.playGuideDialog.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;
        }
        activity.playGuideDialog.show();
    }
}
