/*
 * Handler that turns request outcomes into toasts: MSG_ERROR shows the message carried in its
 * ApiResponse, and MSG_TIMEOUT shows a fixed request-timed-out text, each only when a Context was
 * given.
 */
package com.solravia.road.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solravia.road.model.ApiResponse;

public class ApiHandler extends Handler{
	private Context context;
	
	public  static final int MSG_SUCCESS=96;
	public  static final int MSG_ERROR=95;
	public  static final int MSG_TIMEOUT=99;
	public  static final int MSG_CODE_98=98;
	public  static final int MSG_CODE_97=97;
	
	public ApiHandler() {
		super();
		this.context = null;
	}

	public ApiHandler(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// MSG_SUCCESS, 98 and 97 fall through untouched here, so a subclass overriding
		// handleMessage must handle them itself.
		switch(msg.what){
		case MSG_ERROR:
			ApiResponse response=(ApiResponse)msg.obj;
			if(context!=null){
				Toast.makeText(context , response.message , Toast.LENGTH_SHORT ).show();
			}			
			break;
		case MSG_TIMEOUT:
			if(context!=null){
				Toast.makeText(context , "请求超时" , Toast.LENGTH_SHORT ).show();
			}
			break;
			
		}
	}

}
