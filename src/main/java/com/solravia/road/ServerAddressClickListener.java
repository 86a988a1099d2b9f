/*
 * Click handler on the IPtest screen. It builds the API base URL from the typed host and port plus
 * the activity's urlPath, saves it and closes the screen.
 */
package com.solravia.road;

import android.view.View;

import com.solravia.road.net.ApiUrls;

/**
 * 服务器地址点击
 */
class ServerAddressClickListener implements View.OnClickListener {

	final IPtest activity;

	ServerAddressClickListener(final IPtest activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ApiUrls.baseUrl = "https://" + activity.ipEdit.getText().toString() + ":" +
				activity.portEdit.getText().toString() + "/" + activity.urlPath;

		activity.saveBaseUrl(ApiUrls.baseUrl);
		activity.finish();
	}

}
