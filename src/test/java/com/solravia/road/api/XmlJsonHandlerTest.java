/*
 * Checks how XmlJsonHandler turns an XML reply body into the JSONObject given to an ApiCallback,
 * and which code it reports when the body is not a response document or the transport fails. It
 * also checks that FavoritesCallback and ParkInfoCallback pass a non-zero status on to the
 * callback they wrap. Result records whatever it receives, so each test reads the outcome from its
 * fields.
 */
package com.solravia.road.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlJsonHandlerTest {

    static class Result extends ApiClient.ApiCallback {
        JSONObject resp;
        String error;
        /**
         * Starts at -1 so a test can tell whether either callback ran.
         */
        int code = -1;

        @Override
        public void onSuccess(JSONObject resp, int code) {
            this.resp = resp;
            this.code = code;
        }

        @Override
        public void onFailure(String error, int code) {
            this.error = error;
            this.code = code;
        }
    }

    private Result parse(String xml) {
        Result result = new Result();
        // Feeds the XML as the body of an HTTP 200 reply with no headers.
        new XmlJsonHandler(result, "http://example/x").onSuccess(200, null, xml);
        return result;
    }

    @Test
    public void convertsTextEmptyAttributesAndRepeatedElements() throws Exception {
        // On the root response element, the attribute becomes a string field, text-only children
        // become strings, an empty element becomes "", and repeated item elements become an array
        // of objects. Success is reported with code 0.
        Result result = parse("<response code=\"7\"><name>Park A</name><note/>"
                + "<item><id>1</id></item><item><id>2</id></item></response>");

        assertEquals(0, result.code);
        JSONObject resp = result.resp;
        assertEquals("7", resp.getString("code"));
        assertEquals("Park A", resp.getString("name"));
        assertEquals("", resp.getString("note"));
        JSONArray items = resp.getJSONArray("item");
        assertEquals(2, items.length());
        assertEquals("1", items.getJSONObject(0).getString("id"));
        assertEquals("2", items.getJSONObject(1).getString("id"));
    }

    @Test
    public void textOfANestedElementStaysInsideItsParent() throws Exception {
        // Two elements named name sit at different depths; the inner one must stay inside the park
        // object and not overwrite the top-level one.
        JSONObject resp = parse("<response><name>Top</name><park><name>A</name></park></response>").resp;
        assertEquals("Top", resp.getString("name"));
        assertEquals("A", resp.getJSONObject("park").getString("name"));
    }

    @Test
    public void repeatedTextOnlyOrEmptyElementsBecomeAnArray() throws Exception {
        // Repeated a elements holding only text or nothing become an array of strings, with the
        // empty one as "".
        JSONArray a = parse("<response><a>1</a><a>2</a><a/></response>").resp.getJSONArray("a");
        assertEquals(3, a.length());
        assertEquals("1", a.getString(0));
        assertEquals("2", a.getString(1));
        assertEquals("", a.getString(2));
    }

    @Test
    public void documentWithoutResponseOrNotXmlFailsWithTheHttpStatus() {
        // A root other than response fails with the HTTP status 200 and the raw body as the error
        // text; text that is not XML also fails with 200.
        Result noResponse = parse("<other><a>1</a></other>");
        assertNull(noResponse.resp);
        assertEquals(200, noResponse.code);
        assertEquals("<other><a>1</a></other>", noResponse.error);

        Result notXml = parse("not xml <");
        assertEquals(200, notXml.code);
    }

    @Test
    public void favouriteAndParkListsHandANonZeroStatusOnAsAFailure() throws Exception {
        // RetCode 2 arrives with code 2, and each wrapper must pass that code on to the callback
        // it wraps.
        JSONObject reply = new JSONObject("{\"RetCode\":2,\"Randnumber\":\"1\"}");
        Result parks = new Result();
        new FavoritesCallback(parks).onSuccess(reply, 2);
        assertEquals(2, parks.code);
        Result favourites = new Result();
        new ParkInfoCallback(favourites).onSuccess(reply, 2);
        assertEquals(2, favourites.code);
    }

    @Test
    public void transportFailureReportsStatusOne() {
        Result result = new Result();
        // A transport failure with HTTP 500 reports code 1, not the HTTP status, with the body
        // text as the error.
        new XmlJsonHandler(result, "http://example/x").onFailure(500, null, "boom", new Exception());
        assertEquals(1, result.code);
        assertEquals("boom", result.error);
    }
}
