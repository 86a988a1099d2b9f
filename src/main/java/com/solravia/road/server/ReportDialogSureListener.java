package com.solravia.road.server;

import android.view.View;

/**
 * Closes the report activity's current dialog, so activity.dialog must be set when this button is
 * clicked.
 */
class ReportDialogSureListener implements View.OnClickListener  {
	 final ReportActivity activity;
  
    ReportDialogSureListener(ReportActivity activity)
    {
      this.activity=activity;
    }
    
	/*
	 * 关闭提示dialog
	 */
	@Override
	public void onClick(View v) {
		// Clearing the field lets showPromptDialog create a new one later.
		activity.dialog.dismiss();
		activity.dialog = null;
	}

        
}
