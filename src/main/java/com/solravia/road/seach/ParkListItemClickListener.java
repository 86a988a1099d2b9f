package com.solravia.road.seach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solravia.road.model.ParkInfo;

/**
 * Opens the detail screen for the tapped park.
 */
class ParkListItemClickListener implements AdapterView.OnItemClickListener {
    final ParkListActivity activity;

    ParkListItemClickListener(ParkListActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes parkList directly, which assumes the list view has no header rows
        // offsetting it. The footer row after the last park opens nothing.
        if (position >= activity.parkList.size())
            return;
        ParkInfo parkInfo = activity.parkList.get(position);
        Intent intent = new Intent(activity.context, ParkDetailActivity.class);
        Bundle bundle = new Bundle();
        // ParkDetailActivity reads these two keys, so the key names must stay in step with it.
        bundle.putInt("ClassId", parkInfo.classId);
        bundle.putInt("ParkId", parkInfo.parkId);
        intent.putExtras(bundle);
        activity.startActivityWithSlide(intent);
    }
}
