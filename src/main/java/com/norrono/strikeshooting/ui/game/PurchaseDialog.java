/*
 * End-of-level dialog created by ShowDialogTask; each button callback either dismisses it and
 * navigates the scene or opens a DialogManager shop offer. ShowMapTask and BuyLifeTask read the
 * scene back through outer, so that field must be set before they run.
 */
package com.norrono.strikeshooting.ui.game;

import android.app.Dialog;
import android.content.Context;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.GameData;
import com.norrono.strikeshooting.common.model.CoinType;
import com.norrono.strikeshooting.common.util.ItemCatalog;
import com.norrono.strikeshooting.common.util.ToastManager;
import com.norrono.strikeshooting.ui.dialogs.DoneGameDialog;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;
import com.norrono.strikeshooting.ui.managers.DialogManager;

class PurchaseDialog extends DoneGameDialog {
    /**
     * Victory state taken from the constructor's victory argument; the flag argument goes only to
     * the superclass.
     */
    private final boolean flag;
    final ShowDialogTask outer;

    PurchaseDialog( final ShowDialogTask outer, final Context context, boolean flag, int amount, int count, String msg, boolean victory){
        super(context, flag, amount, count, msg);
        this.outer = outer; this.flag = victory;
    }
    @Override
    public void onHome( final Dialog dialog) {
        dialog.dismiss();
        outer.scene.exitGame();
    }

    @Override
    public void onBuyMissile( final Dialog dialog) {
        // Opens a four-missile offer priced by CoinType.MISSILEx4 without dismissing this dialog;
        // onBuyArmor does the same for 80 armor.
        DialogManager.getInstance().showBuyItemDialog(
                outer.scene.gameActivity, outer.scene,
                ItemCatalog.getAmmoSubject(outer.scene.gameActivity,
                        4), CoinType.MISSILEx4.getLabel(),
                true, ShopItemType.MISSILE);
    }

    @Override
    public void onBuyArmor( final Dialog dialog) {
        DialogManager.getInstance().showBuyItemDialog(
                outer.scene.gameActivity, outer.scene,
                ItemCatalog.getArmorSubject(outer.scene.gameActivity, 80),
                CoinType.ARMOR80.getLabel(), true, ShopItemType.ARMOR);
    }

    @Override
    public void onNext( final Dialog dialog) {
        if (flag == true) {
            // On map 8 only the victory toast appears; the dialog stays open and no map starts.
            if (outer.scene.currentMap == 8) {
                outer.scene
                        .showToast(outer.scene.getString(R.string.game_victory));
            } else {
                // The next map opens if its key is set, e.g. mapActive4 while on map 3, or if the
                // scene reports its score reached; otherwise a map shop offer is shown.
                if (AppPreferences.getInstance(outer.scene.gameActivity)
                        .getBoolean(
                                "mapActive"
                                        + (outer.scene.currentMap + 1),
                                false)
                        || outer.scene.isScoreReached()) {
                    dialog.dismiss();
                    outer.scene.startMap(true);
                } else {

                    if (GameData.testMode) {
                        ToastManager.getInstance(outer.scene.gameActivity)
                                .show(outer.scene
                                        .getGuideText());
                    } else {
                        outer.scene.gameActivity
                                .runOnUiThread(new ShowMapTask(this));
                    }

                }
            }
            return;
        }

        // After a loss, test mode dismisses and calls startMap(false) at once; otherwise the
        // dialog stays open while the buy-life offer is posted to the UI thread.
        if (GameData.testMode) {
            dialog.dismiss();
            outer.scene.startMap(false);
        } else {
            outer.scene.gameActivity.runOnUiThread(new BuyLifeTask(this));
        }
    }
}
