/*
 * Row adapter for the favorites screen that reads the activity's lists directly and keeps no copy
 * of its own. Count, item and row text all come from the place list when currentMode is 1 and from
 * the park list otherwise, so after a mode change the other data appears once the list is redrawn.
 */
package com.solravia.road;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solravia.road.model.FavoritePark;
import com.solravia.road.model.FavoriteRoad;

/**
 * 收藏夹的列表项：名称和地址，按当前模式取地点或停车场
 */
class FavoriteListAdapter extends BaseAdapter {

    final FavoriteListActivity activity;

    FavoriteListAdapter(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.currentMode == 1 ? activity.addressFavorites.size() : activity.parkFavorites.size();
    }

    @Override
    public Object getItem(int pos) {
        return activity.currentMode == 1 ? activity.addressFavorites.get(pos) : activity.parkFavorites.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Row ids are just positions; onItemClick uses pos, not this id.
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // A recycled row is reused, and only its two texts are rewritten.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView name = (TextView) view.findViewById(android.R.id.text1);
        TextView address = (TextView) view.findViewById(android.R.id.text2);
        if (activity.currentMode == 1) {
            FavoriteRoad favorite = activity.addressFavorites.get(pos);
            name.setText(favorite.roadName);
            address.setText(favorite.address);
        } else {
            FavoritePark favorite = activity.parkFavorites.get(pos);
            name.setText(favorite.parkName);
            address.setText(favorite.parkAddress);
        }
        return view;
    }
}
