/*
 * Click listener that keeps a reference to one GroupEditTextView, passed in at construction.
 */
package com.solravia.road.widget;

import android.view.View;

class GroupEditTextClickListener implements View.OnClickListener {

    final GroupEditTextView groupEditText;

    GroupEditTextClickListener(GroupEditTextView groupEditTextView) {
        this.groupEditText = groupEditTextView;
    }

    @Override public void onClick(View view) {
    }
}
