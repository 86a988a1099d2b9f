package com.solravia.road.server;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.solravia.road.model.UserInfo;

class ReportSubmitListener implements View.OnClickListener  {
	 final ReportActivity activity;
  
    ReportSubmitListener(ReportActivity paramContext)
    {
      activity=paramContext;
    }
    
    /*
	 * 绑定提交按钮的监听
	 */
	@Override
	public void onClick(View v) {
        // Only an exactly empty string is rejected. Whitespace-only input passes this check and is
        // trimmed to empty before submitting.
        if (activity.contentInput.getText().toString().equals("")) {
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
