/*
 * Stack 1 of the backend stand-in: a JSON object POSTed to /<path>, answered with a JSON object
 * whose RetCode is 0 on success. Signed calls carry Id, Cnonce and a Signature keyed by the
 * session's token; an unknown, stale or expired session gets RetCode 2.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class JsonApi implements HttpHandler {

    private final State state;

    JsonApi(State state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            JsonObject body = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            reply = answer(path, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = ret(1);
        }
        send(exchange, reply);
    }

    static void send(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, JsonObject body) {
        switch (path) {
            case "anonymous/identityauth":
                return identityAuth(body);
            case "anonymous/register":
                return anonymousRegister(body);
            // Account screens
            case "register/profile":
                return AccountApi.registerProfile(state, body);
            case "user/login":
                return AccountApi.userLogin(state, body);
            case "user/retrieve":
                return AccountApi.retrieve(state, body);
            case "user/setpassword":
                return AccountApi.setPassword(state, body);
        }
        State.Account account = session(body, path.equals("accesstoken/update"));
        if (account == null) {
            return ret(2);
        }
        switch (path) {
            case "accesstoken/update":
                state.newToken(account);
                return tokenReply(account);
            case "user/logout":
                account.token = null;
                return ret(0);
            // Account screens and favourites
            case "register/sendsms":
                return AccountApi.sendSms(state, body);
            case "user/changepassword":
                return AccountApi.changePassword(state, body);
            case "user/updatepaypwdauth":
                return AccountApi.payPasswordCode(state, body);
            case "user/updatepaypwd":
                return AccountApi.setPayPassword(state, body);
            case "favorite/getfavoritelist":
                return AccountApi.favoriteList(state, account);
            case "favorite/cancelfavorite":
                return AccountApi.cancelFavorite(state, body, account);
            // Pay
            case "wxrecharge/recharge":
                return PayApi.recharge(state, body);
            // Map of nearby parks
            case "park/getparklist":
                return ParkApi.parkList(body);
            case "park/getparkdetails":
                return ParkApi.parkDetails(body);
            case "favorite/addfavorite":
                return ParkApi.addFavorite(state, body, account);
            default:
                return ret(1);
        }
    }

    private JsonObject identityAuth(JsonObject body) {
        if (!Crypto.signedBy(body, Crypto.APP_KEY)) {
            return ret(1);
        }
        String randnumber = state.randomDigits(6);
        JsonObject reply = ret(0);
        reply.addProperty("TempId", state.newTempId(randnumber));
        reply.addProperty("Randnumber", randnumber);
        return reply;
    }

    private JsonObject anonymousRegister(JsonObject body) {
        String randnumber = state.takeTempId(string(body, "TempId"));
        if (!Crypto.signedBy(body, randnumber)) {
            return ret(1);
        }
        State.Account account = body.has("Id") ? state.account(Long.parseLong(string(body, "Id"))) : null;
        if (account == null) {
            account = state.newAccount();
        }
        state.signUps++;
        state.newToken(account);
        return tokenReply(account);
    }

    /** The account of a signed call, or null; an expired token is taken only where allowed. */
    private State.Account session(JsonObject body, boolean expiredAllowed) {
        if (!body.has("Id")) {
            return null;
        }
        State.Account account = state.account(Long.parseLong(string(body, "Id")));
        if (account == null || !Crypto.signedBy(body, account.token)) {
            return null;
        }
        if (!expiredAllowed && System.currentTimeMillis() / 1000 > account.tokenExpiry) {
            return null;
        }
        return account;
    }

    static JsonObject tokenReply(State.Account account) {
        JsonObject reply = ret(0);
        reply.addProperty("Id", account.id);
        reply.addProperty("AccessToken", account.token);
        reply.addProperty("ExpireTime", State.TOKEN_LIFE);
        return reply;
    }

    static JsonObject ret(int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("RetCode", code);
        return reply;
    }

    static String string(JsonObject body, String name) {
        return body.has(name) ? body.get(name).getAsString() : "";
    }
}
