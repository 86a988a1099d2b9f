/*
 * Callback for AsyncHttpClient requests that shows a LoadingDialog from onStart to onFinish when a
 * Context exists, and forwards outcomes to an ApiHandler as Messages. A 200 body is parsed on a
 * new thread by ResponseRunnable, which reads the package-visible handler, tag and payload fields;
 * 401 and 403 become error messages, and any failure becomes MSG_TIMEOUT.
 */
package com.solravia.road.net;

import android.content.Context;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solravia.road.widget.LoadingDialog;

import org.apache.http.Header;

public class ApiResponseHandler extends AsyncHttpResponseHandler {
	ApiHandler handler;
	int tag = 0;
	/**
	 * Only its runtime class matters, as the parse target; it must not be null, since getClass is
	 * called on it.
	 */
	Object payload;
	private Context context;

	private LoadingDialog loadingDialog=null;
	
	public ApiResponseHandler(Context context, ApiHandler handler,
			int tag,Object payload) {
		this.handler = handler;
		this.tag = tag;
		this.payload=payload;
		this.context = context;
	}

	@Override
	public void onStart() {
		super.onStart();
		if(context!=null){
			loadingDialog=LoadingDialog.create(context);
			loadingDialog.show();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if(loadingDialog!=null){
		    loadingDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Decoded with the platform default charset; statuses other than 200, 401 and 403 send
		// nothing.
		String body = new String(responseBody);
		
		switch (statusCode) {

		case 200:
			try {
				new Thread(new ResponseRunnable(this, body)).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;


		case 401:
			try{
				sendErrorMessage("401", "没有登录");
			}catch(Exception e){
				e.printStackTrace();
			}
			break;


		case 403:
			try{
				sendErrorMessage("404", "没有权限");
			}catch(Exception e){
				e.printStackTrace();
			}
			break;

		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] data,
			Throwable throwable) {
		// Sent for every failure status, not only for timeouts.
		handler.sendEmptyMessage(ApiHandler.MSG_TIMEOUT);		
		if(loadingDialog!=null){
		    loadingDialog.dismiss();
		}

	}
	   public void sendErrorMessage(String code,String msg){		
		    // A null text sends nothing.
		    if(msg!=null){            
	            Message message = Message.obtain();
	            message.what =ApiHandler.MSG_ERROR;
	            message.obj=msg;		            
	            handler.sendMessage(message);
		    }		    
		}

	public Context getContext() {
		return context;
	}

	public ApiHandler getHandler() {
		return handler;
	}

	public Object getPayload() {
		return payload;
	}

	public int getTag() {
		return tag;
	}
}
