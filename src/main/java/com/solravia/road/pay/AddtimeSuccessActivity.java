/*
 * Shows the user's next-day parking reservation and lets them cancel it. onCreate reads the user
 * id and mobile number from the UserInfo singleton, binds the views, then requests the
 * reservation. Every request passes its response, tagged with a REQUEST_ code, to the one shared
 * callback. showOrder fills in the berth label, duration, 7:30-based time range and price from a
 * ParkingApplyResponse. The cancel button opens a two-button dialog whose buttons come back to
 * onClick, and only its confirm button sends the cancel request.
 */
package com.solravia.road.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.model.ApiResponse;
import com.solravia.road.model.ParkingApplyResponse;
import com.solravia.road.model.PriceResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiClient;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.DateUtil;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.ViewHighlighter;
import com.solravia.road.widget.ChoiceDialog;

import java.util.Date;

public class AddtimeSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each request passes one of these codes with its response to the shared callback.
     */
    private static final int REQUEST_ADD_TIME = 0;
    private static final int REQUEST_CANCEL_TIME = 1;
    private static final int REQUEST_USER_INFO = 2;

    ImageView backButton;
    private TextView titleView, parkNameView, durationView, timeLengthView;
    private TextView priceView;
    private Button cancelButton;
    private Context context;
    private TextView infoView;

    ChoiceDialog choiceDialog = null;

    private String parkUserId = "";
    private String mobileNo = "";
    private double price = 0;
    private ApiHandler callback = new AddtimeResultHandler(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtime_success);
        context = this;

        setFinishMode(FinishMode.FINISH_POP);

        // Read before loadOrder, which puts both values into its URL.
        parkUserId = UserInfo.getInstance().parkUserId;
        mobileNo = UserInfo.getInstance().mobile;

        // The views are bound before the reservation request goes out, so they exist whenever
        // showOrder writes to them.
        initViews();
        loadOrder();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ic_common_back);
        titleView = (TextView) findViewById(R.id.common_tiltle);
        parkNameView = (TextView) findViewById(R.id.addtime_success_parkname);
        durationView = (TextView) findViewById(R.id.addtime_success_duration);
        timeLengthView = (TextView) findViewById(R.id.addtime_success_timelong);
        priceView = (TextView) findViewById(R.id.addtime_success_price);
        cancelButton = (Button) findViewById(R.id.addtime_success_cancel);

        titleView.setText("次日续时");
        ViewHighlighter.bindFocusHighlight(cancelButton);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        backButton.setOnTouchListener(new AddtimeSuccessTouchListener(this));
    }

    /**
     * applyDuration is in minutes and is split into h and m. hours is the length passed to
     * formatTimeRange, and it is always a whole or half number, since any nonzero m counts as half
     * an hour. 150 gives "2小时30分钟" and 2.5, 100 gives "1小时40分钟" and 1.5, 45 keeps the starting
     * 0.5, and 120 gives 2. A null or zero duration sets hours to 0, and zero also leaves the
     * length view untouched. A non-numeric duration throws NumberFormatException.
     */
    void showOrder(ParkingApplyResponse response) {
        float hours = 0.5F;
        parkNameView.setText(response.areaName + " - " + response.sectionName + " - " + response.berthCode);

        if (response.applyDuration != null) {
            int time = Integer.parseInt(response.applyDuration);
            int h = time / 60;
            int m = time % 60;
            if (h > 0 && m > 0) {
                timeLengthView.setText(h + "小时" + m + "分钟");
                hours = 0.5F + h;
            } else if (h == 0 && m > 0) {
                timeLengthView.setText(m + "分钟");
            } else if (m == 0 && h > 0) {
                timeLengthView.setText(h + "小时");
                hours = h;
            } else {
                hours = 0;
            }
        } else {
            hours = 0;
        }
        String expiry = formatTimeRange(response.applyTime, hours);
        durationView.setText(expiry);

        // payPrice must parse as a number; the parsed value is kept in price and shown through
        // MoneyFormat.
        price = Double.parseDouble(response.payPrice);
        priceView.setText(MoneyFormat.format(price + ""));
    }

    @Override
    public void onClick(View v) {
        // Handles both the screen's buttons and the dialog's, because showCancelDialog registers
        // this activity as the dialog's button listener. The dialog cases clear choiceDialog after
        // dismissing, so that a new dialog can open later.
        switch (v.getId()) {
            case R.id.addtime_success_cancel:
                showCancelDialog("确定取消本次预约吗?", "确定", "取消");
                break;
            case R.id.ic_common_back:
                finish();
                break;
            case R.id.dialog_both_no: {
                choiceDialog.dismiss();
                choiceDialog = null;
            }
            break;
            case R.id.dialog_both_yes: {
                choiceDialog.dismiss();
                choiceDialog = null;
                cancelOrder();
            }
            break;
        }
    }

    /**
     * Opens at most one dialog: it does nothing while the activity is finishing or while
     * choiceDialog still holds one.
     */
    private void showCancelDialog(String msg, String yes, String no) {
        if (!isFinishing() && choiceDialog == null) {
            choiceDialog = new ChoiceDialog(context);
            choiceDialog.setOnKeyListener(new AddtimeSuccessKeyListener(this));
            choiceDialog.setCanceledOnTouchOutside(false);
            choiceDialog.show();
            choiceDialog.setMessage(msg);
            choiceDialog.setOnButtonClickListener(this);
            Button confirmButton = (Button) choiceDialog.findViewById(R.id.dialog_both_yes);
            Button cancelButton = (Button) choiceDialog.findViewById(R.id.dialog_both_no);
            confirmButton.setText(yes);
            confirmButton.setTextColor(getResources().getColor(R.color.title_bg));
            cancelButton.setText(no);
            cancelButton.setTextColor(getResources().getColor(R.color.text_hint));

            ViewHighlighter.bindFocusHighlight(confirmButton);
            ViewHighlighter.bindFocusHighlight(cancelButton);
        }
    }

    /**
     * Builds the label for a stay that starts at 7:30 and lasts hours. The first ten characters of
     * applyTime are used as the date, so a shorter string throws. "(今日)" is chosen when the parsed
     * time and now share a weekday, because getDay returns the day of the week; otherwise "(明日)"
     * is used.
     */
    private String formatTimeRange(String applyTime, float hours) {
        Date time = DateUtil.parseDateTime(applyTime);
        Date current = new Date(System.currentTimeMillis());
        String date = "";
        if (time.getDay() == current.getDay()) {
            date = applyTime.substring(0, 10) + "(今日)  7:30-";
        } else {
            date = applyTime.substring(0, 10) + "(明日)  7:30-";
        }

        // 起始时间为7:30，按时长推算结束时间
        float max = (float) (7.5 + hours);
        // n is the whole hour of the end time, and the fraction is 0 or 0.5. For example, hours
        // 2.5 gives 10.0 and "10:00", hours 1 gives 8.5 and "8:30", and hours 0 gives "7:30-7:30".
        int n = (int) max;
        date += max % 1 == 0 ? (n + ":00") : (n + ":30");
        return date;
    }

    private void loadOrder() {
        ApiClient.request(this, ApiUrls.userBespeakUrl + "&parkuserid=" + parkUserId + "&mobileno=" + mobileNo,
                new ApiResponseHandler(this, callback, REQUEST_ADD_TIME, new ParkingApplyResponse()));
    }

    private void cancelOrder() {
        ApiClient.request(this, ApiUrls.bespeakCancelUrl + "&parkuserid=" + parkUserId + "&mobileno=" + mobileNo,
                new ApiResponseHandler(this, callback, REQUEST_CANCEL_TIME, new ApiResponse<>()));
    }

    /**
     * Balance request tagged REQUEST_USER_INFO; unlike the other two requests, it passes null as
     * the handler's first argument.
     */
    private void loadPrice() {
        ApiClient.request(this, ApiUrls.balanceInquiryUrl + "&parkuserid=" + parkUserId,
                new ApiResponseHandler(null, callback, REQUEST_USER_INFO, new PriceResponse()));
    }
}
