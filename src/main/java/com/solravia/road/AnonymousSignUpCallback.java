/*
 * Callback for the anonymous sign-up request. Success only prints a console line, and failure goes
 * to the shared handleFailure, which logs the error and shows a toast for code 1.
 */
package com.solravia.road;

import com.solravia.road.api.ApiClient;

import org.json.JSONObject;

class AnonymousSignUpCallback extends ApiClient.ApiCallback {

	final MainActivity.UpdateObserver observer;
	AnonymousSignUpCallback(final MainActivity.UpdateObserver observer) {
		this.observer = observer;
	}

	@Override
	public void onSuccess(JSONObject resp, int code) {
		System.out.println("signUpAnonymous success");
	}

	@Override
	public void onFailure(String error, int code) {
		handleFailure(error, code);
	}
}
