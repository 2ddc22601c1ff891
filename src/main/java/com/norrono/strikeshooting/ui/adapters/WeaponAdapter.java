/*
 * Binds weapons to rows that show an icon and a bullet icon, with lock, price and action controls
 * only for weapons that are not free. Row widgets are looked up once and cached in a
 * WeaponViewHolder stored as the view's tag, so recycled rows skip the lookups. Each row view is
 * recorded once in itemViews, and WeaponSelectListener scans that list to keep only the clicked
 * row selected. The three abstract callbacks receive row selection, action button presses and lock
 * icon presses.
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
import com.norrono.strikeshooting.purchase.WeaponItem;

import java.util.ArrayList;
import java.util.List;

public abstract class WeaponAdapter extends BaseAdapter {

    Context context;
    List<WeaponItem> items;
    LayoutInflater inflater;

    /**
     * Holds each row view at most once; WeaponSelectListener reads it to clear the selection on
     * all other rows.
     */
    List<View>  itemViews;

    public WeaponAdapter(Context context, List<WeaponItem> items) {
        this.context = context;
        this.items = items;
        itemViews =  new ArrayList<View>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public abstract void onWeaponSelected(WeaponItem item);
    public abstract void onWeaponAction(WeaponItem item, boolean selection);
    /**
     * Called when the lock icon is pressed; that icon is visible only on paid weapons that are not
     * active.
     */
    public abstract void onWeaponLock(WeaponItem item);

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        WeaponItem item =  items.get(position);
        WeaponViewHolder holder = null;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_weapon_layout, null);
            holder = new WeaponViewHolder(this);
            holder.actionButton = (ImageButton) view.findViewById(R.id.btnItemAction);
            holder.icon = (ImageView) view.findViewById(R.id.imgItem);
            holder.lockIcon = (ImageView) view.findViewById(R.id.imgWeaponLock);
            holder.bulletsIcon = (ImageView) view.findViewById(R.id.imgBullets);
            holder.priceText = (CustomTextView) view.findViewById(R.id.tvWeaponPrice);
            view.setTag(holder);
        } else {
            view = convertView;
            // The holder was set as the tag when this view was first inflated, so the cast finds
            // it.
            holder = (WeaponViewHolder) view.getTag();
        }
        holder.icon.setImageResource(item.getIconId());
        holder.bulletsIcon.setImageResource(item.getIconBullet());
        // INVISIBLE rather than GONE keeps the space of the hidden controls, so free and paid rows
        // keep the same layout.
        if (item.isFree()) {
            holder.actionButton.setVisibility(View.INVISIBLE);
            holder.lockIcon.setVisibility(View.INVISIBLE);
            holder.priceText.setVisibility(View.INVISIBLE);
        } else {
            holder.actionButton.setImageResource(R.drawable.selector_btn_reload);
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            // An active paid weapon hides its lock and price; a locked one shows both, with the
            // price text taken straight from getPrice.
            if (item.isActive()) {
                holder.lockIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.VISIBLE);
            }

            if (item.isActive()) {
                holder.priceText.setVisibility(View.INVISIBLE);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText(item.getPrice());
            }
            holder.lockIcon.setOnClickListener(new WeaponLockListener(this, item));
            holder.actionButton.setOnClickListener(new WeaponActionListener(this, item));
        }
        // Each view is kept once, however often it is bound again.
        if (!itemViews.contains(view)) {
            itemViews.add(view);
        }
        // The select listener is replaced on every bind, so a recycled row reports the weapon now
        // shown.
        view.setOnClickListener(new WeaponSelectListener(this, item));
        return view;
    }

}
