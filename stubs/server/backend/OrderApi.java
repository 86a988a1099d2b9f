/*
 * The backend stand-in's calls on orders after paying: the bill lines of an order,
 * next-day bookings from 7:30 paid and refunded through the balance, and arrears — an account's
 * orders past their time, and parkings nobody applied for, found by the plate — paid with the pay
 * password checked as in PayApi.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

final class OrderApi {

    /** The application and renewals of an order, one line each, from the payments kept. */
    static JsonObject record(State state, Map<String, String> query) {
        State.Order order = state.order(query.get("bargainorder"));
        if (order == null) {
            return QueryApi.reply("0", "订单不存在", null);
        }
        State.Section section = state.section(order.berthCode);
        JsonArray items = new JsonArray();
        for (State.Bill bill : state.bills) {
            if (order.orderCode.equals(bill.orderCode) && (bill.type == 4 || bill.type == 5)) {
                JsonObject item = place(section, order.berthCode);
                item.addProperty("BerthStartParkingTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(order.startMillis));
                item.addProperty("ApplyDuration", String.valueOf(bill.minutes));
                item.addProperty("DetailsPrice", String.valueOf(bill.amount));
                items.add(item);
            }
        }
        return ServiceApi.list(items);
    }

    static JsonObject bespeakApply(State state, Map<String, String> query) {
        State.Account account = state.accountByParkUserId(String.valueOf(query.get("parkuserid")));
        State.Section section = state.section(query.get("berthcode"));
        if (account == null || section == null || state.bespeak(account.parkUserId) != null) {
            return QueryApi.reply("0", account == null ? "用户不存在" : section == null ? "泊位不存在" : "您已有预约", null);
        }
        int minutes = Integer.parseInt(query.get("time"));
        double fee = PayApi.fee(section, minutes);
        JsonObject refused = PayApi.refusal(account, query.get("paypwd"), fee);
        if (refused != null) {
            return refused;
        }
        Calendar day = Calendar.getInstance();
        if (day.get(Calendar.HOUR_OF_DAY) * 60 + day.get(Calendar.MINUTE) >= 7 * 60 + 30) {
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        day.set(Calendar.HOUR_OF_DAY, 7);
        day.set(Calendar.MINUTE, 30);
        day.set(Calendar.SECOND, 0);
        state.book(account, query.get("berthcode"), minutes, fee, day.getTimeInMillis());
        JsonObject data = new JsonObject();
        data.addProperty("price", String.format("%.2f", fee));
        return QueryApi.reply("1", "预约成功", data);
    }

    static JsonObject userBespeak(State state, Map<String, String> query) {
        State.Bespeak b = state.bespeak(String.valueOf(query.get("parkuserid")));
        if (b == null) {
            return QueryApi.reply("0", "暂无预约", null);
        }
        JsonObject data = place(state.section(b.berthCode), b.berthCode);
        data.addProperty("ApplyDuration", String.valueOf(b.minutes));
        data.addProperty("ApplyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(b.startMillis));
        data.addProperty("PayPrice", String.valueOf(b.price));
        return QueryApi.reply("1", "查询成功", data);
    }

    static JsonObject bespeakCancel(State state, Map<String, String> query) {
        State.Account account = state.accountByParkUserId(String.valueOf(query.get("parkuserid")));
        State.Bespeak b = account == null ? null : state.bespeak(account.parkUserId);
        if (b == null) {
            return QueryApi.reply("0", "暂无预约", null);
        }
        state.cancel(account, b);
        return QueryApi.reply("1", "取消预约成功", null);
    }

    /** The account's arrears, or (byPlate) those of the plate in carcode. */
    static JsonObject arrearsList(State state, Map<String, String> query, boolean byPlate) {
        JsonArray items = new JsonArray();
        for (State.Order o : state.arrears(query.get("parkuserid"), byPlate ? query.get("carcode") : null)) {
            State.Section section = state.section(o.berthCode);
            int applied = applied(o), owed = owed(o);
            JsonObject item = place(section, o.berthCode);
            item.addProperty("ArrearsOrderCode", o.orderCode);
            item.addProperty("ArrearsStatus", o.paid ? "2" : "1");
            item.addProperty("ArrearsPrice", String.valueOf(PayApi.fee(section, owed)));
            item.addProperty("IsDouble", "1");
            item.addProperty("ApplyDuration", String.valueOf(applied));
            item.addProperty("ActualDuration", String.valueOf(applied + owed));
            item.addProperty("ParkDuration", String.valueOf(applied + owed));
            item.addProperty("StartParkingTime", ServiceApi.time(o.startMillis));
            items.add(item);
        }
        return ServiceApi.list(items);
    }

    /** Pays what an order owes from the balance; the order then ends. */
    static JsonObject payArrears(State state, Map<String, String> query, boolean byPlate) {
        State.Account account = state.accountByParkUserId(String.valueOf(query.get("parkuserid")));
        State.Order order = state.order(query.get("ordercode"));
        int owed = order == null ? 0 : owed(order);
        if (account == null || order == null || order.paid || owed <= 0
                || (byPlate ? order.plate == null : !order.parkUserId.equals(account.parkUserId))) {
            return QueryApi.reply("0", "订单不存在", null);
        }
        double fee = PayApi.fee(state.section(order.berthCode), owed);
        JsonObject refused = PayApi.refusal(account, query.get("paypwd"), fee);
        if (refused != null) {
            return refused;
        }
        state.charge(account, 3, fee, order, owed);
        order.paid = true;
        return QueryApi.reply("1", "支付成功", new JsonObject());
    }

    /** Minutes bought: none for a parking nobody applied for. */
    private static int applied(State.Order o) {
        return o.plate == null ? (int) ((o.endMillis - o.startMillis) / 60000) : 0;
    }

    /** Minutes owed: past the order's end until now, or the whole of a parking nobody applied for. */
    static int owed(State.Order o) {
        return (int) (((o.plate == null ? System.currentTimeMillis() : o.endMillis) - o.startMillis) / 60000) - applied(o);
    }

    static JsonObject place(State.Section section, String berthCode) {
        JsonObject item = new JsonObject();
        item.addProperty("SectionName", section.name);
        item.addProperty("AreaName", section.area);
        item.addProperty("BerthCode", berthCode);
        return item;
    }
}
