/*
 * Closes the city list screen by finishing its activity when the back control is clicked.
 */
package com.solravia.road.seach;

import android.view.View;

class CityListBackClickListener implements View.OnClickListener {
    final CityListActivity activity ;
    CityListBackClickListener(CityListActivity activity) {
        this.activity=activity ;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
