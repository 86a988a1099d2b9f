/*
 * Server address screen: it fills the IP and port fields from the current ApiUrls.baseUrl and
 * gives the sure button to ServerAddressClickListener, which can store a new address through
 * saveBaseUrl. ParkingApplication reads that value back at the next start.
 */
package com.solravia.road;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.solravia.road.net.ApiUrls;

/**
 * 服务器地址设置：IP 和端口，保存后下次启动仍然使用
 */
public class IPtest extends Activity {

    static final String BASE_URL_KEY = "baseUrl";

    EditText ipEdit;
    EditText portEdit;
    String urlPath = "Index.aspx?versontype=1&";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iptest);
        ipEdit = (EditText) findViewById(R.id.iptest_ip);
        portEdit = (EditText) findViewById(R.id.iptest_port);

        Uri current = Uri.parse(ApiUrls.baseUrl);
        ipEdit.setText(current.getHost());
        // Uri.getPort gives -1 when the URL names no port, so the field then shows -1.
        portEdit.setText(String.valueOf(current.getPort()));
        findViewById(R.id.iptest_sure).setOnClickListener(new ServerAddressClickListener(this));
    }

    void saveBaseUrl(String baseUrl) {
        // commit writes synchronously, before this method returns.
        ParkingApplication.getPreferences().edit().putString(BASE_URL_KEY, baseUrl).commit();
    }
}
