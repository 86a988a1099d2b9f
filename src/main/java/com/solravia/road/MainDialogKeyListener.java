/*
 * When the Back key is pressed on MainActivity's choice dialog, the dialog is dismissed and the
 * activity's reference is cleared. Other keys pass through, and false is always returned.
 */
package com.solravia.road;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 按返回键时关闭对话框
 */
class MainDialogKeyListener implements DialogInterface.OnKeyListener {

	final MainActivity activity;

	MainDialogKeyListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.choiceDialog.dismiss();
			activity.choiceDialog = null;
		}

		return false;
	}
}
