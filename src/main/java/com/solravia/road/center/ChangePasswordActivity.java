/*
 * Shows the change-password menu, with a back icon and three tappable rows. onCreate inflates the
 * layout, and initViews then gives each view a listener object that receives this activity, so
 * navigation lives in those listener classes. initViews must run after setContentView, because
 * findViewById only finds views in the inflated layout.
 */
package com.solravia.road.center;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.ui.BaseActivity;

public class ChangePasswordActivity extends BaseActivity {

    Context context;
    ImageView backButton;
    private TextView titleView;
    private View loginCodeView;
    private View payCodeView;
    private View findCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changecode);
        context = this;
        setFinishMode(FinishMode.FINISH_POP);
        initViews();
    }

    /**
     * 初始化界面视图和监听器
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ic_common_back);
        titleView = (TextView) findViewById(R.id.common_tiltle);
        loginCodeView = findViewById(R.id.view_login_code);
        payCodeView = findViewById(R.id.view_pay_code);
        findCodeView = findViewById(R.id.view_find_code);
        titleView.setText("修改密码");

        // The back icon gets both a click listener and a touch listener; the other three rows only
        // react to clicks.
        backButton.setOnClickListener(new ChangePasswordBackListener(this));
        loginCodeView.setOnClickListener(new ChangePasswordLoginPasswordListener(this));
        payCodeView.setOnClickListener(new ChangePasswordPayPasswordListener(this));
        findCodeView.setOnClickListener(new ChangePasswordFindPayCodeListener(this));
        backButton.setOnTouchListener(new ChangePasswordTouchListener(this));
    }
}
