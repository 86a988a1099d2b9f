package com.solravia.road;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 按返回键时关闭对话框
 */
class MainDialogKeyListener implements DialogInterface.OnKeyListener {

	final MainActivity f;

	MainDialogKeyListener(final MainActivity MainActivity) {
		f = MainActivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			f.choiceDialog.dismiss();
			f.choiceDialog = null;
		}

		return false;
	}
}
