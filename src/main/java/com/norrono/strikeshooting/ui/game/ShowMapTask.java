/*
 * Runnable that opens the map shop offer for the map after currentMap, e.g. map 4 while on map 3,
 * with the price label "0"; PurchaseDialog.onNext posts it on the UI thread.
 */
package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.common.util.ItemCatalog;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;
import com.norrono.strikeshooting.ui.managers.DialogManager;

class ShowMapTask implements Runnable {
    final PurchaseDialog parent;

    ShowMapTask( final PurchaseDialog parent){
        this.parent = parent;
    }
    @Override
    public void run() {
        DialogManager.getInstance().showBuyItemDialog(parent.outer.scene.gameActivity,
                parent.outer.scene, ItemCatalog.getMapInfo(parent.outer.scene.gameActivity,
                        parent.outer.scene.currentMap + 1), 0+"", true, ShopItemType.MAP);
    }
}
