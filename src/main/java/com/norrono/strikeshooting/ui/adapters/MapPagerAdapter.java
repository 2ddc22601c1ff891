/*
 * Supplies a two-page pager of map choices; each page is a MapFragment that receives four maps
 * through its arguments. The constructor builds both lists once. It reads each map's unlocked
 * state from AppPreferences under a key made of mapActive plus the index, and takes the prices of
 * maps 2 to 8 from CoinType. getItem picks the list for the requested page and passes it as a
 * serializable argument under the key listMap.
 */
package com.norrono.strikeshooting.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.model.CoinType;
import com.norrono.strikeshooting.purchase.MapItem;
import com.norrono.strikeshooting.ui.shop.MapFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapPagerAdapter extends FragmentPagerAdapter {

    List<MapItem> firstPageMaps = new ArrayList<MapItem>();
    List<MapItem> secondPageMaps = new ArrayList<MapItem>();

    Context context;



    public MapPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        loadFirstPage();
        loadSecondPage();
    }

    private void loadFirstPage() {
        // Map 1 is priced "0" instead of through CoinType, but its active state still comes from
        // preferences like the others.
        firstPageMaps.add(new MapItem(1, R.drawable.map_1_preview, isMapActive(1), "0"));
        firstPageMaps.add(new MapItem(2, R.drawable.map_2_preview, isMapActive(2), CoinType.MAP2.getPrice()));
        firstPageMaps.add(new MapItem(3, R.drawable.map_3_preview, isMapActive(3), CoinType.MAP3.getPrice()));
        firstPageMaps.add(new MapItem(4, R.drawable.map_4_preview, isMapActive(4), CoinType.MAP4.getPrice()));
    }


    private void loadSecondPage() {
        secondPageMaps.add(new MapItem(5, R.drawable.map_5_preview, isMapActive(5), CoinType.MAP5.getPrice()));
        secondPageMaps.add(new MapItem(6, R.drawable.map_6_preview, isMapActive(6), CoinType.MAP6.getPrice()));
        secondPageMaps.add(new MapItem(7, R.drawable.map_7_preview, isMapActive(7), CoinType.MAP7.getPrice()));
        secondPageMaps.add(new MapItem(8, R.drawable.map_8_preview, isMapActive(8), CoinType.MAP8.getPrice()));
    }


    /**
     * A missing key reads as false, so a map counts as active only if true was stored for it; map
     * 3 reads the key mapActive3.
     */
    private boolean isMapActive(int mapIndex) {
        return AppPreferences.getInstance(context).getBoolean("mapActive" + mapIndex, false);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;
        // Any position other than 0 or 1 keeps this empty list; since getCount returns 2, the
        // pager asks only for those two pages.
        List<MapItem> listMaps = new ArrayList<MapItem>();
        switch (position) {
            case 0:
                listMaps = firstPageMaps;
                break;

            case 1:
                listMaps = secondPageMaps;
                break;

        }

        fragment = MapFragment.newInstance(context);
        Bundle bundle = new Bundle();
        // The cast works because both lists are ArrayLists, which implement Serializable.
        bundle.putSerializable("listMap", (Serializable)listMaps);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }
}
