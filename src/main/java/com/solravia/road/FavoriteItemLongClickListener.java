package com.solravia.road;

import android.view.View;
import android.widget.AdapterView;

import com.solravia.road.model.FavoritePark;
import com.solravia.road.model.FavoriteRoad;

/**
 * 收藏夹长按
 */
class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FavoriteListActivity f;

    FavoriteItemLongClickListener(final FavoriteListActivity FavoriteListActivity) {
        f = FavoriteListActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
        if (f.currentMode == 1) {
            FavoriteRoad favorite = f.addressFavorites.get(pos);
            f.showConfirmDialog(favorite.favoriteId + "", favorite.roadName);
        } else if (f.currentMode == 2) {
            FavoritePark favorite = f.parkFavorites.get(pos);
            f.showConfirmDialog(favorite.favoriteId + "", favorite.parkName);
        }
        return true;
    }
}
