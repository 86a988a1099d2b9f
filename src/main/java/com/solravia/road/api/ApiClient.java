/*
 * Static HTTP layer for the app's server. Requests go out as JSON POSTs (or GETs) through one
 * shared async client. AsyncResponseHandler dismisses the shared loading dialog, maps the server's
 * RetCode onto an ApiCallback, and handles session expiry and token refresh. Each request is
 * signed with HMAC-SHA256 over its parameter values: some endpoint methods sign with their own
 * per-flow key, and the rest leave it to postSigned, which uses the session access token. Some
 * flows keep state between calls in static fields, such as the SMS auth codes and the refreshing
 * flag.
 */
package com.solravia.road.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solravia.road.model.FavoritePark;
import com.solravia.road.model.FavoriteRoad;
import com.solravia.road.model.UserInfo;
import com.solravia.road.util.DeviceInfo;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.widget.LoadingDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.UnsupportedCharsetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求封装
 */

public class ApiClient {
    static final String TAG = ApiClient.class.getSimpleName();
    /**
     * postToBase appends each API path to this with a slash.
     */
    static final String BASE_URL = "https://api.service.example:9601";

    /**
     * Joined with the signing salt, this keys the anonymous identity request.
     */
    static String appKey = "APP_KEY_PLACEHOLDER";

    /**
     * The listener is told when RetCode 2 ends the session; it may stay null.
     */
    public static void setListener(TokenCallback listener) {
        ApiClient.listener = listener;
    }

    static TokenCallback listener;

    /**
     * Toasts and client.post use this context, so set it before any request whose response may
     * show a toast.
     */
    public static void setContext(Context context) {
        ApiClient.context = context;
    }

    private static Context context = null;

    /**
     * One dialog is shared by all requests. Each method that shows one overwrites this reference,
     * and every response path in AsyncResponseHandler dismisses whatever it holds.
     */
    private static LoadingDialog loadingDialog = null;

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * A single static client, so its header and retry settings apply to every request.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        // Sets 3 retries with a 1000 ms timeout value, and adds a JSON Content-Type header to
        // every request.
        client.setMaxRetriesAndTimeout(3, 1000);
        client.addHeader("Content-Type", "application/json; encoding=utf-8");
    }

    /**
     * 可以实现，向服务器发送get请求并能返回结果
     *
     * @param url
     * @param callback
     */
    public static void getRequest(String url, ApiCallback callback) {
        // GET responses go to XmlJsonHandler rather than AsyncResponseHandler.
        client.get(url, new XmlJsonHandler(callback, url));
    }

    /**
     * A null params fails at once with code 1, which handleFailure turns into a toast. This is the
     * path taken when signing returns null because no access token is set.
     */
    protected static void postRequest(String url, JSONObject params, ApiCallback callback) {
        if (params == null) {
            callback.onFailure("", 1);
        } else {
            StringEntity entity = null;
            try {
                // The body is the JSON text encoded as UTF-8.
                entity = new StringEntity(params.toString(), "utf8");
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
                return;
            }
            client.post(context, url, entity, null, new AsyncResponseHandler(callback, url, params));
        }
    }

    /**
     * Adapts the library's JSON handler to ApiCallback; url and params are kept only for logging.
     */
    static class AsyncResponseHandler extends JsonHttpResponseHandler {

        ApiCallback callback;
        String url;
        JSONObject params;

        public AsyncResponseHandler(ApiCallback callback, String url, JSONObject params) {
            this.callback = callback;
            this.url = url;
            this.params = params;
        }

        /**
         * Only the length of the response is logged, not its text.
         */
        private void logResponse(String responseStr) {
            Log.i(TAG, "==> " + url);
            if (params != null) {
                // 只记录参数名，避免密码、签名等写入日志
                Log.i(TAG, "params: " + "\n" + params.names());
            }
            if (responseStr != null) {
                Log.i(TAG, "response: " + "\n" + responseStr.length() + " chars");
            }
        }

        private void logJson(JSONObject resp) {
            logResponse(resp == null ? null : resp.toString());
        }

        /**
         * An HTTP success still goes through RetCode: 0 is success. A missing or non-integer
         * RetCode stays -1 and is reported as a failure with code -1.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            int retCode = -1;
            try {
                retCode = resp.getInt("RetCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            logJson(resp);
            if (retCode == 0) {
                callback.onSuccess(resp, 0);
            } else {
                // RetCode 2 with a Randnumber field goes to onSuccess with code 2. Without that
                // field the session counts as expired: the stored user is cleared, a toast is
                // shown, the listener is told, and the callback still gets onFailure with code 2.
                if (retCode == 2) {
                    if (resp.has("Randnumber")) {
                        callback.onSuccess(resp, retCode);
                        return;
                    }
                    UserInfo.clearUser();
                    showToast("您的账号已失效，请重新登录！");
                    if (listener != null) {
                        listener.onSessionExpired();
                    }
                } else if (retCode == 22) {
                    // RetCode 22 starts a token refresh, and the original request is still
                    // reported as failed with 22.
                    refreshAccessToken();
                }
                if (retCode == 300) {
                    showToast("系统繁忙，请稍后再试！");
                }


                // Every nonzero RetCode that reaches here, including 2, 22 and 300, is passed on
                // with the whole response text as the error.
                callback.onFailure(resp.toString(), retCode);
            }
        }

        /**
         * The three onFailure overloads match the library's failure body types: JSON object, JSON
         * array or raw text. Each one dismisses the dialog and passes the HTTP status as the code.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject resp) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Log.e(TAG, "statusCode: " + statusCode);
            logJson(resp);
            String responseString = null;
            if (resp != null) {
                responseString = resp.toString();
            }
            // Only an IOException cause shows the network toast; other failures reach the callback
            // without one.
            if (error instanceof IOException) {
                showToast("网络错误，请确保网络通畅", Toast.LENGTH_LONG);
            }
            callback.onFailure(responseString, statusCode);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray resp) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Log.e(TAG, "statusCode: " + statusCode);
            logResponse(resp == null ? null : resp.toString());
            String responseString = null;
            if (resp != null) {
                responseString = resp.toString();
            }
            callback.onFailure(responseString, statusCode);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Log.e(TAG, "statusCode: " + statusCode);
            logResponse(responseString);
            callback.onFailure(responseString, statusCode);
        }
    }

    /**
     * Signs only when the data has no Signature and a user is logged in (userId above 0); a null
     * body counts as unsigned. For example, logout passes null, so with userId 5 the body becomes
     * Cnonce, Id and Signature. Bodies that already carry a Signature, such as retrievePassword's,
     * pass through untouched. With no user, a null body reaches postRequest and fails with code 1.
     */
    public static void postSigned(String apiPath, JSONObject data, ApiCallback callback) {
        UserInfo user = UserInfo.getInstance();
        if ((data == null || !data.has("Signature")) && user.userId > 0) {
            data = Signer.signWithSession(data);
        }
        postToBase(apiPath, data, callback);
    }

    public static void postToBase(String apiPath, JSONObject data, ApiCallback callback) {
        postRequest(BASE_URL + "/" + apiPath, data, callback);
    }

    public static void postAndParse(String apiPath, JSONObject data, ApiCallback callback) {
        // The caller's callback is wrapped in LoginCallback along with the request data, and the
        // body goes to postToBase without session signing.
        postToBase(apiPath, data, new LoginCallback(data, callback));
    }

    /**
     * The code is 0 (or 2 with Randnumber) on success. On failure it is the nonzero RetCode, the
     * HTTP status for transport errors, or 1 for local checks.
     */
    public static abstract class ApiCallback {
        public abstract void onSuccess(JSONObject resp, int code);

        public abstract void onFailure(String error, int code);

        /**
         * Logs the error text, or onFailure when it is null, and shows a toast only for code 1,
         * the code the local checks use.
         */
        protected final void handleFailure(String error, int code) {
            Log.e(TAG, error == null ? "onFailure" : error);
            if (code == 1) {
                showToast("操作失败");
            }
        }
    }

    public static abstract class BooleanCallback {
        public abstract void onResult(boolean success);
    }

    public static interface TokenCallback {
        void onSessionExpired();
    }

    /*********** 应用相关 ************/

    public static class ApiPaths {
        /**
         * 匿名-》身份验证
         */
        static final String IDENTITY_AUTH_PATH = "anonymous/identityauth";

        /**
         * 匿名-》注册
         */
        static final String ANONYMOUS_REGISTER_PATH = "anonymous/register";

        /**********注册**********/
        /**
         * 注册-》发送验证码
         */
        static final String SEND_SMS_PATH = "register/sendsms";

        /**
         * 注册-》注册信息
         */
        static final String REGISTER_PROFILE_PATH = "register/profile";

        /**********登录**********/
        /**
         * 登录
         */
        static final String LOGIN_PATH = "user/login";

        public final static String USER_PROFILE_PATH = "user/profile";
        public final static String USER_UPDATE_PATH = "user/update";
        public final static String WEIXIN_LOGIN_PATH = "weixin/login";
        public final static String QQ_LOGIN_PATH = "qq/login";

        static final String GAODE_CREDENTIALS_PATH = "credentials/gaode";

        /**
         * 忘记密码
         */
        static final String RETRIEVE_PATH = "user/retrieve";

        /**
         * 设置密码
         */
        static final String SET_PASSWORD_PATH = "user/setpassword";

        /**
         * 更改密码
         */
        static final String CHANGE_PASSWORD_PATH = "user/changepassword";

        /**
         * 设置支付密码,发送验证码
         */
        static final String UPDATE_PAYPWD_AUTH_PATH = "user/updatepaypwdauth";

        /**
         * 设置支付密码
         */
        static final String UPDATE_PAYPWD_PATH = "user/updatepaypwd";

        /**
         * 从服务器获取新的AccessToken
         */
        static final String ACCESS_TOKEN_UPDATE_PATH = "accesstoken/update";

        /**
         * 第二次更新AccessToken
         */
        static final String ACCESS_TOKEN_SECOND_UPDATE_PATH = "accesstoken/secondupdate";

        /**
         * 退出登录
         */
        static final String LOGOUT_PATH = "user/logout";

        /**
         * 获取停车场信息
         */
        static final String PARK_LIST_PATH = "park/getparklist";

        /**
         * 获取停车场详情
         */
        static final String PARK_DETAILS_PATH = "park/getparkdetails";

        /**
         * 添加收藏
         */
        static final String ADD_FAVORITE_PATH = "favorite/addfavorite";

        /**
         * 取消收藏
         */
        static final String CANCEL_FAVORITE_PATH = "favorite/cancelfavorite";

        /**
         * 获取收藏列表
         */
        static final String FAVORITE_LIST_PATH = "favorite/getfavoritelist";

        /**
         * 微信充值
         */
        static final String RECHARGE_PATH = "wxrecharge/recharge";
    }

    /****************  API实现  ****************/
    public static String md5(String data) {
        byte[] bytes = null;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The hex is lowercase, always 32 characters, because bytes below 0x10 get a leading
            // zero: 0x0A becomes 0a, not a.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }

    /***********
     * 请求参数签名 *********/
    static class Signer {

        /****
         * 当前时间戳（秒），用作签名参数Cnonce *********/
        static String timestamp() {
            // Integer division drops the milliseconds: 12345678 ms gives 12345.
            return "" + (new Date().getTime() / 1000);
        }

        /*** 签名的串接方式：按参数名排序后，所有的参数值串接成一个字符串 *****/
        static String canonicalParams(JSONObject params) {
            // 返回对象，包含所有参数值串接成的字符串。
            String canonicalParams = "";

            // 获取参数
            JSONArray names = params.names();

            // 存储每一个参数名称
            ArrayList<String> list = new ArrayList<String>();
            // names() is null for an empty object, so this needs at least one parameter; every
            // signing path adds Cnonce first.
            int length = names.length();
            for (int i = 0; i < length; ++i) {
                String name;
                try {
                    name = names.getString(i);
                    list.add(name);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // 按照参数名称排序
            Collections.sort(list);

            // 逐个拼接参数值
            try {
                // Values are joined with no separator in sorted key order, and JSONArray values
                // are skipped. For example, {b:2, a:1, c:[3]} gives 12.
                for (String name : list) {
                    if (params.get(name) instanceof JSONArray) {
                        Log.i(TAG, "ignore param: " + name);
                        continue;
                    }
                    String value = params.getString(name);
                    if (value != null) {
                        canonicalParams += value;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            // 返回拼接成功的字符串
            return canonicalParams;
        }

        /**
         * 根据accesskey对请求其他参数生成“签名”
         *
         * @param params 请求其他参数
         * @param codeStr    accesskey
         * @return 包含签名的参数JSONObject
         */
        static JSONObject signParams(JSONObject params, String codeStr) {
            // A null key returns null without signing. A null params is replaced by a new object;
            // otherwise the given object is filled in place.
            if (codeStr == null) {
                return null;
            }
            if (params == null) {
                params = new JSONObject();
            }
            try {
                // Cnonce and, for a logged-in user, Id are added before the values are joined, so
                // the signature covers both. Signature is added last, so it is never part of the
                // signed text.
                params.put("Cnonce", timestamp());
                UserInfo user = UserInfo.getInstance();
                if (user.userId > 0) {
                    params.put("Id", "" + user.userId);
                }
                // The key is the given code followed by the fixed salt, the same pattern the
                // endpoint methods use.
                codeStr = codeStr + "SIGN_SALT_PLACEHOLDER";
                String canonicalParams = canonicalParams(params);
                params.put("Signature", hmacSha256(canonicalParams, codeStr));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return params;
        }

        static JSONObject signWithSession(JSONObject params) {
            // Keys the signature with the session access token; with no token, signParams returns
            // null.
            return signParams(params, UserInfo.getInstance().accessToken);
        }

        private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        private static String toHex(byte[] bytes) {
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Two characters per byte, high nibble first: 0xAB gives a then b.
                sb.append(HEX_CHARS[(bytes[i] & 0xf0) >>> 4]);
                sb.append(HEX_CHARS[bytes[i] & 0xf]);
            }
            return sb.toString();
        }

        /**
         * Returns 64 lowercase hex characters for the 32-byte HMAC, or null if any step throws.
         */
        static String hmacSha256(String value, String key) {
            String strRet = null;
            try {
                byte[] keyBytes = key.getBytes("UTF-8");
                byte[] valBytes = value.getBytes("UTF-8");
                SecretKey signingKey = new SecretKeySpec(keyBytes, "HmacSHA256");
                Mac mac = Mac.getInstance(signingKey.getAlgorithm());
                mac.init(signingKey);
                byte[] rawHmac = mac.doFinal(valBytes);
                strRet = toHex(rawHmac);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return strRet;
        }

    }

    /**
     * Set to true when a token refresh is sent; while it is true, refreshAccessToken sends
     * nothing.
     */
    static boolean refreshing = false;

    /**
     * 获取身份验证，返回AccessToken
     * @param callback
     */
    public static void signUpAnonymous(ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            // The only signed value is Cnonce, so the signed text is just the timestamp, keyed by
            // appKey plus the salt. The body goes through postToBase without session signing, with
            // the caller's callback passed into RegisterCallback.
            data.put("Cnonce", Signer.timestamp());
            String SecretKey = appKey + "SIGN_SALT_PLACEHOLDER";
            String signStr = Signer.hmacSha256(Signer.canonicalParams(data), SecretKey);// 生成Signature，长度为64的字符串
            data.put("Signature", signStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        postToBase(ApiPaths.IDENTITY_AUTH_PATH, data, new RegisterCallback(callback));
    }

    /**
     * 注册流程中-》接口1 发送短信验证码.
     *
     * @param mobilePhone 手机号码
     * @param callback
     */
    static String authCode = null;

    public static void sendSmsCode(String mobilePhone, ApiCallback callback) {
        // An earlier code is cleared, so registerProfile cannot reuse one from a previous request.
        authCode = null;
        JSONObject data = new JSONObject();
        try {
            data.put("MobilePhone", mobilePhone);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Sent through postSigned with the caller's callback passed into TempTokenCallback.
        postSigned(ApiPaths.SEND_SMS_PATH, data, new TempTokenCallback(callback));
    }

    /**
     * 注册流程中-》接口2 保存注册信息
     *
     * @param phone    手机号码
     * @param password 登录密码
     * @param authCode 验证码
     * @param callback
     */
    public static void registerProfile(String phone, String password,
                                       String authCode, ApiCallback callback, Context context) {
        // The dialog is shown before the auth-code check, so the early return dismisses it itself.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
        // ApiClient.authCode, not the parameter of the same name, is checked and used as the
        // signing key. The parameter is the code the user typed and is sent as AuthCode.
        if (ApiClient.authCode == null) {
            Log.e(TAG, "未获取验证码");
            loadingDialog.dismiss();
            callback.onFailure("未获取验证码", 1);
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("MobilePhone", phone);
            data.put("Password", md5(password));
            data.put("AuthCode", authCode);
            data.put("MobileCode", DeviceInfo.getMobileCode());
            // Sorted keys give the signed text in the order AuthCode, Cnonce, MobileCode,
            // MobilePhone, Password.
            data.put("Cnonce", Signer.timestamp());
            String SecretKey = ApiClient.authCode + "SIGN_SALT_PLACEHOLDER";
            String signStr = Signer.hmacSha256(Signer.canonicalParams(data), SecretKey);
            data.put("Signature", signStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The body already carries a Signature and goes out unchanged.
        postAndParse(ApiPaths.REGISTER_PROFILE_PATH, data, callback);
    }

    /**
     * 登陆
     *
     * @param phone    手机号码
     * @param password 登录密码
     * @param callback
     */
    public static void login(String phone, String password, ApiCallback callback, Context context) {
        // The body is keyed by the phone number plus the salt. Its signed text is the timestamp,
        // the phone and the password hash, joined in that order because the keys sort as Cnonce,
        // MobilePhone, Password.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
        JSONObject data = new JSONObject();
        try {
            data.put("MobilePhone", phone);
            data.put("Password", md5(password));
            data.put("Cnonce", Signer.timestamp());
            String SecretKey = phone + "SIGN_SALT_PLACEHOLDER";
            String signStr = Signer.hmacSha256(Signer.canonicalParams(data), SecretKey);
            data.put("Signature", signStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAndParse(ApiPaths.LOGIN_PATH, data, callback);
    }

    /**
     * 注销登录
     *
     * @param callback
     */
    public static void logout(ApiCallback callback) {
        // With a null body, postSigned builds one holding only Cnonce, Id and Signature.
        postSigned(ApiPaths.LOGOUT_PATH, null, callback);
    }

    /**
     * 忘记密码，申请验证码
     *
     * @param phone    手机号码
     * @param callback
     */
    static String retrieveAuthCode = null;

    /**
     * Signed with the phone plus the salt, so postSigned sees the Signature and leaves it alone.
     */
    public static void retrievePassword(String phone, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("MobilePhone", phone);
            data.put("Cnonce", Signer.timestamp());
            String SecretKey = phone + "SIGN_SALT_PLACEHOLDER";
            String signStr = Signer.hmacSha256(Signer.canonicalParams(data), SecretKey);
            data.put("Signature", signStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // retrieveAuthCode is cleared only after the body is built, just before sending; the
        // caller's callback is passed into TempTokenStoreCallback.
        retrieveAuthCode = null;
        postSigned(ApiPaths.RETRIEVE_PATH, data, new TempTokenStoreCallback(callback));
    }

    /**
     * 忘记密码，输入验证码
     *
     * @param phone    手机号码
     * @param newPwd   新密码
     * @param authCode 验证码
     * @param context  context
     * @param callback
     */
    public static void setPassword(String phone, String newPwd,
                                   String authCode, ApiCallback callback, Context context) {
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
        // Needs retrieveAuthCode from the retrieve step. It keys the signature, while the typed
        // code is sent as AuthCode.
        if (retrieveAuthCode == null) {
            Log.e(TAG, "未获取验证码");
            loadingDialog.dismiss();
            callback.onFailure("未获取验证码", 1);
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("MobilePhone", phone);
            data.put("Password", md5(newPwd));
            data.put("AuthCode", authCode);
            data.put("Cnonce", Signer.timestamp());
            String SecretKey = retrieveAuthCode + "SIGN_SALT_PLACEHOLDER";
            String signStr = Signer.hmacSha256(Signer.canonicalParams(data), SecretKey);
            data.put("Signature", signStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        postSigned(ApiPaths.SET_PASSWORD_PATH, data, callback);
    }

    /**
     * 从服务器获取新的AccessToken
     */
    public static void refreshAccessToken() {
        // Only one refresh is sent while refreshing stays true; ReLoginCallback receives the
        // reply.
        if (!refreshing) {
            refreshing = true;
            postSigned(ApiPaths.ACCESS_TOKEN_UPDATE_PATH, null, new ReLoginCallback());
        }
    }

    /**
     * Stores AccessToken with its ExpireTime in seconds and saves both to prefs. A missing or
     * malformed field marks the stored user as expired instead.
     */
    static void onTokenReceived(JSONObject resp, long timeStart) {
        try {
            String token = resp.getString("AccessToken");
            long expireInSeconds = resp.getInt("ExpireTime");
            UserInfo i = UserInfo.getInstance();
            i.setToken(token, expireInSeconds);
            i.saveToPrefs();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "无效响应");
            UserInfo.markExpired();
        }
    }

    /**
     * 修改密码
     *
     * @param parkUserId 用户Id
     * @param newPwd     新密码
     * @param oldPwd     原密码
     * @param callback
     */
    public static void changePassword(String parkUserId, String newPwd, String oldPwd,
                                      ApiCallback callback, Context context) {
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
        JSONObject data = new JSONObject();
        // Both passwords are sent as MD5 hex, and postSigned signs the body with the session
        // token.
        try {
            data.put("ParkUserId", parkUserId);
            data.put("OldPassword", md5(oldPwd));
            data.put("NewPassword", md5(newPwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postSigned(ApiPaths.CHANGE_PASSWORD_PATH, data, callback);
    }

    /**
     * 获取停车场信息
     *
     * @param latLng   坐标
     * @param radius   半径
     * @param callback
     */
    public static void getParkList(LatLng latLng, String radius, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            // Locale.US keeps a dot as the decimal separator with six decimals, so longitude 116.4
            // becomes 116.400000. Mapx is the longitude and Mapy the latitude.
            data.put("Mapx", String.format(Locale.US, "%1.6f", latLng.longitude));
            data.put("Mapy", String.format(Locale.US, "%1.6f", latLng.latitude));
            data.put("Radius", radius);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's callback is passed into FavoritesCallback.
        postSigned(ApiPaths.PARK_LIST_PATH, data, new FavoritesCallback(callback));
    }

    /**
     * 添加收藏
     *
     * @param type     类型
     * @param parkId   停车场Id
     * @param roadName 停车场名称或路
     * @param address  地址
     * @param latLng   坐标
     * @param callback
     */
    public static void addFavorite(String type, String parkId, String roadName, String address, LatLng latLng,
                                   ApiCallback callback) {
        JSONObject data = new JSONObject();

        // Every key is always sent. Null arguments become empty strings, which add nothing to the
        // signed text.
        try {
            data.put("Type", type);
            if (parkId != null) {
                data.put("ParkId", parkId);
            } else {
                data.put("ParkId", "");
            }
            if (roadName != null) {
                data.put("RoadName", roadName);
            } else {
                data.put("RoadName", "");
            }

            if (address != null) {
                data.put("Address", address);
            } else {
                data.put("Address", "");
            }
            if (latLng == null) {
                data.put("Mapx", "");
                data.put("Mapy", "");
            } else {
                data.put("Mapx", String.format(Locale.US, "%1.6f", latLng.longitude));
                data.put("Mapy", String.format(Locale.US, "%1.6f", latLng.latitude));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postSigned(ApiPaths.ADD_FAVORITE_PATH, data, callback);
    }

    /**
     * 取消收藏
     *
     * @param favoriteId 收藏Id
     * @param callback
     */
    public static void cancelFavorite(String favoriteId, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("FavoriteId", favoriteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postSigned(ApiPaths.CANCEL_FAVORITE_PATH, data, callback);
    }

    /**
     * 获取停车场详情
     *
     * @param parkId   停车场Id
     * @param callback
     */
    public static void getParkDetails(String parkId, ApiCallback callback, Context context) {
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
        JSONObject data = new JSONObject();
        try {
            data.put("ParkId", parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postSigned(ApiPaths.PARK_DETAILS_PATH, data, callback);
    }

    /**
     * 获取收藏信息
     *
     * @param callback
     */
    public static void getFavoriteList(ApiCallback callback, Context context) {
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
        // The cached park and road favorites are emptied before the request, and the caller's
        // callback is passed into ParkInfoCallback.
        FavoritePark.clearFavorites();
        FavoriteRoad.clearFavorites();
        postSigned(ApiPaths.FAVORITE_LIST_PATH, null, new ParkInfoCallback(callback));
    }

    /**
     * 充值
     *
     * @param totalAmount  金额
     * @param parkUserId   用户Id
     * @param callback
     */
    public static void recharge(String totalAmount, String parkUserId, ApiCallback callback) {
        // A null parkUserId sends nothing, and the callback is not called.
        if (parkUserId != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("TotalAmount", totalAmount);
                data.put("ParkUserId", parkUserId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postSigned(ApiPaths.RECHARGE_PATH, data, callback);
        }
    }

    /**
     * 更改支付密码，获取验证码
     *
     * @param parkUserId 用户Id
     * @param phone      手机号码
     */
    public static void updatePayPwdAuth(String parkUserId, String phone) {
        // There is no caller callback; the reply goes only to VerifyCodeCallback, and a null
        // parkUserId sends nothing.
        if (parkUserId != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("MobilePhone", phone);
                data.put("ParkUserId", parkUserId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postSigned(ApiPaths.UPDATE_PAYPWD_AUTH_PATH, data, new VerifyCodeCallback());
        }
    }

    /**
     * 更改支付密码
     *
     * @param code         验证码
     * @param payPassword  支付密码
     * @param parkUserId   用户Id
     * @param callback
     */
    public static void updatePayPassword(String code, String payPassword, String parkUserId, ApiCallback callback, Context context) {
        // The dialog is shown first, so the null-id branch dismisses it because no response will.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
        if (parkUserId != null) {
            JSONObject data = new JSONObject();
            try {


                data.put("ParkUserId", parkUserId);
                data.put("AuthCode", code);
                // The pay password is encoded by MoneyFormat.encodePassword rather than md5.
                data.put("Paypwd", MoneyFormat.encodePassword(payPassword));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            postSigned(ApiPaths.UPDATE_PAYPWD_PATH, data, callback);
        } else {
            loadingDialog.dismiss();
        }
    }

}
