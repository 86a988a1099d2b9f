package com.solravia.road;

import android.view.View;

import com.solravia.road.net.ApiUrls;

/**
 * 服务器地址点击
 */
class ServerAddressClickListener implements View.OnClickListener {

	final IPtest p;

	ServerAddressClickListener(final IPtest IPtest) {
		p = IPtest;
	}

	@Override
	public void onClick(View arg0) {
		ApiUrls.baseUrl = "https://" + p.ipEdit.getText().toString() + ":" +
				p.portEdit.getText().toString() + "/" + p.urlPath;

		p.setBaseUrl(ApiUrls.baseUrl);
		p.finish();
	}

}
