/*
 * Caches the widgets of one weapon row so WeaponAdapter can bind a recycled view again without
 * calling findViewById.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.widget.ImageButton;
import android.widget.ImageView;

import com.norrono.libs.views.CustomTextView;

class WeaponViewHolder {

    final WeaponAdapter adapter;
    ImageButton actionButton;
    CustomTextView priceText;
    ImageView lockIcon;
    ImageView icon;
    ImageView bulletsIcon;

    WeaponViewHolder(WeaponAdapter adapter){

        this.adapter = adapter;
    }
}
