/*
 * Shows the result of a parking order payment. The amount comes from the money extra behind a yuan
 * sign, and the duration from the timelong extra in minutes, which defaults to 0.
 */
package com.solravia.road.pay;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.ViewHighlighter;

public class PaySuccessActivity extends BaseActivity {
    ImageView backButton;
    private TextView titleView;
    private TextView moneyView;
    private TextView timeLongView;
    private Button sureButton;
    private int timeLong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);
        setFinishMode(FinishMode.FINISH_POP);
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ic_common_back);
        titleView = (TextView) findViewById(R.id.common_tiltle);
        moneyView = (TextView) findViewById(R.id.pay_success_money);
        timeLongView = (TextView) findViewById(R.id.pay_success_timelong);
        sureButton = (Button) findViewById(R.id.pay_success_sure);
        titleView.setText("停车订单");
        ViewHighlighter.bindFocusHighlight(sureButton);
        backButton.setOnClickListener(new PaySuccessCloseListener(this));
        sureButton.setOnClickListener(new PaySuccessBackListener(this));
        backButton.setOnTouchListener(new PaySuccessTouchListener(this));
        moneyView.setText("￥" + getIntent().getStringExtra("money"));
        timeLong = getIntent().getIntExtra("timelong", 0);
        timeLongView.setText("购买时长：" + formatTimeLong(timeLong));
    }

    /**
     * Whole hours print as hours only, so 120 gives 2小时 and 0 gives 0小时. Otherwise values above 60
     * are split, so 90 gives 1小时30分钟, and values below 60 print as minutes, so 45 gives 45分钟.
     */
    private String formatTimeLong(int timeLong) {
        if (timeLong % 60 == 0) {
            return (timeLong / 60) + "小时";
        } else if (timeLong > 60) {
            return (timeLong / 60) + "小时" + (timeLong % 60) + "分钟";
        } else {
            return timeLong + "分钟";
        }
    }
}
