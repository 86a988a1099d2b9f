package com.solravia.road.server;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ReportKeyListener implements DialogInterface.OnKeyListener  {
	 final ReportActivity activity;
  
    ReportKeyListener(ReportActivity activity)
    {
      this.activity=activity;
    }
    
    @Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent keyEvent) {
		// Any key event, including a key-up, closes the dialog. Clearing the field lets showPromptDialog
		// create a new one later.
		dialog.dismiss();
		activity.dialog = null;
		return false;
	}

        
}
