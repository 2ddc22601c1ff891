/*
 * Equipment list adapter for RightMenuFragment that, on a buy request, plays the select sound,
 * records the item on the fragment and opens the buy-item dialog with a subject and price built
 * for the item's gift type.
 */
package com.norrono.strikeshooting.ui.shop;

import android.content.Context;

import com.norrono.strikeshooting.common.util.ItemCatalog;
import com.norrono.strikeshooting.purchase.ArmorItem;
import com.norrono.strikeshooting.purchase.EquipmentItem;
import com.norrono.strikeshooting.purchase.MedkitItem;
import com.norrono.strikeshooting.ui.adapters.EquipmentAdapter;
import com.norrono.strikeshooting.ui.managers.DialogManager;
import com.norrono.strikeshooting.ui.managers.SoundManager;

import java.util.List;

class ItemDetailAdapter extends EquipmentAdapter {

    final RightMenuFragment screen;

    ItemDetailAdapter(final RightMenuFragment screen,
                      final Context context,
                      final List<EquipmentItem> list) {
        super(context, list);
        this.screen = screen;

    }

    @Override
    public void onEquipmentBuy(EquipmentItem item) {

        SoundManager.getSfxInstance().setSfxPlaying(screen.getActivity(), "audio/select_item.mp3", true);

        // Set before the dialog opens, so the fragment holds the item the dialog was opened for.
        screen.selectedItem = item;
        String subject = "";
        String mContentAction = "";
        switch (item.getGiftType()) {
            case ARMOR:
                subject = ItemCatalog.getArmorSubject(screen.getActivity(),
                        item != null && item instanceof ArmorItem ? ((ArmorItem) item).getPercent() : 0);
                mContentAction = item != null && item instanceof ArmorItem ? ((ArmorItem) item).getPrice() : "0";
                break;
            case MEDKIT:
                subject = ItemCatalog.getMedkitSubject(screen.getActivity(),
                        item != null && item instanceof MedkitItem ? ((MedkitItem) item).getQuantity() : 0);
                mContentAction = item != null && item instanceof MedkitItem ? ((MedkitItem) item).getPrice() : "0";
                break;
            // MISSILE reuses the ammo subject with a MedkitItem quantity, so a missile item of
            // another class shows quantity 0 and price "0".
            case MISSILE:
                subject = ItemCatalog.getAmmoSubject(screen.getActivity(),
                        item != null && item instanceof MedkitItem ? ((MedkitItem) item).getQuantity() : 0);
                mContentAction = item != null && item instanceof MedkitItem ? ((MedkitItem) item).getPrice() : "0";
                break;
            // Other gift types open the dialog with an empty subject and empty content.
            default:

                break;
        }
        DialogManager.getInstance().showBuyItemDialog(screen.getActivity(),
                screen, subject, mContentAction,
                true, item.getGiftType());
    }

}
