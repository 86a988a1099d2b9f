/*
 * Sends HTTP requests through one shared AsyncHttpClient whose timeout is set once in a static
 * block. request builds the address, then hands https addresses to RequestTask and all others to
 * the client's get.
 */
package com.solravia.road.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.UrlBuilder;

public class ApiClient {
	
    private static AsyncHttpClient client=new AsyncHttpClient();
    public static final int TIMEOUT_MS=100000;
    static {
        client.setTimeout(TIMEOUT_MS);
    }

    public static void post(String url, RequestParams params, ApiResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }
    
    public static void request(Context context,String url, ApiResponseHandler responseHandler){
    	url=MoneyFormat.format( UrlBuilder.build(url));
    	System.out.println("url:"+url);
    	
    	
    	if(url.contains(AppConfig.HTTPS_PREFIX)){
    		new RequestTask(responseHandler.getContext(),responseHandler.getHandler(),url,responseHandler.getTag(),responseHandler.getPayload(),false).execute();
    	}else{
            client.get(url,responseHandler);
    	}
    	
    }

    public static void get(String url, RequestParams params, ApiResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }
}
