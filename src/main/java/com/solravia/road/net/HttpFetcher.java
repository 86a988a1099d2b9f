/*
 * Blocking HTTPS GET that returns the body as a string, checked by PlatformTrustManager and
 * PlatformHostnameVerifier, or null on any exception; RequestTask calls it from its background
 * step.
 */
package com.solravia.road.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class HttpFetcher {

    
	/**
	 * 下载网络数据
	 */
	public static String download(String url){
		String json=null;
		
		ByteArrayOutputStream bos=new ByteArrayOutputStream(512);
		InputStream is=null;
		HttpsURLConnection conn=null;
		try {						
			URL myFileUrl=new URL(url);
			// The cast requires an https address; a plain http one throws, is caught, and yields
			// null.
			conn =(HttpsURLConnection)myFileUrl.openConnection();
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[]{new PlatformTrustManager()}, null);
			conn.setSSLSocketFactory(sslContext.getSocketFactory());
			conn.setHostnameVerifier(new PlatformHostnameVerifier());
				      
			conn.setConnectTimeout(ApiClient.TIMEOUT_MS);
			conn.setReadTimeout(ApiClient.TIMEOUT_MS);

			is = conn.getInputStream();
			
			byte[] buffer=new byte[512];
			int len=is.read(buffer);
			
			// read returns -1 at end of stream, which ends the loop; each pass appends up to 512
			// bytes, decoded later with the default charset.
			while(len>0){
				bos.write(buffer,0,len);
				len=is.read(buffer);
			}
			
			is.close();		
			conn.disconnect();
			json=new String(bos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the stream and the connection when the read failed part way.
			if(conn!=null){
				conn.disconnect();
			}
		}
		
		return json;
	}
}
