/*
 * Dialog listing four coin packs: onCreate inflates buy_coins_layout, then bindViews sets the
 * title and fills the list with a CoinItemAdapter over the packs from buildCoinItems. A pick in
 * the list reaches the ItemSelectListener set through setListener.
 */
package com.norrono.strikeshooting.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.model.CoinType;
import com.norrono.strikeshooting.pricing.CoinPackages;
import com.norrono.strikeshooting.purchase.CoinsItem;

import java.util.ArrayList;
import java.util.List;

public class BuyCoinsDialog extends BaseDialog {
    /**
     * Separate from BaseDialog's private context; setContext changes only this one, which the
     * title text and the adapter use.
     */
    Context context;
    ItemSelectListener listener;

    public BuyCoinsDialog(Context context) {
        super(context, R.style.FullHeightDialog);
        this.context = context;
    }

    private void bindViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tvBuyCoinsTitle);
        // With no context the title keeps whatever text the layout gives it.
        if (context != null) {
            tvTitle.setText(context.getResources().getString(R.string.get_coins_title));
        }

        ListView listView = (ListView) findViewById(R.id.lvBuyCoins);
        listView.setAdapter(new CoinItemAdapter(this, context, buildCoinItems()));
    }

    private List<CoinsItem> buildCoinItems() {
        List<CoinsItem> items = new ArrayList<>();

        // Each pack pairs a display price with CoinType's coin count and the id at the same index
        // of CoinPackages.coinPackageIds, so that array needs at least four entries.
        items.add(new CoinsItem(0.99f, CoinType.COIN099.getCoins(), CoinPackages.coinPackageIds[0]));
        items.add(new CoinsItem(1.99f, CoinType.COIN199.getCoins(), CoinPackages.coinPackageIds[1]));
        items.add(new CoinsItem(2.99f, CoinType.COIN299.getCoins(), CoinPackages.coinPackageIds[2]));
        items.add(new CoinsItem(3.99f, CoinType.COIN399.getCoins(), CoinPackages.coinPackageIds[3]));

        return items;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;
        setContentView(R.layout.buy_coins_layout);
        // Unlike the other dialogs here, this one may be closed with the back key.
        setCancelable(true);
        bindViews();
    }
}
