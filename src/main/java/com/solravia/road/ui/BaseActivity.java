/*
 * Shared Activity behaviour. Each instance is registered with ActivityStack on create and removed
 * on destroy, and resume and pause are reported to MobclickAgent. startActivity and finish run
 * through transition animations, with the exit animation chosen by finishMode. Helpers start an
 * anonymous sign-up when restoreSession fails, check login state, hide the keyboard, convert dp to
 * pixels, reuse one toast, and save or load the static favorites list in shared preferences.
 */
package com.solravia.road.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.solravia.road.ParkingApplication;
import com.solravia.road.R;
import com.solravia.road.api.ApiClient;
import com.solravia.road.model.OverageOrderResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.util.DeviceInfo;
import com.solravia.road.util.ViewHighlighter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseActivity extends Activity {

    /**
     * Simple name of the concrete subclass, not of BaseActivity.
     */
    protected final String tag = this.getClass().getSimpleName();

    private Context context;

    public static int screenWidth;
    public static int activeCount;
    /**
     * Static, so one list is shared by every activity; saveFavorites writes it, while
     * loadFavorites returns a separate list without assigning it here.
     */
    public static List<Map<String, Object>> favorites = new ArrayList<Map<String, Object>>();

    /**
     * Picks the exit animation in finish(); FINISH_NONE falls to the default branch.
     */
    public enum FinishMode {
        FINISH_POP,
        FINISH_NONE,
        FINISH_DISMISS,
        FINISH_FADE
    }

    /**
     * Defaults to the slide-out used by finishWithSlide.
     */
    private FinishMode finishMode = FinishMode.FINISH_POP;

    public void setFinishMode(FinishMode mode) {
        finishMode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for Toast.makeText in showToast.
        context = this;

        // Balanced by the remove call in onDestroy.
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the last activity calls exitApp, which exits the process, unless it is being
        // recreated.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onResume() {

        MobclickAgent.onResume(this);

        super.onResume();
    }

    @Override
    protected void onPause() {

        MobclickAgent.onPause(this);

        super.onPause();
    }

    public void ensureLoggedIn() {
        // When restoreSession returns false, an anonymous sign-up is started and its reply goes to
        // SignUpCallback.
        if (!UserInfo.restoreSession())
            ApiClient.signUpAnonymous(new SignUpCallback(this));
    }

    public boolean isLoggedIn() {
        // Both checks must pass; a valid token alone is not enough.
        return UserInfo.hasValidToken() && UserInfo.hasMobile();
    }

    public void hideKeyboard() {
        // peekDecorView returns null before the window's view exists, and then nothing is done.
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public int dpToPx(float dipValue) {
        float scale = ParkingApplication.getScreenDensity();
        // Adding 0.5 before truncating rounds to the nearest pixel: density 1.5 and 5 dp give 7.5
        // + 0.5 = 8.0, so 8.
        return (int) (scale * dipValue + 0.5f);
    }

    public int getSdkVersion() {
        int version = 0;
        try {
            // Build.VERSION.SDK is a string, and a value that fails to parse leaves version at 0.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return version;
    }

    public void applyUserStatus(OverageOrderResponse response) {
        // autoLogin becomes true only when isBespeak is exactly "1"; a null response, a null field
        // or any other value sets it false.
        if (response != null && response.isBespeak != null && response.isBespeak.equals("1")) {
            UserInfo.getInstance().autoLogin = true;
        } else {
            UserInfo.getInstance().autoLogin = false;
        }
    }

    public void saveFavorites() {
        SharedPreferences.Editor editor = ParkingApplication.getPreferences().edit();

        try {
            String objStr = DeviceInfo.serialize(BaseActivity.favorites);
            editor.putString("favorites", objStr);
        } catch (IOException e) {
            e.printStackTrace();
            // Returns before commit, so the stored favorites stay as they were.
            return;
        }

        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public List<Map<String, Object>> loadFavorites() {
        String favoriteStr = ParkingApplication.getPreferences().getString("favorites", null);

        List<Map<String, Object>> objs = null;
        try {
            objs = DeviceInfo.deserialize(favoriteStr);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Returns null after an IOException or ClassNotFoundException; a missing key passes null
        // to deserialize.
        return objs;
    }

    private Toast toast = null;

    public void showToast(String toastText) {
        // One Toast is created and then reused, so later calls change its text rather than making
        // another Toast.
        if (toast == null) {
            toast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
        } else {
            toast.setText(toastText);
        }
        toast.show();
    }

    // override anim
    @Override
    public void finish() {
        switch (finishMode) {
            case FINISH_POP:
                finishWithSlide();
                break;
            case FINISH_DISMISS:
                finishToBottom();
                break;
            case FINISH_FADE:
                finishWithFade();
                break;
            // FINISH_NONE lands here, giving a plain finish with no custom transition.
            default:
                super.finish();
                break;
        }
    }

    @Override
    @Deprecated
    public void startActivity(Intent intent) {
        // Every plain startActivity call gets the slide-in transition. The helpers below call
        // super.startActivity because calling startActivity would loop back into this override.
        startActivityWithSlide(intent);
    }

    public void startActivityWithSlide(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition must come right after the start or finish it applies to.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void finishWithSlide() {
        // super.finish bypasses the finishMode switch in finish(), which would otherwise call back
        // into this method.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void startActivityClearTop(Intent intent) {
        // CLEAR_TOP finishes the activities above an existing instance of the target, and the
        // reversed slide makes this look like going back.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void startActivityFromBottom(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.none);
    }

    public void startActivityWithFade(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void finishWithFade() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void finishToBottom() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.slide_out_bottom);
    }

    public void startActivityClearTopFromBottom(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        super.startActivity(intent);
        // Uses the same exit animation as finishToBottom, sliding the current screen down.
        overridePendingTransition(R.anim.none, R.anim.slide_out_bottom);
    }

    // Button Callbacks
    public void bindButtonClick(int btnId) {

        // btnId must name a Button in the current layout.
        Button btn = (Button) findViewById(btnId);

        ViewHighlighter.bindFocusHighlight(btn);
        // A click calls finish(), so the screen closes with the animation that finishMode selects.
        btn.setOnClickListener(new FinishClickListener(this));
    }
}
