/*
 * Home screen: its buttons open the other sections, the back key asks before leaving the app, and
 * the parking status line is refreshed on every resume. At creation it registers UpdateObserver,
 * so an expired session leads to an anonymous sign-up, and then calls ensureLoggedIn. The status
 * request in onResume goes through the net package's client, and ParkingStatusHandler handles the
 * answer.
 */
package com.solravia.road;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solravia.road.api.ApiClient;
import com.solravia.road.center.PersonalCenterActivity;
import com.solravia.road.model.OverageOrderResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.seach.MapSeachActivity;
import com.solravia.road.server.MainServerActivity;
import com.solravia.road.pay.MainPayActivity;
import com.solravia.road.seach.CityListActivity;
import com.solravia.road.ui.ActivityStack;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.widget.ChoiceDialog;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The latest parking status of the account; other screens read it too.
     */
    public static OverageOrderResponse parkingStatus = null;

    /**
     * Not null while the exit dialog is open; showExitDialog checks it so a second dialog is not
     * opened.
     */
    ChoiceDialog choiceDialog = null;
    TextView parkingStatusText;
    boolean loginChecked = false;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        parkingStatusText = (TextView) findViewById(R.id.main_parking_status);
        findViewById(R.id.main_personal_center).setOnClickListener(this);
        findViewById(R.id.main_map_seach).setOnClickListener(this);
        findViewById(R.id.main_server_center).setOnClickListener(this);
        findViewById(R.id.main_pay).setOnClickListener(this);
        findViewById(R.id.main_city_list).setOnClickListener(this);

        ApiClient.setListener(new UpdateObserver());
        ensureLoggedIn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen, so the status is fetched again after another screen
        // has been used.
        if (isLoggedIn()) {
            String url = ApiUrls.parkingUrl + "&parkuserid=" + UserInfo.getInstance().parkUserId;
            // This is the net package's ApiClient, not the imported api one used elsewhere in this
            // class.
            com.solravia.road.net.ApiClient.request(this, url, new ApiResponseHandler(this,
                    new ParkingStatusHandler(this, this), 0, new OverageOrderResponse()));
        } else {
            parkingStatusText.setText("未登录");
        }
    }

    /**
     * Shows the running order, if any; data is null when the account is not parked.
     */
    void showParkingStatus(OverageOrderResponse data) {
        applyUserStatus(data);
        // A missing berth code counts as not parked, the same as a null answer.
        if (data == null || data.berthCode == null) {
            parkingStatusText.setText("未停车");
        } else if (data.remainTime >= 0) {
            parkingStatusText.setText("泊位 " + data.berthCode + " 停车中，剩余 " + data.remainTime / 60 + " 分钟");
        } else {
            // The minus sign applies before the division, so an overrun shows as a positive number
            // of minutes.
            parkingStatusText.setText("泊位 " + data.berthCode + " 已超时 " + -data.remainTime / 60 + " 分钟");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            // Returning true consumes the back key, so it does not finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void showExitDialog() {
        if (!isFinishing() && choiceDialog == null) {
            choiceDialog = new ChoiceDialog(this);
            choiceDialog.setOnKeyListener(new MainDialogKeyListener(this));
            choiceDialog.setCanceledOnTouchOutside(false);
            // show comes before setMessage and the button listener, because the dialog's views
            // exist only after it has been shown.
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
                // Leaves through ActivityStack rather than only finishing this screen.
                ActivityStack.getInstance().exitApp();
                break;
            case R.id.dialog_both_no:
                choiceDialog.dismiss();
                // Cleared so the back key can open the dialog again.
                choiceDialog = null;
                break;
            case R.id.main_personal_center:
                startActivityWithSlide(new Intent(this, PersonalCenterActivity.class));
                break;
            case R.id.main_map_seach:
                startActivityWithSlide(new Intent(this, MapSeachActivity.class));
                break;
            case R.id.main_server_center:
                startActivityWithSlide(new Intent(this, MainServerActivity.class));
                break;
            case R.id.main_pay:
                startActivityWithSlide(new Intent(this, MainPayActivity.class));
                break;
            case R.id.main_city_list:
                startActivityWithSlide(new Intent(this, CityListActivity.class));
                break;
        }
    }

    /**
     * When the server drops the session, signs up anonymously again.
     */
    class UpdateObserver implements ApiClient.TokenCallback {
        @Override
        public void onSessionExpired() {
            // An expired session is answered by an anonymous sign-up, and AnonymousSignUpCallback
            // handles the reply.
            ApiClient.signUpAnonymous(new AnonymousSignUpCallback(this));
        }
    }
}
