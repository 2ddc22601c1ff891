package com.norrono.strikeshooting.ui.game;

import com.norrono.strikeshooting.common.util.ItemCatalog;
import com.norrono.strikeshooting.common.model.CoinType;
import com.norrono.strikeshooting.ui.dialogs.ShopItemType;
import com.norrono.strikeshooting.ui.managers.DialogManager;

/**
 * Runnable posted to the UI thread from MedkitButton.onEmpty. It locks the scene's input first,
 * then opens the buy-item dialog offering a four-medkit subject, passing the scene and the
 * ShopItemType.MEDKIT kind.
 */
class MedkitAdTask implements Runnable {
	final MedkitButton owner;

	MedkitAdTask(MedkitButton owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.screen.setInputLocked(true);
		// Opens the weapon dialog for 4 medkits with CoinType.AIDx4's value as a MEDKIT
		// offer.
		DialogManager.getInstance().showBuyItemDialog(owner.screen.gameActivity, owner.screen,
				ItemCatalog.getMedkitSubject(owner.screen.gameActivity, 4),
				CoinType.AIDx4.getValue(), 
                false, ShopItemType.MEDKIT);
	}
	
}
