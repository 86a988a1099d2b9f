/*
 * The backend stand-in's service-centre calls: an account's parking orders and its money
 * movements, as the stand-in recorded them, and the complaints it is sent.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ServiceApi {

    static String time(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(millis);
    }

    /** OrderStatus "1" while the bought time runs, then "3" (in arrears) until its arrears are paid, then "4". */
    static JsonObject orderList(State state, Map<String, String> query) {
        String parkUserId = String.valueOf(query.get("parkuserid"));
        if (state.accountByParkUserId(parkUserId) == null) {
            return QueryApi.reply("0", "用户不存在", null);
        }
        JsonArray items = new JsonArray();
        for (State.Order order : state.orders(parkUserId)) {
            JsonObject item = OrderApi.place(state.section(order.berthCode), order.berthCode);
            item.addProperty("OrderStatus", order.endMillis > System.currentTimeMillis() ? "1" : order.paid ? "4" : "3");
            item.addProperty("StartParkingTime", time(order.startMillis));
            item.addProperty("EndParkingTime", time(order.endMillis));
            item.addProperty("AddTime", time(order.startMillis));
            items.add(item);
        }
        return list(items);
    }

    /**
     * The account's bills (by their BillDetailsType) and its paid recharges (type 1), the latest
     * first; recharges and refunds are income (PriceType "1").
     */
    static JsonObject billDetailsList(State state, Map<String, String> query) {
        String parkUserId = String.valueOf(query.get("parkuserid"));
        if (state.accountByParkUserId(parkUserId) == null) {
            return QueryApi.reply("0", "用户不存在", null);
        }
        List<Map.Entry<Long, JsonObject>> rows = new ArrayList<Map.Entry<Long, JsonObject>>();
        synchronized (state) {
            for (State.Bill bill : state.bills) {
                if (bill.parkUserId.equals(parkUserId)) {
                    rows.add(Map.entry(bill.millis, bill(bill.millis, bill.type, bill.amount,
                            state.section(bill.berthCode).name, bill.orderCode, bill.berthCode)));
                }
            }
            for (State.Recharge recharge : state.recharges) {
                if (recharge.paid && recharge.parkUserId.equals(parkUserId)) {
                    rows.add(Map.entry(recharge.millis, bill(recharge.millis, 1, recharge.amount, "", recharge.prepayId, "")));
                }
            }
        }
        rows.sort(Map.Entry.<Long, JsonObject>comparingByKey().reversed());
        JsonArray items = new JsonArray();
        rows.forEach(row -> items.add(row.getValue()));
        return list(items);
    }

    private static JsonObject bill(long millis, int type, double amount, String sectionName, String childId,
                                   String berthCode) {
        JsonObject item = new JsonObject();
        item.addProperty("PriceType", type <= 2 ? "1" : "0");
        item.addProperty("BillDetailsType", String.valueOf(type));
        item.addProperty("DetailsPrice", String.format("%.2f", amount));
        item.addProperty("AddTime", time(millis));
        item.addProperty("SectionName", sectionName);
        item.addProperty("ChildID", childId);
        item.addProperty("BerthCode", berthCode);
        return item;
    }

    static JsonObject list(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("items", items);
        return QueryApi.reply("1", "查询成功", data);
    }

    static JsonObject addComplain(State state, Map<String, String> query) {
        String parkUserId = String.valueOf(query.get("parkuserid"));
        if (state.accountByParkUserId(parkUserId) == null) {
            return QueryApi.reply("0", "用户不存在", null);
        }
        synchronized (state) {
            state.complaints.add(new State.Complaint(parkUserId, query.get("comcontent")));
        }
        return QueryApi.reply("1", "提交成功", null);
    }
}
