/*
 * Checks ApiClient.Signer: the canonical string built from request parameters, the fields
 * signParams adds, how the signature is derived, the cases with no user and no key, and hmacSha256
 * against a known vector.
 */
package com.solravia.road.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.solravia.road.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignerTest {

    @After
    public void clearUser() {
        // The signing test sets userId on the shared UserInfo instance, so it is cleared
        // afterwards.
        UserInfo.getInstance().userId = 0;
    }

    @Test
    public void canonicalParamsJoinsValuesSortedByNameAndSkipsArrays() throws Exception {
        // Names are inserted out of order, together with an array and a number. canonicalParams
        // joins the values of a, b and c in name order as "1"+"2"+"3", leaving out the array under
        // "list".
        JSONObject params = new JSONObject();
        params.put("b", "2");
        params.put("a", "1");
        params.put("list", new JSONArray().put("x"));
        params.put("c", 3);
        assertEquals("123", ApiClient.Signer.canonicalParams(params));
    }

    @Test
    public void signParamsAddsNonceUserIdAndHmacOfTheSaltedKey() throws Exception {
        UserInfo.getInstance().userId = 42;
        JSONObject params = new JSONObject().put("MobilePhone", "13800000000");
        JSONObject signed = ApiClient.Signer.signParams(params, "token");

        assertEquals("42", signed.getString("Id"));
        String cnonce = signed.getString("Cnonce");
        // The signature is recomputed here as HMAC-SHA256 over Cnonce, then Id "42", then the
        // MobilePhone value. The key is the token with a fixed salt string appended, and the
        // result is 64 lowercase hex characters, that is 32 bytes.
        String expected = ApiClient.Signer.hmacSha256(cnonce + "42" + "13800000000", "tokenSIGN_SALT_PLACEHOLDER");
        assertEquals(expected, signed.getString("Signature"));
        assertEquals(64, expected.length());
        assertEquals(expected.toLowerCase(), expected);
    }

    @Test
    public void signParamsWithoutUserLeavesIdOutAndWithoutKeySignsNothing() throws Exception {
        // With userId 0, a null params object is still signed but gets no Id field; a null key
        // makes signParams return null.
        JSONObject signed = ApiClient.Signer.signParams(null, "key");
        assertFalse(signed.has("Id"));
        assertNull(ApiClient.Signer.signParams(new JSONObject(), null));
    }

    @Test
    public void hmacMatchesTheKnownVector() {
        // RFC 4231 test case 2
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                ApiClient.Signer.hmacSha256("what do ya want for nothing?", "Jefe"));
    }
}
