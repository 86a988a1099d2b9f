package com.solravia.road.seach;

class AddressTextCallback implements SeachResultAcitity.AddressCallback {
	final SeachResultAcitity activity;

	AddressTextCallback(SeachResultAcitity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressResolved(String address) {
		// Shows the resolved address under the POI title.
		activity.navAddressText.setText(address);
	}
}
