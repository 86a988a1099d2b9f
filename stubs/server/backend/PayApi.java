/*
 * The backend stand-in's pay calls: the pay-password flag, berth status and fee, paying for a
 * berth and renewing an order from the balance (the pay password checked, wrong tries counted),
 * and recharge orders that wait for their WeChat payment.
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Map;

final class PayApi {

    // Stack 2.

    static JsonObject payPasswordAndBank(State state, Map<String, String> query) {
        State.Account account = state.accountByParkUserId(String.valueOf(query.get("parkuserid")));
        if (account == null) {
            return QueryApi.reply("0", "用户不存在", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("PayPwd", account.payPassword == null ? "" : "1");
        return QueryApi.reply("1", "查询成功", data);
    }

    static JsonObject berthStatus(State state, Map<String, String> query) {
        String berthCode = query.get("berthcode");
        if (state.section(berthCode) == null) {
            return QueryApi.reply("0", "泊位不存在", null);
        }
        return QueryApi.reply("1", state.berthFree(berthCode) ? "空闲" : "占用", null);
    }

    static JsonObject price(State state, Map<String, String> query) {
        State.Section section = state.section(query.get("berthcode"));
        if (section == null) {
            return QueryApi.reply("0", "泊位不存在", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("price", fee(section, Integer.parseInt(query.get("parktimes"))));
        return QueryApi.reply("1", "查询成功", data);
    }

    /** The section's hourly rate for the minutes, to the fen. */
    static double fee(State.Section section, int minutes) {
        return BigDecimal.valueOf(section.rate * minutes / 60).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static JsonObject parkApply(State state, Map<String, String> query) {
        State.Account account = state.accountByParkUserId(String.valueOf(query.get("parkuserid")));
        String berthCode = query.get("berthcode");
        State.Section section = state.section(berthCode);
        if (account == null || section == null) {
            return QueryApi.reply("0", account == null ? "用户不存在" : "泊位不存在", null);
        }
        if (!state.berthFree(berthCode)) {
            return QueryApi.reply("0", "该泊位已被占用", null);
        }
        int minutes = Integer.parseInt(query.get("time"));
        double fee = fee(section, minutes);
        JsonObject refused = refusal(account, query.get("paypwd"), fee);
        if (refused != null) {
            return refused;
        }
        State.Order order = state.startOrder(account.parkUserId, berthCode, minutes);
        state.charge(account, 4, fee, order, minutes);
        return paid(order, fee);
    }

    static JsonObject renewApply(State state, Map<String, String> query) {
        State.Account account = state.accountByParkUserId(String.valueOf(query.get("parkuserid")));
        State.Order order = state.order(query.get("ordercode"));
        if (account == null || order == null || !order.parkUserId.equals(account.parkUserId)) {
            return QueryApi.reply("0", "订单不存在", null);
        }
        int minutes = Integer.parseInt(query.get("time"));
        double fee = fee(state.section(order.berthCode), minutes);
        JsonObject refused = refusal(account, query.get("paypwd"), fee);
        if (refused != null) {
            return refused;
        }
        order.endMillis += minutes * 60000L;
        state.charge(account, 5, fee, order, minutes);
        return paid(order, fee);
    }

    /**
     * Null when the pay password is right and the balance covers the fee. A wrong pay password is
     * counted and answered with the count in IllegalTimes; once LOCK_TRIES are reached, paying
     * stays refused so.
     */
    static JsonObject refusal(State.Account account, String payPassword, double fee) {
        if (account.payPasswordTries >= State.LOCK_TRIES || account.payPassword == null
                || !account.payPassword.equals(payPassword)) {
            account.payPasswordTries = Math.min(account.payPasswordTries + 1, State.LOCK_TRIES);
            JsonObject data = new JsonObject();
            data.addProperty("IllegalTimes", String.valueOf(account.payPasswordTries));
            return QueryApi.reply("0", "支付密码不正确", data);
        }
        account.payPasswordTries = 0;
        return fee > account.balance ? QueryApi.reply("0", "余额不足", null) : null;
    }

    private static JsonObject paid(State.Order order, double fee) {
        JsonObject data = new JsonObject();
        data.addProperty("ordercode", order.orderCode);
        data.addProperty("price", String.format("%.2f", fee));
        data.addProperty("EndParkTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.endMillis));
        return QueryApi.reply("1", "支付成功", data);
    }

    // Stack 1, in a session.

    static JsonObject recharge(State state, JsonObject body) {
        String parkUserId = JsonApi.string(body, "ParkUserId");
        BigDecimal amount = new BigDecimal(JsonApi.string(body, "TotalAmount"));
        if (state.accountByParkUserId(parkUserId) == null || amount.signum() <= 0 || amount.scale() > 2) {
            return JsonApi.ret(1);
        }
        State.Recharge recharge = state.newRecharge(parkUserId, amount.doubleValue());
        JsonObject reply = JsonApi.ret(0);
        reply.addProperty("PrepayId", recharge.prepayId);
        return reply;
    }
}
