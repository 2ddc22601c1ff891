/*
 * Offers three choices (cancel, buy coins or free coins), each reported to a GetCoinsListener.
 * Title and message are stored by the constructor or setup and written to the views once, in
 * bindViews during onCreate, so later changes show only in a dialog not yet shown. Cancel also
 * dismisses the dialog, Buy also opens the buy-coins dialog through DialogManager, and Free only
 * notifies the listener.
 */
package com.norrono.strikeshooting.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.ui.managers.DialogManager;

public class GetCoinsDialog extends BaseDialog
        implements View.OnClickListener {
    private String title;
    private String message;
    private GetCoinsListener listener;
    /**
     * Used to open the buy-coins dialog; setup replaces it.
     */
    Context context;

    public GetCoinsDialog(Context context, String title, String message) {
        super(context, R.style.FullHeightDialog);
        this.context = context;
        this.title = title;
        this.message = message;
    }

    private void bindViews() {
        ImageButton cancelButton = (ImageButton) findViewById(R.id.btnCancelGetCoins);
        cancelButton.setOnClickListener(this);
        ImageButton acceptButton = (ImageButton) findViewById(R.id.btnBuyCoins);
        acceptButton.setOnClickListener(this);
        ImageButton btnFree = (ImageButton) findViewById(R.id.btnFreeCoins);
        btnFree.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitleGetCoins);
        tvTitle.setText(title);
        TextView tvMessage = (TextView) findViewById(R.id.tvMessCoins);
        tvMessage.setText(message);
    }

    public void setup(Context context, String title, String message) {
        this.context = context;
        setMessage(message);
        setTitle(title);
    }

    public void setListener(GetCoinsListener listener) {
        this.listener = listener;
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it, so a String argument
     * only stores text for bindViews and leaves the window title alone.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancelGetCoins:
                if (this.listener != null)
                    this.listener.onCancelCoins();
                // The listener runs first, while the dialog is still showing.
                dismiss();
                break;
            case R.id.btnBuyCoins:
                if (this.listener != null)
                    this.listener.onBuyCoins();
                // This dialog stays open underneath, and the second argument is passed as null.
                DialogManager.getInstance().showBuyCoinsDialog(context, null);
                break;
            case R.id.btnFreeCoins:
                if (this.listener != null)
                    this.listener.onFreeCoins();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;
        setContentView(R.layout.get_coins_layout);
        setCancelable(false);
        bindViews();
    }

}
