/*
 * Confirmation dialog for spending the player's stored score on a shop item. The price string is
 * parsed into a whole number when the dialog is built or set up again through setup. On Accept
 * that number is checked against scoreUser in preferences and, if covered, deducted there before
 * the ItemDialogListener hears the result. Cancel reports the item type back, and every dismissal
 * runs the subclass's onFinished. Views exist only after onCreate, so setMessage has effect only
 * once the dialog has been shown.
 */
package com.norrono.strikeshooting.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.ui.managers.SoundManager;

public abstract class BuyItemDialog extends BaseDialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private String message;
    private String title;
    private String price;
    private boolean priceVisible;
    private int priceValue;
    private TextView messageView;
    private Context context;
    private ItemDialogListener listener;

    public BuyItemDialog(Context context, String title, String price, boolean priceVisible, ShopItemType type) {
        super(context, R.style.FullHeightDialog);
        /* init dialog */
        init(context, title, price, priceVisible);

        /* set item type */
        setType(type);
    }

    /**
     * The price text is read as a whole number with its dots removed.
     */
    private void init(Context context, String title, String price, boolean priceVisible) {
        this.title = title;
        this.price = price;
        this.priceVisible = priceVisible;
        this.context = context;
        // Example: "1.000" becomes 1000; a null price throws NullPointerException here, and text
        // that is not digits once dots are removed throws NumberFormatException, both out of the
        // constructor.
        this.priceValue = Integer.valueOf(price.replace(".", ""));
    }

    private void bindViews() {
        ImageButton cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        ImageButton acceptButton = (ImageButton) findViewById(R.id.btnAccept);
        acceptButton.setOnClickListener(this);

        TextView tvItemCost = (TextView) findViewById(R.id.tvItemPrice);
        if (price != null)
            tvItemCost.setText(price);

        messageView = (TextView) findViewById(R.id.tvMessage);
        // A null or blank title leaves the layout's own message text.
        if (this.title != null && this.title.trim().length() > 0)
            messageView.setText(title);

        TextView termOfSale = (TextView) findViewById(R.id.tvTermOfUse);
        termOfSale.setOnClickListener(this);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setup(Context context, String title, String price, boolean priceVisible, ShopItemType type) {
        setContext(context);
        setMessage(title);
        setPrice(price);
        // Same parse as init, except that a null price becomes 0, so the item then costs nothing
        // on Accept.
        this.priceValue = Integer.valueOf(price != null ? price.replace(".", "") : "0");
        setPriceVisible(priceVisible);
        setType(type);
    }

    public void setListener(ItemDialogListener listener) {
        this.listener = listener;
    }

    public void setMessage(String title) {
        // Before bindViews has run, messageView is null and the call is ignored, the message field
        // included.
        if (messageView != null) {
            messageView.setText(title);
            this.message = title;
        }
    }

    public void setPriceVisible(boolean priceVisible) {
        this.priceVisible = priceVisible;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Called from onDismiss, so it runs however the dialog is closed, including dismiss() from a
     * listener.
     */
    public abstract void onFinished();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                SoundManager.getSfxInstance().setSfxPlaying(this.context, "audio/select_item.mp3", true);
                if (this.listener != null)
                    this.listener.onCancelled(this, getType(), priceVisible);
                break;
            case R.id.btnAccept:
                SoundManager.getSfxInstance().setSfxPlaying(this.context, "audio/accept_buy.mp3", true);
                boolean status = false;
                int score = AppPreferences.getInstance(this.context).getInt("scoreUser", 0);
                // Example: with 1500 stored and a price of 1000 the stored value becomes 500 and
                // status is true; with 900 nothing changes and status is false. An exact match
                // stores 0.
                if (score >= this.priceValue) {
                    status = true;
                    AppPreferences.getInstance(this.context).saveInt("scoreUser", score > priceValue ? score - priceValue : 0);
                }

                if (this.listener != null)
                    this.listener.onConfirmed(this, getType(), getValue(), priceValue, status, priceVisible);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;
        setContentView(R.layout.buy_game_item_dialog);
        setOnDismissListener(this);
        // Back cannot close it, so the user must pick Accept or Cancel.
        setCancelable(false);
        bindViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        onFinished();
    }
}
