/*
 * Favorites screen with two tabs, places and parks, that share one list view. Its adapter reads
 * currentMode and the two lists held here. The list is requested at creation through
 * favoriteListener, and a tab click changes the mode and runs that callback's success path again
 * with no response. A long press leads to showConfirmDialog; its sure button sends the cancel
 * request for the stored id, and CancelFavoriteCallback then fetches the list again.
 */
package com.solravia.road;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solravia.road.api.ApiClient;
import com.solravia.road.model.FavoritePark;
import com.solravia.road.model.FavoriteRoad;
import com.solravia.road.seach.ParkDetailActivity;
import com.solravia.road.seach.PointDetailActivity;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.widget.PromptDialog;

import java.util.ArrayList;

/**
 * 收藏夹：地点 (currentMode 1) 和停车场 (currentMode 2)，长按取消收藏
 */
public class FavoriteListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * 1 selects places and any other value selects parks; the adapter and onItemClick branch on it
     * the same way.
     */
    int currentMode = 1;
    ArrayList<FavoriteRoad> addressFavorites = FavoriteRoad.getFavorites();
    ArrayList<FavoritePark> parkFavorites = FavoritePark.getFavorites();
    ListView favoriteList;
    View emptyView;
    BaseAdapter adapter;
    /**
     * Kept as a field so CancelFavoriteCallback can reuse it to reload the list.
     */
    FavoriteListCallback favoriteListener = new FavoriteListCallback(this);
    Context context;
    PromptDialog promptDialog = null;
    /**
     * Id of the favorite waiting for confirmation; showConfirmDialog sets it and the sure button
     * reads it.
     */
    String cancelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_list);
        context = this;
        setFinishMode(FinishMode.FINISH_POP);

        ((TextView) findViewById(R.id.common_tiltle)).setText("我的收藏");
        favoriteList = (ListView) findViewById(R.id.favorite_list);
        emptyView = findViewById(R.id.favorite_empty);
        adapter = new FavoriteListAdapter(this);
        favoriteList.setAdapter(adapter);
        favoriteList.setOnItemLongClickListener(new FavoriteItemLongClickListener(this));
        favoriteList.setOnItemClickListener(this);
        findViewById(R.id.ic_common_back).setOnClickListener(this);
        findViewById(R.id.favorite_tab_place).setOnClickListener(this);
        findViewById(R.id.favorite_tab_park).setOnClickListener(this);

        ApiClient.getFavoriteList(favoriteListener, context);
    }

    void showConfirmDialog(String id, String name) {
        // An open dialog (field not null) blocks a second one, and nothing is shown once the
        // screen is finishing.
        if (!isFinishing() && promptDialog == null) {
            cancelId = id;
            promptDialog = new PromptDialog(context);
            promptDialog.setOnKeyListener(new FavoriteDialogDismissListener(this));
            promptDialog.setCanceledOnTouchOutside(false);
            // The message and the button listener are set after show, because the dialog's views
            // exist only once it has been shown.
            promptDialog.show();
            promptDialog.setMessage("取消收藏“" + name + "”?");
            promptDialog.setOnSureClickListener(this);
        }
    }

    /** A saved place opens on its own map, a saved park on its detail. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent intent;
        // pos indexes the list of the current mode, the same list the adapter drew the row from.
        if (currentMode == 1) {
            FavoriteRoad place = addressFavorites.get(pos);
            intent = new Intent(this, PointDetailActivity.class).putExtra("Name", place.roadName)
                    .putExtra("Address", place.address).putExtra("Mapx", place.mapX).putExtra("Mapy", place.mapY)
                    .putExtra("FavoriteId", place.favoriteId + "");
        } else {
            intent = new Intent(this, ParkDetailActivity.class).putExtra("ParkId", parkFavorites.get(pos).parkId);
        }
        startActivityWithSlide(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_common_back:
                finish();
                break;
            case R.id.favorite_tab_place:
                currentMode = 1;
                // A tab switch sends no request; the list callback runs again with a null response
                // and code 0, now for the new mode.
                favoriteListener.onSuccess(null, 0);
                break;
            case R.id.favorite_tab_park:
                currentMode = 2;
                favoriteListener.onSuccess(null, 0);
                break;
            case R.id.dialog_prompt_sure:
                promptDialog.dismiss();
                // Cleared so the next long press can open a new dialog.
                promptDialog = null;
                ApiClient.cancelFavorite(cancelId, new CancelFavoriteCallback(this));
                break;
        }
    }
}
