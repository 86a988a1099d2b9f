package com.solravia.road.net;

import android.content.Context;

import com.c.a.a.M;
import com.c.a.a.b;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.UrlBuilder;

public class ApiClient {
	
    private static b client=new b();
    public static final int TIMEOUT_MS=100000;
    static {
        client.b(TIMEOUT_MS);
    }

    public static void post(String url, M params, ApiResponseHandler responseHandler) {
        client.c(url, params, responseHandler);
    }
    
    public static void request(Context context,String url, ApiResponseHandler responseHandler){
    	url=MoneyFormat.format( UrlBuilder.build(url));
    	System.out.println("url:"+url);
    	
    	
    	if(url.contains(AppConfig.HTTPS_PREFIX)){
    		new RequestTask(responseHandler.getContext(),responseHandler.getHandler(),url,responseHandler.getTag(),responseHandler.getPayload(),false).execute();
    	}else{
            client.b(url,responseHandler);
    	}
    	
    }

    public static void get(String url, M params, ApiResponseHandler responseHandler) {
        client.b(url, params, responseHandler);
    }
}
