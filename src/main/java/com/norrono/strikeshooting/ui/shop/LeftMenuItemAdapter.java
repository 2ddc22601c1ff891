/*
 * Reacts to a left-menu tap by playing the select sound, then sending a Bundle with the item's
 * category name under "leftType" through ResultRouter with code 1.
 */
package com.norrono.strikeshooting.ui.shop;

import android.content.Context;
import android.os.Bundle;

import com.norrono.strikeshooting.core.events.ResultRouter;
import com.norrono.strikeshooting.purchase.LeftItem;
import com.norrono.strikeshooting.ui.adapters.LeftMenuAdapter;
import com.norrono.strikeshooting.ui.managers.SoundManager;

import java.util.List;

class LeftMenuItemAdapter extends LeftMenuAdapter {

    final LeftMenuFragment fragment;

    LeftMenuItemAdapter(LeftMenuFragment fragment, Context context, List<LeftItem> items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemSelected(LeftItem menuItem) {
        SoundManager.getSfxInstance().setSfxPlaying(fragment.getActivity(), "audio/select_item.mp3", true);
        Bundle data = new Bundle();
        // The category travels as its toString() text, so a receiver has to compare against that
        // same text form rather than the enum value.
        data.putString("leftType", menuItem.getItemType().toString());
        ResultRouter.getInstance().sendResult(fragment.getActivity(), data, 1);
    }

}
