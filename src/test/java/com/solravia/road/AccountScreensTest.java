/*
 * Robolectric tests that drive the account screens and the favourites list through their views. A
 * BackendStandIn started before each test answers the app's requests, and its State is used both
 * to seed data and to check results. Tests type and click through the static helpers, then wait
 * for replies with Await.until or awaitToast. Teardown in stop waits for requests still in flight
 * and stops the server. It then resets the static session so nothing carries into the next test.
 */
package com.solravia.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solravia.road.api.ApiClient;
import com.solravia.road.center.ChangePasswordActivity;
import com.solravia.road.center.FindPayCodeActivity;
import com.solravia.road.center.ForgetPasswordActivity;
import com.solravia.road.center.LoginActivity;
import com.solravia.road.center.LoginPasswordActivity;
import com.solravia.road.center.ModifyResultActivity;
import com.solravia.road.center.PayPasswordActivity;
import com.solravia.road.center.PersonalCenterActivity;
import com.solravia.road.center.RegisterActivity;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.seach.ParkDetailActivity;
import com.solravia.road.service.TimeService;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.widget.LoadingDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;
import backend.State;

/**
 * The account screens and the favourites list, reached from the home screen, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * This phone belongs to an account already in State at start. The seeded field holds that
     * record so tests can compare its id, password hashes and balance.
     */
    static final String SEEDED = "13800138000";

    BackendStandIn standIn;
    State.Account seeded;

    @Before
    public void startStandIn() throws Exception {
        standIn = BackendStandIn.start();
        seeded = standIn.state.accountByPhone(SEEDED);
        // The base URL is rebuilt before every test, because host and port come from this start of
        // BackendStandIn. ApiUrls.baseUrl is static, so all of this test's requests go there.
        ApiUrls.baseUrl = "https://" + standIn.queryHost() + ":" + standIn.queryPort() + "/Index.aspx?versontype=1&";
    }

    @After
    public void stopStandIn() throws Exception {
        stop(standIn);
    }

    /** Lets the requests on their way land, stops the stand-in and forgets the session. */
    public static void stop(BackendStandIn standIn) throws Exception {
        // Settling comes first so that pending replies land while the server still answers and
        // before the session is cleared. Otherwise a late callback could write into the next
        // test's session.
        Await.settle();
        standIn.stop();
        // The accessToken of the returned UserInfo is cleared as well. startApp and openCentre
        // wait for a non-null token, and a leftover one would let them pass before the new session
        // exists.
        UserInfo.setUser(null, 0, null, false, null).accessToken = null;
        MainActivity.parkingStatus = null;
    }

    @Test
    public void registerWithTheLoggedSmsCodeThenLogInWithItOnStackTwo() throws Exception {
        PersonalCenterActivity center = openCentre();
        // A fresh start has no logged-in user, which this label text shows.
        assertEquals("未登录", text(center, R.id.login_state));
        LoginActivity login = open(center, R.id.login_state, LoginActivity.class);
        RegisterActivity register = open(login, R.id.tx_login_rigster, RegisterActivity.class);

        String phone = "13900139000";
        type(register, R.id.register_phone_num, phone);
        click(register, R.id.register_get_verification);
        // awaitToast also resets the toast record, so later waits match only new toasts.
        awaitToast("验证码已发送，请注意查收");
        Button codeButton = register.findViewById(R.id.register_get_verification);
        // The countdown label shows that the code request succeeded. The button stays disabled
        // while it runs, which is why stopCountdown is called at the end.
        Await.until(() -> codeButton.getText().toString().startsWith("重新发送("));
        assertFalse(codeButton.isEnabled());

        // The code is read from the SMS record State keeps for this phone.
        type(register, R.id.ed_register_verification, standIn.state.sms(phone).code);
        type(register, R.id.ed_register_code, "abc123");
        click(register, R.id.btn_register);
        awaitToast("注册成功");
        assertTrue(register.isFinishing());
        State.Account account = standIn.state.accountByPhone(phone);
        // State holds the MD5 of the password, so the typed password is hashed before comparing.
        assertEquals(ApiClient.md5("abc123"), account.password);
        // Registering also logs the user in, so the session already carries the new parkUserId.
        assertEquals(account.parkUserId, UserInfo.getInstance().parkUserId);

        // The session is cleared first, so the parkUserId seen next can only come from the login.
        UserInfo.clearUser();
        // The login screen opened earlier is still alive under the finished register screen and is
        // reused here.
        type(login, R.id.login_phone_num, phone);
        type(login, R.id.ed_login_code, "abc123");
        click(login, R.id.btn_login);
        awaitToast("登录成功！");
        assertEquals(account.parkUserId, UserInfo.getInstance().parkUserId);
        assertEquals(phone, UserInfo.getInstance().mobile);
        assertTrue(login.isFinishing());
        stopCountdown(register);
    }

    @Test
    public void loginChecksItsInputARefusedLoginLeavesTheUserLoggedOutAndAFavouriteAfterALoginIsTheAccounts() throws Exception {
        // The session starts as the seeded user. The null mobile after the refused login therefore
        // shows that a refusal logs the user out.
        logInSeeded();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Seven digits fail the phone check on the client, and the error is set on the field
        // itself.
        type(login, R.id.login_phone_num, "1380013");
        type(login, R.id.ed_login_code, "123456");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号!", error(login, R.id.login_phone_num));

        type(login, R.id.login_phone_num, SEEDED);
        type(login, R.id.ed_login_code, "wrong1");
        click(login, R.id.btn_login);
        // The wait ends only once both texts have been shown.
        Await.until(() -> ShadowToast.showedToast("密码错误") && ShadowToast.showedToast("密码不正确"));
        assertNull(UserInfo.getInstance().mobile);
        assertFalse(login.isFinishing());

        // The password is still wrong1 from above. An unknown phone gets its own pair of toasts.
        type(login, R.id.login_phone_num, "13700137000");
        click(login, R.id.btn_login);
        Await.until(() -> ShadowToast.showedToast("该用户不存在") && ShadowToast.showedToast("手机号不存在"));

        type(login, R.id.login_phone_num, SEEDED);
        type(login, R.id.ed_login_code, "123456");
        click(login, R.id.btn_login);
        // Success is seen as the screen finishing and the session's userId matching the seeded
        // account's id.
        Await.until(() -> login.isFinishing() && UserInfo.getInstance().userId == seeded.id);
        // The static favourites are cleared so the add below starts from none.
        BaseActivity.favorites.clear();
        Intent park = new Intent(login, ParkDetailActivity.class).putExtra("ParkId", 1);
        ParkDetailActivity detail = Robolectric.buildActivity(ParkDetailActivity.class, park).setup().get();
        // The park name appears only after the detail reply lands, so the collection click must
        // wait for it.
        Await.until(() -> text(detail, R.id.park_detail_parkname).length() > 0);
        click(detail, R.id.park_detail_view_collection);
        awaitToast("添加收藏");
        FavoriteListActivity list = open(openCentre(), R.id.view_center_collection, FavoriteListActivity.class);
        click(list, R.id.favorite_tab_park);
        // The park tab's count changes only after the list reply lands.
        Await.until(() -> list.adapter.getCount() == 1);
        assertEquals("莲花山公园停车场", itemName(list));
        // Adding and listing favourites leave the login intact.
        assertEquals(SEEDED, UserInfo.getInstance().mobile);
    }

    @Test
    public void loginButtonIsEnabledByAPhoneTypedAfterThePassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_login_code, "123456");
        // The button needs both fields filled. Typing the phone last shows that the phone field's
        // watcher also checks the password field.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.login_phone_num, SEEDED);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void registerChecksItsInputAndShowsTheServersRefusals() throws Exception {
        // The requests below need the anonymous session that startApp waits for.
        startApp();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_phone_num, "1390013");
        click(register, R.id.register_get_verification);
        assertEquals("请输入正确的手机号!", error(register, R.id.register_phone_num));

        type(register, R.id.register_phone_num, SEEDED);
        click(register, R.id.register_get_verification);
        // The server refuses a code request for a phone that already has an account.
        awaitToast("该用户已注册");

        String phone = "13900139001";
        type(register, R.id.register_phone_num, phone);
        type(register, R.id.ed_register_code, "abc123");
        click(register, R.id.btn_register);
        // Without a code, the register click stops at the code field.
        assertEquals("请输入验证码!", error(register, R.id.ed_register_verification));

        click(register, R.id.register_get_verification);
        awaitToast("验证码已发送，请注意查收");
        State.Sms sms = standIn.state.sms(phone);
        type(register, R.id.ed_register_verification, sms.code);
        type(register, R.id.ed_register_code, "abc");
        click(register, R.id.btn_register);
        // Three characters fail the 6–16 length rule.
        assertEquals("请输入6-16位的密码", error(register, R.id.ed_register_code));

        // Appending a digit makes the code wrong while still letting it reach the server.
        type(register, R.id.ed_register_verification, sms.code + "9");
        type(register, R.id.ed_register_code, "abc123");
        click(register, R.id.btn_register);
        awaitToast("验证码错误");

        // An expiry of 0 lies in the past, so the right code now counts as expired.
        sms.expiresAt = 0;
        type(register, R.id.ed_register_verification, sms.code);
        click(register, R.id.btn_register);
        awaitToast("验证码已过期，请重新获取验证码");
        // None of the refused attempts created the account.
        assertNull(standIn.state.accountByPhone(phone));
        stopCountdown(register);
    }

    @Test
    public void registerOrResetAfterTheServerRefusedTheCodeTakesTheLoadingDialogDown() throws Exception {
        startApp();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_phone_num, SEEDED);
        click(register, R.id.register_get_verification);
        awaitToast("该用户已注册");
        type(register, R.id.ed_register_verification, "123456");
        type(register, R.id.ed_register_code, "abc123");
        click(register, R.id.btn_register);
        // A null sInstance means no loading dialog is left after the click.
        assertNull(LoadingDialog.sInstance);

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.password_phone_num, "13700137000");
        click(forget, R.id.password_get_verification);
        awaitToast("该用户不存在");
        type(forget, R.id.ed_password_verification, "123456");
        type(forget, R.id.ed_password_code, "newpass1");
        click(forget, R.id.btn_password_sure);
        assertNull(LoadingDialog.sInstance);
    }

    @Test
    public void twoCodeRequestsBeforeTheReplyLeaveOneCountdownToStop() throws Exception {
        startApp();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_phone_num, "13900139002");
        click(register, R.id.register_get_verification);
        // The second click comes before the first reply lands, and both requests get a toast.
        click(register, R.id.register_get_verification);
        Await.until(() -> ShadowToast.shownToastCount() == 2);
        // This cancels only the Timer held in the field. If the other request had left a second
        // Timer running, the label would keep changing.
        stopCountdown(register);
        // Label updates already posted run before the first reading.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = text(register, R.id.register_get_verification);
        // This gives any Timer still running time to tick and post a new label.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, text(register, R.id.register_get_verification));
    }

    @Test
    public void forgottenLoginPasswordIsSetAgainWithTheSmsCode() throws Exception {
        startApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetPasswordActivity forget = open(login, R.id.login_retrieve_code, ForgetPasswordActivity.class);
        // An unknown phone is refused before any code is sent.
        type(forget, R.id.password_phone_num, "13700137000");
        click(forget, R.id.password_get_verification);
        awaitToast("该用户不存在");

        type(forget, R.id.password_phone_num, SEEDED);
        click(forget, R.id.password_get_verification);
        Button codeButton = forget.findViewById(R.id.password_get_verification);
        // The countdown shows the code was sent, so the SMS record for the phone now exists.
        Await.until(() -> codeButton.getText().toString().startsWith("重新发送("));
        type(forget, R.id.ed_password_verification, standIn.state.sms(SEEDED).code);
        type(forget, R.id.ed_password_code, "newpass1");
        click(forget, R.id.btn_password_sure);
        // peekNextStartedActivity waits without consuming the intent, so assertResult can still
        // take it.
        Await.until(() -> shadowOf(forget).peekNextStartedActivity() != null);
        assertResult(forget, "找回登录密码");
        // seeded was read once in setup, yet it shows the change, because State updates that
        // account object.
        assertEquals(ApiClient.md5("newpass1"), seeded.password);
        stopCountdown(forget);
    }

    @Test
    public void loginPasswordChangeChecksTheFieldsAndTheOldPassword() throws Exception {
        ChangePasswordActivity menu = openPasswordMenu();
        LoginPasswordActivity change = open(menu, R.id.view_login_code, LoginPasswordActivity.class);
        // Five characters fail the 6–16 rule on the old-password field before the other fields are
        // checked.
        fill(change, R.id.change_login_oldcode, "12345", R.id.change_login_newcode, "654321", R.id.change_sure_code, "654321");
        click(change, R.id.btn_change_sure);
        assertEquals("请输入6-16位登录密码", error(change, R.id.change_login_oldcode));

        fill(change, R.id.change_login_oldcode, "123456", R.id.change_login_newcode, "654321", R.id.change_sure_code, "654320");
        click(change, R.id.btn_change_sure);
        assertEquals("两次输入密码不匹配", error(change, R.id.change_sure_code));

        // The fields are valid, so the wrong old password reaches the server.
        fill(change, R.id.change_login_oldcode, "999999", R.id.change_login_newcode, "654321", R.id.change_sure_code, "654321");
        click(change, R.id.btn_change_sure);
        awaitToast("密码不正确");

        // Only the old password changes. The new and confirm fields keep 654321.
        type(change, R.id.change_login_oldcode, "123456");
        click(change, R.id.btn_change_sure);
        Await.until(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertResult(change, "修改登录密码");
        assertEquals(ApiClient.md5("654321"), seeded.password);
    }

    @Test
    public void payPasswordIsRecoveredBySmsThenChangedWithTheOldOne() throws Exception {
        ChangePasswordActivity menu = openPasswordMenu();
        FindPayCodeActivity find = open(menu, R.id.view_find_code, FindPayCodeActivity.class);
        // The code goes to the logged-in user's phone, so no phone is typed.
        click(find, R.id.find_paycode_getvaild);
        awaitToast("验证码已发送,请注意查收");
        fill(find, R.id.find_pay_vaildcode, standIn.state.sms(SEEDED).code, R.id.find_pay_newcode, "111111", R.id.find_sure_paycode, "111111");
        click(find, R.id.find_paycode_sure);
        Await.until(() -> shadowOf(find).peekNextStartedActivity() != null);
        assertResult(find, "找回支付密码");
        assertEquals(ApiClient.md5("111111"), seeded.payPassword);

        // The menu screen is reused. open consumes its next started activity, which must be
        // PayPasswordActivity.
        PayPasswordActivity change = open(menu, R.id.view_pay_code, PayPasswordActivity.class);
        fill(change, R.id.change_pay_oldcode, "000000", R.id.change_pay_newcode, "222222", R.id.change_sure_paycode, "222222");
        click(change, R.id.btn_change_paysure);
        awaitToast("原支付密码错误");

        // The recovered 111111 is now the pay password the server checks against.
        type(change, R.id.change_pay_oldcode, "111111");
        click(change, R.id.btn_change_paysure);
        Await.until(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertResult(change, "修改支付密码");
        assertEquals(ApiClient.md5("222222"), seeded.payPassword);
        // The find screen's countdown from the code request is still running.
        stopCountdown(find);
    }

    @Test
    public void personalCentreShowsTheBalanceAndLogsOut() throws Exception {
        // The balance is set before login so the centre's balance reply carries it. 12.5 is shown
        // with two decimals as 12.50.
        seeded.balance = 12.5;
        logInSeeded();
        PersonalCenterActivity center = openCentre();
        assertEquals(SEEDED, text(center, R.id.user_name));
        // The user name is shown at once, while the balance appears only after its reply.
        Await.until(() -> text(center, R.id.user_account).equals("账户余额: ¥12.50"));

        click(center, R.id.view_logout);
        // Logging out happens only on the confirm button of the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_both_yes).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.login_state).getVisibility());
        assertEquals("未登录", text(center, R.id.login_state));
        assertNull(UserInfo.getInstance().mobile);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent must be TimeService.STOP_ACTION.
        assertEquals(TimeService.STOP_ACTION, broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void favouritesOfTheSessionAreListedByKindAndALongPressCancelsOne() throws Exception {
        // The favourites belong to startApp's anonymous session. The third one belongs to the
        // seeded account and must not be listed.
        long session = startApp().userId;
        // Kind 2 entries show on the default place tab and kind 1 on the park tab, as the checks
        // below show.
        standIn.state.addFavorite(session, "2", "", "科技园", "南山区", "113.950000", "22.540000");
        standIn.state.addFavorite(session, "1", "12", "中心停车场", "福田区", "114.050000", "22.540000");
        standIn.state.addFavorite(seeded.id, "2", "", "别人的地点", "罗湖区", "114.120000", "22.550000");

        FavoriteListActivity list = open(openCentre(), R.id.view_center_collection, FavoriteListActivity.class);
        // A count of one means the other account's place is left out.
        Await.until(() -> list.adapter.getCount() == 1);
        assertEquals("科技园", itemName(list));

        click(list, R.id.favorite_tab_park);
        assertEquals("中心停车场", itemName(list));
        // The long-press listener is called directly with a null view, and position 0 picks the
        // only park.
        list.favoriteList.getOnItemLongClickListener().onItemLongClick(list.favoriteList, null, 0, 0);
        assertEquals("取消收藏“中心停车场”?", ((TextView) list.promptDialog.findViewById(R.id.dialog_prompt_title)).getText().toString());
        list.promptDialog.findViewById(R.id.dialog_prompt_sure).performClick();
        awaitToast("取消收藏");
        // Once the last park is cancelled, the empty view shows.
        Await.until(() -> list.emptyView.getVisibility() == View.VISIBLE);

        click(list, R.id.favorite_tab_place);
        // After switching back, the list is visible again with the place entry.
        assertEquals(View.VISIBLE, list.favoriteList.getVisibility());
        assertEquals("科技园", itemName(list));
    }

    /** The home screen, once its anonymous session is there. */
    UserInfo startApp() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // userId must be positive as well, because tests seed favourites for it.
        Await.until(() -> UserInfo.getInstance().accessToken != null && UserInfo.getInstance().userId > 0);
        return UserInfo.getInstance();
    }

    /** What a stack-2 login of the seeded account keeps, on top of the app's session. */
    void logInSeeded() throws Exception {
        // Login is imitated without any request. The fields are set and saved so the screens built
        // next treat the user as logged in.
        startApp().mobile = SEEDED;
        UserInfo.getInstance().parkUserId = seeded.parkUserId;
        UserInfo.getInstance().saveToPrefs();
    }

    PersonalCenterActivity openCentre() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This waits for the session each time MainActivity starts, and returns at once when a
        // token is already there.
        Await.until(() -> UserInfo.getInstance().accessToken != null);
        return open(main, R.id.main_personal_center, PersonalCenterActivity.class);
    }

    ChangePasswordActivity openPasswordMenu() throws Exception {
        logInSeeded();
        return open(openCentre(), R.id.view_change_code, ChangePasswordActivity.class);
    }

    /**
     * This works only when the click starts an activity. Otherwise started fails.
     */
    public static <T extends Activity> T open(Activity from, int entry, Class<T> screen) {
        click(from, entry);
        return started(from, screen);
    }

    public static <T extends Activity> T started(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so each start can be taken once. A null
        // intent fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the app's own intent, so its extras reach it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void assertResult(Activity from, String title) {
        // The screen that made the change must finish as it starts the result screen.
        assertTrue(from.isFinishing());
        ModifyResultActivity result = started(from, ModifyResultActivity.class);
        assertEquals(title, text(result, R.id.common_tiltle));
    }

    public static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast counts. A matching toast followed by another one never ends the
        // wait.
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static String itemName(FavoriteListActivity list) {
        // A null convertView makes a fresh row for position 0.
        View item = list.adapter.getView(0, null, list.favoriteList);
        return ((TextView) item.findViewById(android.R.id.text1)).getText().toString();
    }

    public static void click(Activity screen, int id) {
        // performClick runs the listener at once, but replies still need a wait.
        screen.findViewById(id).performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The fields are typed in argument order.
     */
    static void fill(Activity screen, int id1, String text1, int id2, String text2, int id3, String text3) {
        type(screen, id1, text1);
        type(screen, id2, text2);
        type(screen, id3, text3);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String error(Activity screen, int id) {
        // String.valueOf turns a missing error into the text null.
        return String.valueOf(((EditText) screen.findViewById(id)).getError());
    }

    /** A code button's countdown ticks for a minute on a Timer of its own: it must not reach the next tests. */
    static void stopCountdown(Activity screen) throws Exception {
        // getDeclaredField looks only at the screen's own class, not its superclasses. A null
        // timer fails the cast-free cancel with a NullPointerException.
        Field timer = screen.getClass().getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(screen)).cancel();
    }
}
