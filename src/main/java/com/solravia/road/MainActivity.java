package com.solravia.road;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solravia.road.api.ApiClient;
import com.solravia.road.ui.ActivityStack;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.widget.ChoiceDialog;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    ChoiceDialog choiceDialog = null;
    TextView parkingStatusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        parkingStatusText = (TextView) findViewById(R.id.main_parking_status);

        ApiClient.setListener(new UpdateObserver());
        ensureLoggedIn();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void showExitDialog() {
        if (!isFinishing() && choiceDialog == null) {
            choiceDialog = new ChoiceDialog(this);
            choiceDialog.setOnKeyListener(new MainDialogKeyListener(this));
            choiceDialog.setCanceledOnTouchOutside(false);
            choiceDialog.show();
            choiceDialog.setMessage("确定退出停车吗？");
            choiceDialog.setOnButtonClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_both_yes:
                choiceDialog.dismiss();
                ActivityStack.getInstance().exitApp();
                break;
            case R.id.dialog_both_no:
                choiceDialog.dismiss();
                choiceDialog = null;
                break;
        }
    }

    /**
     * When the server drops the session, signs up anonymously again.
     */
    class UpdateObserver implements ApiClient.TokenCallback {
        @Override
        public void onSessionExpired() {
            ApiClient.signUpAnonymous(new AnonymousSignUpCallback(this));
        }
    }
}
