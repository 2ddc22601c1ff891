/*
 * Shows equipment items as list rows with a price and an icon, and sends a press on each row's buy
 * button to the subclass through onEquipmentBuy. The inflater is fetched once in the constructor
 * and reused for every new row. setItems only swaps the backing list and notifies no observers, so
 * the list view shows the change only after it is refreshed.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.norrono.libs.views.CustomTextView;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.purchase.EquipmentItem;

import java.util.List;

public abstract class EquipmentAdapter extends BaseAdapter {
    private List<EquipmentItem> items;
    LayoutInflater inflater;
    Context context;

    public EquipmentAdapter(Context context, List<EquipmentItem> items){
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public abstract void onEquipmentBuy(EquipmentItem equipmentItem);

    public void setItems(List<EquipmentItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null instead of throwing; with 3 items, position 3 returns
        // null.
        return items != null && items.size() > position  ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if(convertView == null) {
            view = inflater.inflate(R.layout.item_equipment_layout, null);
        }else {
            view = convertView;
        }

        // Reads the list directly; getView is only called for positions below getCount, and
        // getCount is 0 when the list is null.
        EquipmentItem equipItem = items.get(position);
        CustomTextView tvPrice = (CustomTextView)view.findViewById(R.id.tvEquipPrice);
        // Concatenating with an empty string turns the price into text, so setText shows it as
        // written.
        tvPrice.setText("" + equipItem.getPrice());

        ImageView img = (ImageView)view.findViewById(R.id.items);
        img.setImageResource(equipItem.getIconId());

        ImageButton btnBuy = (ImageButton)view.findViewById(R.id.btnBuyItem);

        btnBuy.setOnClickListener( new EquipmentBuyListener(this, equipItem));
        return view;
    }

}
