/*
 * The backend stand-in's account and favourites calls, on both stacks: registration and password
 * recovery by SMS code, login, password and pay-password changes, the balance, and the favourites
 * of the session's account.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class AccountApi {

    // Stack 1, signed with a key of their own (the phone or the SMS TempToken).

    static JsonObject registerProfile(State state, JsonObject body) {
        String phone = JsonApi.string(body, "MobilePhone");
        int code = checkCode(state, phone, body);
        if (code != 0) {
            return JsonApi.ret(code);
        }
        State.Account account = state.register(phone, JsonApi.string(body, "Password"));
        return sessionReply(account);
    }

    static JsonObject userLogin(State state, JsonObject body) {
        String phone = JsonApi.string(body, "MobilePhone");
        if (!Crypto.signedBy(body, phone)) {
            return JsonApi.ret(1);
        }
        State.Account account = state.accountByPhone(phone);
        if (account == null) {
            return JsonApi.ret(20);
        }
        if (!account.password.equals(JsonApi.string(body, "Password"))) {
            return JsonApi.ret(9);
        }
        state.newToken(account);
        return sessionReply(account);
    }

    private static JsonObject sessionReply(State.Account account) {
        JsonObject reply = JsonApi.tokenReply(account);
        reply.addProperty("ParkUserId", account.parkUserId);
        return reply;
    }

    static JsonObject retrieve(State state, JsonObject body) {
        String phone = JsonApi.string(body, "MobilePhone");
        if (!Crypto.signedBy(body, phone)) {
            return JsonApi.ret(1);
        }
        if (state.accountByPhone(phone) == null) {
            return JsonApi.ret(20);
        }
        return tempToken(state.sendSms(phone));
    }

    static JsonObject setPassword(State state, JsonObject body) {
        String phone = JsonApi.string(body, "MobilePhone");
        int code = checkCode(state, phone, body);
        if (code == 0) {
            state.accountByPhone(phone).password = JsonApi.string(body, "Password");
        }
        return JsonApi.ret(code);
    }

    /** The request must be signed with the TempToken of the code sent to phone, and carry that code. */
    private static int checkCode(State state, String phone, JsonObject body) {
        State.Sms sms = state.sms(phone);
        if (sms == null) {
            return 3;
        }
        if (!Crypto.signedBy(body, sms.tempToken)) {
            return 1;
        }
        return state.useCode(phone, JsonApi.string(body, "AuthCode"));
    }

    private static JsonObject tempToken(State.Sms sms) {
        JsonObject reply = JsonApi.ret(0);
        reply.addProperty("TempToken", sms.tempToken);
        return reply;
    }

    // Stack 1, in a session.

    static JsonObject sendSms(State state, JsonObject body) {
        String phone = JsonApi.string(body, "MobilePhone");
        if (state.accountByPhone(phone) != null) {
            return JsonApi.ret(8);
        }
        return tempToken(state.sendSms(phone));
    }

    static JsonObject changePassword(State state, JsonObject body) {
        State.Account account = state.accountByParkUserId(JsonApi.string(body, "ParkUserId"));
        if (account == null) {
            return JsonApi.ret(20);
        }
        if (!account.password.equals(JsonApi.string(body, "OldPassword"))) {
            return JsonApi.ret(7);
        }
        account.password = JsonApi.string(body, "NewPassword");
        return JsonApi.ret(0);
    }

    static JsonObject payPasswordCode(State state, JsonObject body) {
        State.Account account = state.accountByParkUserId(JsonApi.string(body, "ParkUserId"));
        if (account == null) {
            return JsonApi.ret(20);
        }
        state.sendSms(account.phone);
        return JsonApi.ret(0);
    }

    static JsonObject setPayPassword(State state, JsonObject body) {
        State.Account account = state.accountByParkUserId(JsonApi.string(body, "ParkUserId"));
        if (account == null) {
            return JsonApi.ret(20);
        }
        int code = state.useCode(account.phone, JsonApi.string(body, "AuthCode"));
        if (code == 0) {
            account.payPassword = JsonApi.string(body, "Paypwd");
            account.payPasswordTries = 0;
        }
        return JsonApi.ret(code);
    }

    static JsonObject favoriteList(State state, State.Account session) {
        JsonArray parks = new JsonArray();
        JsonArray points = new JsonArray();
        for (State.Favorite f : state.favorites(session.id)) {
            JsonObject item = new JsonObject();
            item.addProperty("FavoriteId", f.id);
            if (f.type.equals("1")) {
                item.addProperty("ParkId", f.parkId);
                item.addProperty("ClassId", f.classId);
                item.addProperty("ParkName", f.name);
                item.addProperty("ParkAddr", f.address);
                parks.add(item);
            } else {
                item.addProperty("RoadName", f.name);
                item.addProperty("Address", f.address);
                points.add(item);
            }
            item.addProperty("Mapx", f.mapx);
            item.addProperty("Mapy", f.mapy);
        }
        JsonObject data = new JsonObject();
        data.addProperty("CntPark", parks.size());
        data.add("ParkItems", parks);
        data.addProperty("CntPoint", points.size());
        data.add("PointItems", points);
        return ParkApi.withData(data);
    }

    static JsonObject cancelFavorite(State state, JsonObject body, State.Account session) {
        return JsonApi.ret(state.cancelFavorite(session.id, Integer.parseInt(JsonApi.string(body, "FavoriteId"))) ? 0 : 1);
    }

    // Stack 2.

    static JsonObject login(State state, Map<String, String> query) {
        State.Account account = state.accountByPhone(String.valueOf(query.get("mobileno")));
        if (account == null) {
            return QueryApi.reply("0", "该用户不存在", null);
        }
        if (!account.password.equals(query.get("pwd"))) {
            return QueryApi.reply("0", "密码错误", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("ParkId", account.parkUserId);
        data.addProperty("LoginName", account.phone);
        return QueryApi.reply("1", "登录成功", data);
    }

    static JsonObject balance(State state, Map<String, String> query) {
        State.Account account = state.accountByParkUserId(String.valueOf(query.get("parkuserid")));
        if (account == null) {
            return QueryApi.reply("0", "用户不存在", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("price", String.format("%.2f", account.balance));
        return QueryApi.reply("1", "查询成功", data);
    }

    static JsonObject updatePayPassword(State state, Map<String, String> query) {
        State.Account account = state.accountByParkUserId(String.valueOf(query.get("parkuserid")));
        if (account == null) {
            return QueryApi.reply("0", "用户不存在", null);
        }
        String old = account.payPassword == null ? "" : account.payPassword;
        if (!old.equals(query.get("oldpwd"))) {
            return QueryApi.reply("0", "原支付密码错误", null);
        }
        account.payPassword = query.get("newpwd");
        return QueryApi.reply("1", "修改成功", null);
    }
}
