/*
 * Runnable that opens DialogManager's buy dialog for a life, using the buy_life string and
 * CoinType.LIFE's label; PurchaseDialog.onNext posts it to the UI thread after a loss outside test
 * mode.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.model.CoinType;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;
import com.norrono.strikeshooting.ui.managers.DialogManager;

class BuyLifeTask implements Runnable {
    final PurchaseDialog parent;

    BuyLifeTask( final PurchaseDialog parent){
        this.parent = parent;
    }
    @Override
    public void run() {
        DialogManager.getInstance().showBuyItemDialog(parent.outer.scene.gameActivity, parent.outer.scene,
                parent.getString(R.string.buy_life), CoinType.LIFE.getLabel(), true, ShopItemType.LIFE);

    }
}
