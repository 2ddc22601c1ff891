/*
 * Binds a list of coin packs to list rows, showing each pack's price after a dollar sign and its
 * coin amount. Each bound row gets a CoinClickListener holding that row's pack, which calls back
 * onCoinPackSelected on this adapter, and the subclass decides what a selection does.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrono.libs.views.CustomTextView;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.purchase.CoinsItem;

import java.util.List;

public abstract class CoinAdapter extends BaseAdapter {

    List<CoinsItem> coinPacks;
    Context context;

    public CoinAdapter(Context context, List<CoinsItem> coinPacks){
        this.context = context;
        this.coinPacks = coinPacks;
    }

    /**
     * Implemented by the screen that uses the adapter; the listener built in getView always passes
     * false as the purchase flag.
     */
    public abstract void onCoinPackSelected(CoinsItem coinPack, boolean purchase);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return coinPacks != null ? coinPacks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return coinPacks != null ? coinPacks.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view  = null;
        // Recycled rows are reused as they are, so every field below is set again on each bind;
        // otherwise a row could show an older pack's values.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view =  inflater.inflate(R.layout.item_buy_coins, null);
        } else {
            view = convertView;
        }

        if(coinPacks != null ) {
            CoinsItem coinPack = coinPacks.get(position);
            CustomTextView tvItemPrice = (CustomTextView) view.findViewById(R.id.tvItemPrice);
            tvItemPrice.setText("$" + coinPack.getPrice());

            CustomTextView tvItemCoin = (CustomTextView) view.findViewById(R.id.tvItemCoins);
            tvItemCoin.setText(coinPack.getCoins() );

            // A new listener replaces the one from the row's earlier binding, so a click reports
            // the pack now shown.
            view.setOnClickListener(new CoinClickListener(this, coinPack));
        }
        return view;
    }

}
