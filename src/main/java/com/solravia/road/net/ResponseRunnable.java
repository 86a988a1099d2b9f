/*
 * Runs on its own thread, started from ApiResponseHandler.onSuccess. It parses a 200 body into the
 * owner's payload class and posts one message to the owner's handler, which delivers it on that
 * handler's thread.
 */
package com.solravia.road.net;

import android.os.Message;

import com.solravia.road.model.ApiResponse;

class ResponseRunnable implements Runnable {
	final String responseBody;
	final ApiResponseHandler owner;

	ResponseRunnable(ApiResponseHandler owner, String responseBody) {
		this.owner = owner;
		this.responseBody = responseBody;
	}

	@Override
	public void run() {
		if (responseBody != null && !responseBody.equals("")) {
			Message message = Message.obtain();
			message.what = ApiHandler.MSG_SUCCESS;
			message.arg1 = owner.tag;
			message.obj=JsonParser.parse(responseBody,owner.payload.getClass());
			
			if (message.obj != null) {
				// Any status other than "1" turns it into MSG_ERROR, still carrying the tag and
				// the parsed response.
				if(!((ApiResponse)message.obj).status.equals("1")){										
					message.what =ApiHandler.MSG_ERROR;										
					
				}
			
				owner.handler.sendMessage(message);
				return;
			}						
			
			
		}
		// An empty or unparsable body is reported as a timeout, as RequestTask does.
		owner.handler.sendEmptyMessage(ApiHandler.MSG_TIMEOUT);
	}
	
}
