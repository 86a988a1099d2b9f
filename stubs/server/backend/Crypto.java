/*
 * The backend stand-in's checks: MD5 of passwords and the HMAC-SHA256 request signature, over the
 * values of the non-array keys sorted by name, keyed by a secret plus the salt.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    static final String SALT = "SIGN_SALT_PLACEHOLDER";
    static final String APP_KEY = "APP_KEY_PLACEHOLDER";

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** True when body's Signature is the one that secret gives. */
    static boolean signedBy(JsonObject body, String secret) {
        if (secret == null || !body.has("Signature")) {
            return false;
        }
        List<String> names = new ArrayList<String>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("Signature") && !e.getValue().isJsonArray()) {
                names.add(e.getKey());
            }
        }
        Collections.sort(names);
        StringBuilder canonical = new StringBuilder();
        for (String name : names) {
            canonical.append(body.get(name).getAsString());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((secret + SALT).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String expected = hex(mac.doFinal(canonical.toString().getBytes(StandardCharsets.UTF_8)));
            return expected.equals(body.get("Signature").getAsString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
