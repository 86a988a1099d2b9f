/*
 * Click handler that finishes the find-pay-code activity so the user leaves that screen.
 */
package com.solravia.road.center;

import android.view.View;

class FindPayCodeBackListener implements View.OnClickListener {

    final FindPayCodeActivity activity;

    FindPayCodeBackListener(FindPayCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
