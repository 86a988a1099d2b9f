package com.solravia.road.server;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.solravia.road.model.UserInfo;

class ReportSubmitListener implements View.OnClickListener  {
	 final ReportActivity activity;
  
    ReportSubmitListener(ReportActivity activity)
    {
      this.activity=activity;
    }
    
    /*
	 * 绑定提交按钮的监听
	 */
	@Override
	public void onClick(View v) {
        // Input that is empty once trimmed is rejected; what is submitted is trimmed the same way.
        if (activity.contentInput.getText().toString().trim().equals("")) {
			Spanned content=Html.fromHtml("<font color='black'>请输入投诉内容</font>");
			activity.contentInput.setError(content);
		}else {
			// Disabled until ReportHandler receives a response, which blocks duplicate
			// submissions.
			activity.contentInput.setEnabled(false);
			activity.submitReport(activity.contentInput.getText().toString().trim(), UserInfo.getInstance().parkUserId);
		}
	}

        
}
