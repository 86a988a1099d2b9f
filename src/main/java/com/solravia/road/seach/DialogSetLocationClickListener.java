/*
 * Dismisses the dialog if one was given, then stores the city from CityGeocoder as userCity in the
 * shared UserInfo instance.
 */
package com.solravia.road.seach;

import android.app.AlertDialog;
import android.view.View;

import com.solravia.road.model.UserInfo;
import com.solravia.road.nav.CityGeocoder;

class DialogSetLocationClickListener implements View.OnClickListener {
    final MapSeachActivity activity ;
    final AlertDialog dialog ;
    DialogSetLocationClickListener(MapSeachActivity activity, AlertDialog dialog) {
        this.activity = activity ;
        this.dialog = dialog ;
    }
    @Override
    public void onClick(View view) {
        if(dialog != null) {
            dialog.dismiss();
        }
        // The value from getCity is stored without any check.
        UserInfo.getInstance().userCity = CityGeocoder.getInstance().getCity() ;
    }
}
