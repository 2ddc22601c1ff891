/*
 * Binds map items to rows with a preview button, a price label and an unlock button, and shows or
 * hides these depending on whether the map is active. Active maps hide the price and the unlock
 * button and get a MapItemClickListener that calls onMapSelected. Inactive maps show their price
 * and the unlock button, whose MapUnlockClickListener calls onMapUnlock with the map index, the
 * row position and the price. Both callbacks are left to the subclass.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.norrono.libs.views.CustomTextView;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.purchase.MapItem;

import java.util.List;

public abstract class MapItemAdapter extends BaseAdapter {

    Context context;

    private List<MapItem> items;
    private LayoutInflater inflater;


    public MapItemAdapter(Context context, List<MapItem> items){
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * mapIndex comes from the MapItem and position is its row in this adapter, so the two values
     * can differ.
     */
    public abstract void onMapSelected(int mapIndex, int position);
    public abstract void onMapUnlock(int mapIndex, int position, String price);


    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && items.size() > position  ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_map_layout, null);
        } else {
            view = convertView;
        }

        MapItem mapItem = items.get(position);

        CustomTextView mapPriceText = (CustomTextView) view.findViewById(R.id.tvMapPrice);
        // Active maps hide the price with GONE so it takes no space; an inactive map shows its
        // price as plain text.
        if (mapItem.isActive()) {
            mapPriceText.setVisibility(View.GONE);
        } else {
            mapPriceText.setVisibility(View.VISIBLE);
            mapPriceText.setText("" + mapItem.getPrice());
        }

        ImageButton mapButton = (ImageButton) view.findViewById(R.id.mapItem);
        mapButton.setImageResource(mapItem.getIconId());
        if (mapItem.isActive()) {
            // Only active maps get a select listener; a recycled row drops the one it had.
            mapButton.setOnClickListener(new MapItemClickListener(this, mapItem, position));
        } else {
            mapButton.setOnClickListener(null);
        }

        ImageButton btnUnlock = (ImageButton) view.findViewById(R.id.btnUnlock);

        if (mapItem.isActive()) {
            btnUnlock.setVisibility(View.GONE);
        } else {
            btnUnlock.setVisibility(View.VISIBLE);
        }
        // The unlock listener is set on every bind, but the button is visible, and so clickable,
        // only for inactive maps.
        btnUnlock.setOnClickListener(new MapUnlockClickListener(this, mapItem, position));
        return view;
    }
}
