/*
 * Dismisses the dialog if one was given, then moves the map to the activity's current position at
 * zoom 18.
 */
package com.solravia.road.seach;

import android.app.AlertDialog;
import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

class DialogMoveCameraClickListener implements View.OnClickListener {
    final MapSeachActivity activity ;
    final AlertDialog dialog ;
    DialogMoveCameraClickListener(MapSeachActivity activity,
                                  AlertDialog dialog) {
        this.activity = activity ;
        this.dialog = dialog ;
    }
    @Override
    public void onClick(View view) {
        if(dialog != null) {
            dialog.dismiss();
        }

        LatLng latLng = activity.currentLatLng ;
        // Two separate updates are used: the first only changes the centre, and the second only
        // sets zoom 18.
        activity.map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        activity.map.moveCamera(CameraUpdateFactory.zoomTo(18));
    }
}
