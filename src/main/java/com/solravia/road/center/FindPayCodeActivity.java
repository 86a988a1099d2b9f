/*
 * Recovers the payment password: the user asks for a verification code, then enters the code and
 * the new password twice. initViews wires listener objects that each receive this activity. The
 * confirm button starts disabled and dimmed until the watcher on the confirm field changes it.
 * startCountdown arms a Timer task that runs once per second. Fields such as countdown, timer and
 * the typed values are package-visible so those helper classes can read and change them. onDestroy
 * cancels the timer so the task does not outlive the screen.
 */
package com.solravia.road.center;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

import com.solravia.road.R;
import com.solravia.road.api.ApiClient;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.ViewHighlighter;

public class FindPayCodeActivity extends BaseActivity {

    final private int status = 0;
    Context context;
    ImageView backButton;
    EditText validCodeEdit;
    EditText newCodeEdit;
    EditText sureCodeEdit;
    Button getCodeButton;
    Button sureButton;
    String verifyCode;
    String confirmPassword;
    String newPassword;
    Timer timer;
    /**
     * Seconds remaining for the countdown; startCountdown resets it to 60 each time it runs.
     */
    int countdown = 60;
    /**
     * Both are built when the activity object is constructed and hold a reference to it, so they
     * must not be kept after the activity is destroyed.
     */
    ApiHandler apiHandler = new FindPayCodeHandler(this, this);
    ApiClient.ApiCallback callback = new FindPayCodeCallback(this);
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_paycode);
        context = this;
        setFinishMode(FinishMode.FINISH_POP);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until startCountdown has run at least once.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ic_common_back);
        titleView = (TextView) findViewById(R.id.common_tiltle);
        validCodeEdit = (EditText) findViewById(R.id.find_pay_vaildcode);
        newCodeEdit = (EditText) findViewById(R.id.find_pay_newcode);
        sureCodeEdit = (EditText) findViewById(R.id.find_sure_paycode);
        getCodeButton = (Button) findViewById(R.id.find_paycode_getvaild);
        sureButton = (Button) findViewById(R.id.find_paycode_sure);
        titleView.setText("找回支付密码");
        ViewHighlighter.bindFocusHighlight(sureButton);

        sureButton.setEnabled(false);
        // Alpha 125 out of 255 draws the button at about half opacity, matching its disabled
        // state.
        sureButton.getBackground().setAlpha(125);

        sureCodeEdit.addTextChangedListener(new FindPayCodeInputWatcher(this));
        backButton.setOnClickListener(new FindPayCodeBackListener(this));
        backButton.setOnTouchListener(new FindPayCodeTouchListener(this));
        getCodeButton.setOnClickListener(new FindPayCodeSendCodeListener(this));
        sureButton.setOnClickListener(new FindPayCodeSubmitListener(this));
    }

    /**
     * Cancelling the previous timer first means repeated taps never leave two timers running the
     * countdown task. Delay 0 with period 1000 ms runs the first tick at once and then one every
     * second.
     */
    final void startCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        countdown = 60;
        timer = new Timer();
        timer.schedule(new FindPayCodeCountdownTask(this), 0, 1000);
    }
}
