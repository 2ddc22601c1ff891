/*
 * Non-cancelable pause dialog whose single Play button calls the subclass's onPlay through a
 * PlayClickListener. bindViews runs only after setContentView in onCreate, and a subclass
 * overriding it must call super so that Play keeps its listener.
 */
package com.norrono.strikeshooting.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;

import com.norrono.strikeshooting.R;

public abstract class PauseDialog extends BaseDialog{

    Context context;

    public PauseDialog(Context context) {
        super(context, R.style.FullHeightDialog);
        this.context = context;
    }

    protected void bindViews() {
        ImageButton playButton = (ImageButton) findViewById(R.id.btnPlayGame);
        playButton.setOnClickListener(new PlayClickListener(this));
    }

    public abstract void onPlay(Dialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;
        setContentView(R.layout.pause_game_dialog);
        setCancelable(false);
        bindViews();
    }

}
