/*
 * A Runnable that hides the city list's progress indicator before finishing that activity.
 */
package com.solravia.road.seach;

class CityListFinishRunnable implements Runnable {
    final CityListActivity activity ;
    CityListFinishRunnable(CityListActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void run() {
        activity.hideProgress();
        activity.finish();
    }
}
