/*
 * AsyncTask that downloads a URL with HttpFetcher in the background, parses it into the payload's
 * class, and on the main thread posts the result to a Handler. A LoadingDialog is shown in
 * onPreExecute and dismissed in onPostExecute when the activity is not finishing.
 */
package com.solravia.road.net;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solravia.road.model.ApiResponse;
import com.solravia.road.widget.LoadingDialog;

/**
 * 请求网络数据的线程
 */
public class RequestTask extends AsyncTask<Object, Void, Object> {
	private String url;
	private Object payload;
	private Handler handler;
	private int tag;
	private boolean enabled;
	
	private Activity activity=null;
	private LoadingDialog loadingDialog=null;
	public RequestTask(Context context,Handler handler,String url,int tag,Object payload,boolean enabled){		
		// The context must be an Activity or null, otherwise the cast throws; null skips the
		// dialog.
		this.activity=(Activity)context;
		this.handler=handler;
		this.url=url;		
		this.payload=payload;
		this.tag=tag;
		this.enabled=enabled;
	}
	
	 @Override
    protected Object doInBackground(Object... params) {
		Object data=null;
		String json=HttpFetcher.download(url);
		if(json!=null&&!json.equals("")){
			data=JsonParser.parse(json,payload.getClass() );
		}
    	
        return data;
    }
    @Override
    protected void onPostExecute(Object result) {    	
        super.onPostExecute(result);	
        if(loadingDialog!=null&&activity!=null&&!activity.isFinishing()){
			loadingDialog.dismiss();
		}
        
        if(result!=null){
        	ApiResponse response=(ApiResponse)result;        
        	Message message = Message.obtain();
            message.what = ApiHandler.MSG_SUCCESS;
            message.arg1=tag;
            // Status "1" keeps MSG_SUCCESS. For example, status "0" gives what 95, with arg1 still
            // the tag and obj the response. A null result, from a failed download, an empty body
            // or a null from JsonParser, becomes a bare MSG_TIMEOUT.
            if(!response.status.equals("1")){
            	message.what =ApiHandler.MSG_ERROR;            	
            }
            message.obj=result;
            
            handler.sendMessage(message);
        }else{
        	handler.sendEmptyMessage(ApiHandler.MSG_TIMEOUT);
        }
    }
    @Override
    protected void onPreExecute() {    
        super.onPreExecute();
        if(activity!=null){
			loadingDialog=LoadingDialog.create(activity);
			loadingDialog.show();
		}
    }
}
