/*
 * Collects complaint text, sends it to the server and shows a confirmation dialog.
 * ReportSubmitListener checks the text, disables the input and calls submitReport. ReportHandler
 * enables the input again on any reply and calls showPromptDialog on success. The dialog field
 * keeps showPromptDialog to one dialog at a time, and ReportKeyListener clears it when a key
 * closes the dialog.
 */
package com.solravia.road.server;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.model.LoginResponse;
import com.solravia.road.net.ApiClient;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.ViewHighlighter;
import com.solravia.road.widget.PromptDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReportActivity extends BaseActivity{
	ImageView backIcon;
	EditText contentInput;
	private Button submitButton;
	private TextView titleView;
	private Context context;
	PromptDialog dialog = null;
	private ApiHandler handler = new ReportHandler(this, this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		context=ReportActivity.this;
		
		setFinishMode(FinishMode.FINISH_POP);
		initViews();
	}
	
	private void initViews(){
		backIcon=(ImageView) findViewById(R.id.ic_common_back);
		titleView=(TextView) findViewById(R.id.common_tiltle);
		contentInput=(EditText) findViewById(R.id.report_content);
		submitButton=(Button) findViewById(R.id.report_submit);
		titleView.setText("投诉");
		
		ViewHighlighter.bindFocusHighlight(submitButton);
		submitButton.setOnClickListener(new ReportSubmitListener(this));
		backIcon.setOnClickListener(new ReportBackListener(this));
		backIcon.setOnTouchListener(new ReportTouchListener(this));
	}
	/**
	 * 提交投诉信息
	 */
	final void submitReport(String comcontent, String parkUserid) {
        //将内容字符串进行处理，遇到\t\n\r忽略，utf-8编码
		String new_content = comcontent.replaceAll("[\\t\\n\\r]","");
        // Tabs and line breaks are already removed; the rest is percent-encoded in UTF-8 so
        // characters such as & or # can't break the query string. For example, "a b&c" is sent as
        // "a+b%26c".
        try {
			new_content = URLEncoder.encode(new_content,"utf-8");//将\n、#等特殊字符串进行编码
	        ApiClient.request(this, ApiUrls.addComplainUrl+"&parkuserid="+parkUserid+"&comcontent="+new_content, new ApiResponseHandler(
					this, handler, 0, new LoginResponse()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 弹出提示dialog
	 */
	void showPromptDialog(String message) {
		// Does nothing if the activity is closing or a dialog already exists, so repeated replies
		// don't stack dialogs.
		if (!isFinishing()&&dialog==null) {
				dialog = new PromptDialog(context);
				dialog.setOnKeyListener(new ReportKeyListener(this));
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				dialog.setMessage(message);
				Button sureButton=(Button) dialog.findViewById(R.id.dialog_prompt_sure);
				ViewHighlighter.bindFocusHighlight(sureButton);
				sureButton.setText("确定");
				dialog.setOnSureClickListener(new ReportDialogSureListener(this));
		}
	}		

}
