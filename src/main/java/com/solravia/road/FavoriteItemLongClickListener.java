/*
 * Long-pressing a favorites row opens a confirm dialog for that entry, passing its id as text and
 * its display name. The activity's currentMode picks the list: mode 1 reads addressFavorites with
 * the road name, mode 2 reads parkFavorites with the park name, and any other mode does nothing.
 */
package com.solravia.road;

import android.view.View;
import android.widget.AdapterView;

import com.solravia.road.model.FavoritePark;
import com.solravia.road.model.FavoriteRoad;

/**
 * 收藏夹长按
 */
class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FavoriteListActivity activity;

    FavoriteItemLongClickListener(final FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
        if (activity.currentMode == 1) {
            FavoriteRoad favorite = activity.addressFavorites.get(pos);
            activity.showConfirmDialog(favorite.favoriteId + "", favorite.roadName);
        } else if (activity.currentMode == 2) {
            FavoritePark favorite = activity.parkFavorites.get(pos);
            activity.showConfirmDialog(favorite.favoriteId + "", favorite.parkName);
        }
        // The long press is always consumed, even when no mode matched, so no ordinary item click
        // follows it.
        return true;
    }
}
