/*
 * Stack 2 of the backend stand-in: HTTPS GET of Index.aspx?versontype=1&t=...&method=...&...,
 * answered with {"status": "1" or "0", "msg": ..., "data": {...}}.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

class QueryApi implements HttpHandler {

    private final State state;

    QueryApi(State state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject reply;
        try {
            reply = answer((query.get("t") + "/" + query.get("method")).toLowerCase(), query);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = reply("0", "系统错误", null);
        }
        JsonApi.send(exchange, reply);
    }

    private JsonObject answer(String call, Map<String, String> query) {
        switch (call) {
            case "transaction/parking":
                return parking(query.get("parkuserid"));
            // Account screens
            case "member/login":
                return AccountApi.login(state, query);
            case "member/balanceinquiry":
                return AccountApi.balance(state, query);
            case "member/updatepaypwd":
                return AccountApi.updatePayPassword(state, query);
            // Pay
            case "member/haspaypwdandbank":
                return PayApi.payPasswordAndBank(state, query);
            case "transaction/berthstatus":
                return PayApi.berthStatus(state, query);
            case "transaction/getparkprice":
                return PayApi.price(state, query);
            case "transaction/parkapply":
                return PayApi.parkApply(state, query);
            case "transaction/renewapply":
                return PayApi.renewApply(state, query);
            // Service centre
            case "transaction/getorderlist":
                return ServiceApi.orderList(state, query);
            case "transaction/getbilldetailslist":
                return ServiceApi.billDetailsList(state, query);
            case "operation/addcomplain":
                return ServiceApi.addComplain(state, query);
            // Pay
            case "transaction/parkingrecord":
                return OrderApi.record(state, query);
            case "transaction/bespeakapply":
                return OrderApi.bespeakApply(state, query);
            case "transaction/getuserbespeak":
                return OrderApi.userBespeak(state, query);
            case "transaction/bespeakcancel":
                return OrderApi.bespeakCancel(state, query);
            case "transaction/getarrearslist":
                return OrderApi.arrearsList(state, query, false);
            case "transaction/getnoapplyarrearslist":
                return OrderApi.arrearsList(state, query, true);
            case "transaction/arrearspay":
                return OrderApi.payArrears(state, query, false);
            case "transaction/noapplyarrearspay":
                return OrderApi.payArrears(state, query, true);
            default:
                return reply("0", "未知的请求", null);
        }
    }

    private JsonObject parking(String parkUserId) {
        if (parkUserId == null || state.accountByParkUserId(parkUserId) == null) {
            return reply("0", "用户不存在", null);
        }
        State.Order order = state.runningOrder(parkUserId);
        JsonObject data = new JsonObject();
        data.addProperty("IsBespeak", state.bespeak(parkUserId) == null ? "0" : "1");
        if (order == null) {
            return reply("1", "未停车", data);
        }
        long remain = (order.endMillis - System.currentTimeMillis()) / 1000;
        data.addProperty("OrderCode", order.orderCode);
        data.addProperty("BerthCode", order.berthCode);
        data.addProperty("RemainTime", remain);
        data.addProperty("EndParkTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.endMillis));
        data.addProperty("OveragePrice", remain < 0 ? PayApi.fee(state.section(order.berthCode), OrderApi.owed(order)) : 0);
        return reply("1", "停车中", data);
    }

    static JsonObject reply(String status, String msg, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }
}
