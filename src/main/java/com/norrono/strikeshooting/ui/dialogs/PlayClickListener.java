/*
 * Click listener that hands the owning PauseDialog to its own onPlay, so the handler gets the
 * dialog to act on.
 */
package com.norrono.strikeshooting.ui.dialogs;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final PauseDialog dialog;

    PlayClickListener(PauseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onPlay(this.dialog);
    }
}
