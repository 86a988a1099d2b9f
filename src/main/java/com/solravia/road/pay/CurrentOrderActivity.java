/*
 * Shows the user's unfinished parking order and routes to paying, renewing or adding time.
 * onCreate builds the views, registers TimerReceiver for the countdown broadcast and then requests
 * the current order. Replies go to netHandler, and the two requests are told apart by tag: 0 in
 * loadCurrentOrder and 1 in queryBargainOrder. TimerReceiver turns each broadcast's seconds into a
 * padded clock string and posts it to uiHandler. updateOrderView fills the order card from a bill
 * list and, from remainSeconds, sets payMode, which onClick reads to pick the next screen.
 */
package com.solravia.road.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.MainActivity;
import com.solravia.road.R;
import com.solravia.road.model.BillDetailItem;
import com.solravia.road.model.BillListResponse;
import com.solravia.road.model.OverageOrderResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiClient;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.util.ViewHighlighter;

import java.util.List;

/**
 * 当前订单类
 */

public class CurrentOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 返回箭头
     */
    ImageView backButton;

    /**
     * 标题栏
     */
    private TextView titleText;

    /**
     * 超时状态
     */
    ImageView overtimeIcon;

    /**
     * 停车路段名称
     */
    private TextView parkNameText;

    /**
     * 停车时间
     */
    private TextView parkTimeText;

    /**
     * 使用时长
     */
    private TextView durationText;

    /**
     * 当前超时状态
     */
    TextView overtimeText;

    /**
     * 价格
     */
    private TextView priceText;

    /**
     * 结束时间
     */
    TextView endTimeText;

    /**
     * 计费时间
     */
    TextView countdownText;

    /**
     * 支付按钮
     */
    Button payButton;

    /**
     * 添加时间
     */
    private Button addTimeButton;

    View emptyView;
    View orderView;

    Context appContext;

    /**
     * Request codes for startActivityForResult: 1 for ParkAddTimeActivity and 2 for
     * AddtimeSuccessActivity, chosen in onClick by the autoLogin flag.
     */
    final public static int ADD_TIME_REQUEST = 1;
    final public static int ADD_TIME_SUCCESS_REQUEST = 2;

    /**
     * Read by updateOrderView: below zero the order shows as overtime, otherwise, including the
     * default 0, as not overtime.
     */
    int remainSeconds;
    List<BillDetailItem> orderList;

    int payMode;
    /**
     * payMode values: STATE_NONE sends the pay button to BerthPayActivity for renewal and
     * STATE_ACTIVE sends it to PaymentActivity for back-payment; STATE_NONE also serves as request
     * tag 0 in loadCurrentOrder.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_ACTIVE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currentorder);
        appContext = this;
        setFinishMode(FinishMode.FINISH_POP);
        initViews();
        // The receiver is registered before the first request and unregistered in onDestroy, so
        // countdown updates can arrive while the order is still loading.
        timerReceiver = new TimerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solravia.parkingpay.times.acition");
        registerReceiver(timerReceiver, filter);
        //开始加载未完成订单列表
        loadCurrentOrder(appContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerReceiver != null) {
            unregisterReceiver(timerReceiver);
        }
    }

    /**
     * 初始化元素
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ic_common_back);
        titleText = (TextView) findViewById(R.id.common_tiltle);

        overtimeIcon = (ImageView) findViewById(R.id.current_order_overstate);
        parkNameText = (TextView) findViewById(R.id.current_order_parkname);
        parkTimeText = (TextView) findViewById(R.id.current_order_parktime);
        durationText = (TextView) findViewById(R.id.current_order_timelong);
        overtimeText = (TextView) findViewById(R.id.current_order_overtime);
        endTimeText = (TextView) findViewById(R.id.current_order_endtime);
        countdownText = (TextView) findViewById(R.id.current_order_timetext);
        priceText = (TextView) findViewById(R.id.current_order_price);
        payButton = (Button) findViewById(R.id.current_order_pay);

        addTimeButton = (Button) findViewById(R.id.current_order_addtime);

        emptyView = findViewById(R.id.current_order_empty);
        orderView = findViewById(R.id.current_order);

        titleText.setText("当前订单");

        ViewHighlighter.bindFocusHighlight(payButton);
        ViewHighlighter.bindFocusHighlight(addTimeButton);

        payButton.setOnClickListener(this);
        addTimeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The back arrow gets both a click listener, which finishes the activity, and a separate
        // touch listener.
        backButton.setOnTouchListener(new CurrentOrderTouchListener(this));
    }

    /**
     * Expects at least one item. The header and start time come from the first item, while
     * duration and price are summed over all items. For example, applyDuration "60" and "30" with
     * detailsPrice "5" and "2.5" give 90 minutes, shown as 1小时30分钟, and 7.5 passed to MoneyFormat.
     * Non-numeric fields throw NumberFormatException.
     */
    void updateOrderView(List<BillDetailItem> orders) {
        BillDetailItem order = orders.get(0);
        parkNameText.setText(order.sectionName + "-" + order.areaName + "-" + order.berthCode);

        parkTimeText.setText(order.berthStartParkingTime);
        int parktime = 0;
        double price = 0.0;
        for (int i = 0; i < orders.size(); i++) {
            parktime = parktime + Integer.parseInt(orders.get(i).applyDuration);
            price = price + Double.parseDouble(orders.get(i).detailsPrice);
        }
        durationText.setText(formatDuration(parktime));

        priceText.setText("￥" + MoneyFormat.format(price + ""));
        // Negative remaining time means overtime: red icon, back-pay label and STATE_ACTIVE; zero
        // or more keeps the renew label and STATE_NONE.
        if (remainSeconds < 0) {
            overtimeText.setText("已超时");
            overtimeIcon.setImageResource(R.drawable.icon_overtime_red);
            payButton.setText("补缴");
            payMode = STATE_ACTIVE;
        } else {
            overtimeText.setText("未超时");
            overtimeIcon.setImageResource(R.drawable.icon_overtime);
            payButton.setText("续费");
            payMode = STATE_NONE;
        }
    }

    /**
     * Minutes to text. Whole hours give only hours (120 gives 2小时, and 0 gives 0小时). More than an
     * hour with leftover minutes gives both (90 gives 1小时30分钟). Anything under an hour gives
     * minutes (45 gives 45分钟).
     */
    private String formatDuration(int dur) {
        String duration = "";
        int hour = dur / 60;
        int min = dur % 60;
        if (dur % 60 == 0) {
            duration = hour + "小时";
        } else if (dur > 60) {
            duration = hour + "小时" + min + "分钟";
        } else {
            duration = dur + "分钟";
        }
        return duration;
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds, e.g. 3725 gives "01 : 02 : 05";
     * zero or negative input returns the all-zero default, and hours above 99 print in full.
     */
    private String formatCountdown(int seconds) {
        String time = "00 : 00 : 00";
        int hour, min, sec;
        if (seconds > 0) {
            hour = seconds / 3600;
            min = (seconds - hour * 3600) / 60;
            sec = seconds - hour * 3600 - min * 60;

            time = (hour > 9 ? hour + "" : "0" + hour) + " : " + (min > 9 ? min + "" : "0" + min)
                    + " : " + (sec > 9 ? sec + "" : "0" + sec);
        }
        return time;
    }


    /**
     * A field initializer, so the handler exists before onCreate issues the first request; it
     * receives this activity for both constructor arguments.
     */
    private ApiHandler netHandler = new CurrentOrderHandler(this, this);

    /**
     * 初始化当前订单。
     * @param context
     */
    public void loadCurrentOrder(Context context) {

        String parkUserId = UserInfo.getInstance().parkUserId;
        String url = ApiUrls.parkingUrl + "&parkuserid=" + parkUserId;
        // Tag 0 with an OverageOrderResponse here, against tag 1 with a BillListResponse in
        // queryBargainOrder; netHandler receives both replies.
        ApiResponseHandler responseHandler = new ApiResponseHandler(context, netHandler, STATE_NONE, new OverageOrderResponse());
        ApiClient.request(this, url, responseHandler);
    }

    /**
     * 根据订单号查询停车记录。
     * @param bargainOrder 订单号
     */
    void queryBargainOrder(String bargainOrder) {
        String url = ApiUrls.parkingRecordUrl + "&bargainorder=" + bargainOrder;
        ApiResponseHandler responseHandler = new ApiResponseHandler(this, netHandler, 1, new BillListResponse());
        ApiClient.request(this, url, responseHandler);
    }

    Intent payIntent = null;

    class TimerReceiver extends BroadcastReceiver {
        /**
         * Reads the "seconds" extra, defaulting to 0. Non-negative values post what 1 with the
         * remaining time; negative ones post what 0 with the magnitude, e.g. -65 posts "00 : 01 :
         * 05".
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int seconds = intent.getIntExtra("seconds", 0);
                elapsedSeconds = seconds;
                Message msg = Message.obtain();
                if (seconds >= 0) {
                    msg.obj = formatCountdown(seconds);
                    msg.what = 1;
                } else {
                    msg.obj = formatCountdown(seconds * -1);
                    msg.what = 0;
                }
                uiHandler.sendMessage(msg);
            }
        }
    }

    private Handler uiHandler = new CurrentOrderTimeoutHandler(this);

    private TimerReceiver timerReceiver = null;
    private int elapsedSeconds = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_common_back:
                finish();
                break;

            case R.id.current_order_pay: // 续费
                // Renewal path: BerthPayActivity gets type 1 and the data held in
                // MainActivity.parkingStatus, then this screen closes; the back-pay path opens
                // PaymentActivity with no extras and also closes.
                if (payMode == STATE_NONE) {
                    payIntent = new Intent(appContext, BerthPayActivity.class);
                    payIntent.putExtra("type", 1);
                    payIntent.putExtra("data", MainActivity.parkingStatus.data);
                    appContext.startActivity(payIntent);
                    finish();
                }else if(payMode == STATE_ACTIVE){
                    payIntent = new Intent(appContext, PaymentActivity.class);
                    appContext.startActivity(payIntent);
                    finish();
                }
                break;
            case R.id.current_order_addtime:
                // Without auto-login the user picks a time in ParkAddTimeActivity; with it,
                // AddtimeSuccessActivity opens directly. Both use their own request code and a
                // right-to-left slide set right after starting.
                if(!UserInfo.getInstance().autoLogin){
                    payIntent = new Intent(appContext, ParkAddTimeActivity.class);
                    startActivityForResult(payIntent, ADD_TIME_REQUEST);
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                } else {
                    payIntent = new Intent(appContext,  AddtimeSuccessActivity.class);
                    startActivityForResult(payIntent, ADD_TIME_SUCCESS_REQUEST);
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                }
                break;
            default:
                break;
        }
    }
}
