/*
 * Writes an address delivered through SeachResultAcitity's AddressCallback into that activity's
 * navAddressText view.
 */
package com.solravia.road.seach;

class SeachResultAddressListener implements SeachResultAcitity.AddressCallback {
    final SeachResultAcitity activity;

    SeachResultAddressListener(SeachResultAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressResolved(String address) {
        activity.navAddressText.setText(address);
    }
}
