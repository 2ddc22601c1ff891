/*
 * Common base for the game's full-height dialogs: it keeps a context for resource lookups, sets
 * CustomTextView's default font from R.string.appFont as each dialog is built, and carries a
 * ShopItemType, starting as DEFAULT, that purchase dialogs report back to their listeners.
 */
package com.norrono.strikeshooting.ui.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.norrono.libs.views.CustomTextView;
import com.norrono.strikeshooting.R;

public abstract class BaseDialog extends Dialog {
    private ShopItemType type = ShopItemType.DEFAULT;
    private int value;
    private Context context;
    public static String emptyText = "";

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Assigned before getString is called below, otherwise getString would skip the resource
        // lookup.
        this.context = context;
        CustomTextView.setDefaultFontPath(getString(R.string.appFont));
    }

    public ShopItemType getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public String getString(final int resId) {
        String ret = "";
        // Without a context the lookup is skipped and an empty string comes back instead of an
        // exception.
        if (context != null) {
            ret = context.getResources().getString(resId);
        }

        return ret;
    }

    public void setType(ShopItemType type) {
        this.type = type;
    }
}
