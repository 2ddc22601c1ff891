/*
 * Shows the end-of-game result and leaves all four button actions to subclasses. The constructor
 * supplies the score, kill count and win flag. onCreate inflates done_game_layout, and bindViews
 * then picks the background, the message and the Next-button image from the win flag and
 * GameData.IS_TUTORIAL. After that, setScore, setKilled and setBonus only change the shown text.
 * Each button plays the same click sound before calling its handler.
 */
package com.norrono.strikeshooting.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.ui.managers.SoundManager;

/**
 * End-of-game result dialog; the constructor's victory flag picks the result shown, and subclasses
 * handle the four buttons.
 */
public abstract class DoneGameDialog extends BaseDialog
        implements View.OnClickListener {
    private boolean victory;
    /**
     * Copied to the views once in bindViews; setScore and setKilled update the views but not these
     * fields.
     */
    int score;
    int killed;
    String bonus;

    TextView scoreView;
    TextView killedView;
    TextView bonusView;
    private Context context;

    public DoneGameDialog(Context context, boolean victory, int score, int killed, String bonus) {
        super(context, R.style.FullHeightDialog);
        this.context = context;
        this.score = score;
        this.killed = killed;
        this.bonus = bonus;
        this.victory = victory;
    }

    private void bindViews() {
        LinearLayout parent = (LinearLayout) findViewById(R.id.parentView);
        if (victory) {
            parent.setBackgroundResource(R.drawable.bg_victory);
        } else {
            parent.setBackgroundResource(R.drawable.bg_lose);
        }

        ImageButton homeButton = (ImageButton) findViewById(R.id.btnHome);
        homeButton.setOnClickListener(this);
        ImageButton buyArmor = (ImageButton) findViewById(R.id.btnBuyArmor);
        buyArmor.setOnClickListener(this);
        ImageButton buyMissile = (ImageButton) findViewById(R.id.btnBuyMissile);
        buyMissile.setOnClickListener(this);
        ImageButton nextButton = (ImageButton) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);

        // INVISIBLE keeps the hidden buttons' space, so Home and Next stay where the layout puts
        // them.
        if (GameData.IS_TUTORIAL) {
            buyArmor.setVisibility(View.INVISIBLE);
            buyMissile.setVisibility(View.INVISIBLE);
        }

        // Only a lost tutorial shows the replay image; the click still goes to onNext either way.
        if (GameData.IS_TUTORIAL && !victory) {
            nextButton.setImageResource(R.drawable.selector_btn_replay);
        } else {
            nextButton.setImageResource(R.drawable.selector_btn_next);
        }

        TextView textView = (TextView) findViewById(R.id.tvMessage);
        if (victory) {
            textView.setText(getString(R.string.victory));
        } else {
            textView.setText(getString(R.string.failure));
        }

        scoreView = (TextView) findViewById(R.id.tvScore);
        scoreView.setText("" + score);
        killedView = (TextView) findViewById(R.id.tvKilled);
        killedView.setText("" + killed);
        bonusView = (TextView) findViewById(R.id.tvBonus);
        // On a loss the bonus text becomes R.string.sad; on a win the layout's own text stays
        // until setBonus is called.
        if (!victory) bonusView.setText(getString(R.string.sad));
    }

    public abstract void onHome(Dialog dialog);

    public void setBonus(String bonus) {
        // Ignored for null or empty text and before bindViews has created the view.
        if (bonus != null && bonus.length() > 0 && bonusView != null)
            bonusView.setText(bonus);
    }

    /**
     * bindViews reads the flag once, in onCreate, so setting it later changes isVictory but not
     * the screen.
     */
    public void setVictory(boolean victory) {
        this.victory = victory;
    }

    public void setKilled(int killed) {
        if (killedView != null)
            killedView.setText(String.valueOf(killed));
    }

    public abstract void onBuyArmor(Dialog dialog);

    public void setScore(int score) {
        if (scoreView != null)
            scoreView.setText(String.valueOf(score));
    }

    public abstract void onBuyMissile(Dialog dialog);

    public boolean isVictory() {
        return victory;
    }

    public abstract void onNext(Dialog dialog);

    @Override
    public void onClick(View view) {
        // Each handler receives this dialog, and closing it is left to the handler.
        switch (view.getId()) {
            case R.id.btnHome:
                SoundManager.getSfxInstance().setSfxPlaying(context, "audio/select_item.mp3", true);
                onHome(this);
                break;
            case R.id.btnBuyArmor:
                SoundManager.getSfxInstance().setSfxPlaying(context, "audio/select_item.mp3", true);
                onBuyArmor(this);
                break;
            case R.id.btnBuyMissile:
                SoundManager.getSfxInstance().setSfxPlaying(context, "audio/select_item.mp3", true);
                onBuyMissile(this);
                break;
            case R.id.btnNext:
                SoundManager.getSfxInstance().setSfxPlaying(context, "audio/select_item.mp3", true);
                onNext(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;
        // Back cannot close it, so leaving takes one of the four buttons.
        setCancelable(false);
        setContentView(R.layout.done_game_layout);
        bindViews();
    }

}
