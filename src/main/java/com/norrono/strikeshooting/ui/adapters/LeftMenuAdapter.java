/*
 * Builds icon-only rows for a side menu and lets the subclass react through onMenuItemSelected.
 * Every view returned by getView is added to itemViews, and LeftMenuClickListener walks that list
 * to disable the clicked entry and enable the rest, so the enabled flag marks the current choice.
 * The first row starts disabled, so it shows as chosen before any click.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.purchase.LeftItem;

import java.util.ArrayList;
import java.util.List;

public abstract class LeftMenuAdapter extends BaseAdapter {
    private List<LeftItem> items;
    Context context;
    LayoutInflater inflater;
    /**
     * Filled by getView and read by LeftMenuClickListener on each click.
     */
    List<View> itemViews;

    public LeftMenuAdapter(Context context, List<LeftItem> items){
        this.context = context;
        this.items = items;
        itemViews = new ArrayList<View>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public abstract void onMenuItemSelected(LeftItem leftItem);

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
        LeftItem leftItem = items.get(position);
        if(convertView == null) {
                view = inflater.inflate(R.layout.item_left_menu_layout, null);
        }else {
            view = convertView;
        }
        ImageView img = (ImageView)view.findViewById(R.id.imgItemLeft);
        img.setImageResource(leftItem.getIconId());

        // Position 0 is disabled at bind time so the first entry shows as chosen; the else branch
        // enables again a recycled view that once held row 0.
        if(position == 0) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
        itemViews.add(view);
        view.setOnClickListener(new LeftMenuClickListener(this, leftItem));
        return view;
    }

}
